/*
 * Binds fragment_guide, which must contain three views with ids imageView2, view and view1 under a
 * ConstraintLayout root. The inflate overloads inflate that layout and pass the root to bind. bind
 * checks the ids in that order, throws naming the first one missing and otherwise stores all
 * three. The first two must be ImageViews, while view1 may be any View.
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

public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  /**
   * Despite its name, this field is an ImageView, and bind requires the view with id view to be
   * one.
   */
  @NonNull
  public final ImageView view;

  /**
   * Typed as plain View, so any widget with id view1 is accepted; only its presence is checked.
   */
  @NonNull
  public final View view1;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private FragmentGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView2,
      @NonNull ImageView view, @NonNull View view1) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.view = view;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so the parent only determines layout params. The addView
    // below attaches when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.view;
      // The cast to ImageView happens on assignment, so a non-image view with id view throws
      // ClassCastException rather than being reported as missing.
      ImageView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      // Because the target type is View, this lookup can only fail by returning null, never by a
      // class mismatch.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast.
      return new FragmentGuideBinding((ConstraintLayout) rootView, imageView2, view, view1);
    }
    // For example, if imageView2 is absent, the name of imageView2 is reported and view and view1
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
