/*
 * Gives typed access to the fragment_home layout: its root ConstraintLayout and six ImageView
 * children, each held in a final field. Callers either use inflate, which inflates the layout,
 * optionally adds it to a parent and passes the result to bind, or call bind on a view they
 * already have. bind looks up each child by id in a fixed order and builds the instance only when
 * every lookup succeeds; otherwise it throws, naming the first id it could not find.
 */
package com.lorveto.truthorlie.detector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveto.truthorlie.detector.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEijoy;

  @NonNull
  public final ImageView imgGuild;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView imgStart;

  @NonNull
  public final ImageView imgView;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgEijoy,
      @NonNull ImageView imgGuild, @NonNull ImageView imgLogo, @NonNull ImageView imgSetting,
      @NonNull ImageView imgStart, @NonNull ImageView imgView) {
    this.rootView = rootView;
    this.imgEijoy = imgEijoy;
    this.imgGuild = imgGuild;
    this.imgLogo = imgLogo;
    this.imgSetting = imgSetting;
    this.imgStart = imgStart;
    this.imgView = imgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without a container to resolve its layout_
    // attributes, and it is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root itself, not parent;
    // attaching is done by hand below, which throws NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it holding the missing view's id: with
    // imgEijoy found and imgGuild absent, it ends as R.id.imgGuild.
    missingId: {
      id = R.id.imgEijoy;
      ImageView imgEijoy = ViewBindings.findChildViewById(rootView, id);
      if (imgEijoy == null) {
        break missingId;
      }

      id = R.id.imgGuild;
      ImageView imgGuild = ViewBindings.findChildViewById(rootView, id);
      if (imgGuild == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgSetting;
      ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.imgStart;
      ImageView imgStart = ViewBindings.findChildViewById(rootView, id);
      if (imgStart == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ConstraintLayout) rootView, imgEijoy, imgGuild, imgLogo,
          imgSetting, imgStart, imgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
