/*
 * Holds typed references to the views of the activity_main layout: a LinearLayout root, a
 * MaxAdView, a FragmentContainerView and a second LinearLayout. Both inflate overloads inflate the
 * layout and hand its root to bind. bind looks up each required child by id and either builds the
 * binding or throws, naming the first id it could not find.
 */
package com.lorveto.truthorlie.detector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.applovin.mediation.ads.MaxAdView;
import com.lorveto.truthorlie.detector.R;

/**
 * Instances come only from bind, so every field of a returned binding is non-null.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaxAdView adBanner;

  @NonNull
  public final FragmentContainerView containerFragment;

  @NonNull
  public final LinearLayout layoutBanner;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull MaxAdView adBanner,
      @NonNull FragmentContainerView containerFragment, @NonNull LinearLayout layoutBanner) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.containerFragment = containerFragment;
    this.layoutBanner = layoutBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is what bind needs. The parent is still passed so its layout params apply.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // Checks run ad_banner, containerFragment, layout_banner. If the first two are present and
    // layout_banner is absent, the message names layout_banner.
    missingId: {
      id = R.id.ad_banner;
      MaxAdView adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.containerFragment;
      FragmentContainerView containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      LinearLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, adBanner, containerFragment,
          layoutBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
