/*
 * Binds fragment_hair_clipper, exposing five ImageViews, a nested ConstraintLayout called tutorial
 * and a plain View, all found under a ConstraintLayout root. The inflate overloads inflate that
 * layout and delegate to bind. bind resolves imageView, imgBack, imgBackTutorial, imgButton, play,
 * tutorial and view in that order. It constructs the binding only when all seven are present and
 * throws NullPointerException naming the first one that is not.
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

public final class FragmentHairClipperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBackTutorial;

  @NonNull
  public final ImageView imgButton;

  @NonNull
  public final ImageView play;

  /**
   * A ConstraintLayout separate from rootView; getRoot returns the outer root, not this one.
   * Lookups search all descendants below the root, so views nested inside tutorial are found as
   * well.
   */
  @NonNull
  public final ConstraintLayout tutorial;

  /**
   * Typed as plain View, so any widget carrying id view satisfies bind.
   */
  @NonNull
  public final View view;

  /**
   * Private; bind calls it only once all seven views have been found.
   */
  private FragmentHairClipperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView imgBack,
      @NonNull ImageView imgBackTutorial, @NonNull ImageView imgButton, @NonNull ImageView play,
      @NonNull ConstraintLayout tutorial, @NonNull View view) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imgBack = imgBack;
    this.imgBackTutorial = imgBackTutorial;
    this.imgButton = imgButton;
    this.play = play;
    this.tutorial = tutorial;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHairClipperBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHairClipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. The parent only shapes layout params, and attaching through
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hair_clipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHairClipperBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView;
      // Each lookup casts to its declared type on assignment, so a wrong class throws
      // ClassCastException. If both imgButton and tutorial are absent, imgButton comes first and
      // is the one reported.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgBackTutorial;
      ImageView imgBackTutorial = ViewBindings.findChildViewById(rootView, id);
      if (imgBackTutorial == null) {
        break missingId;
      }

      id = R.id.imgButton;
      ImageView imgButton = ViewBindings.findChildViewById(rootView, id);
      if (imgButton == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.tutorial;
      // Requires the view with id tutorial to be a ConstraintLayout; a view of another class fails
      // the cast.
      ConstraintLayout tutorial = ViewBindings.findChildViewById(rootView, id);
      if (tutorial == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The outer cast needs fragment_hair_clipper's top element to be a ConstraintLayout.
      return new FragmentHairClipperBinding((ConstraintLayout) rootView, imageView, imgBack,
          imgBackTutorial, imgButton, play, tutorial, view);
    }
    // id holds the value assigned just before the lookup that returned null, so this names exactly
    // that view in "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
