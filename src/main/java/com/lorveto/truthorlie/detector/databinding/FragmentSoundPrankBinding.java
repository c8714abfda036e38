/*
 * Gives typed access to the fragment_sound_prank layout: a ConstraintLayout root with four
 * ImageViews, a nested ConstraintLayout llTime, the RecyclerView rcyEijoy, a TextView and three
 * LinearLayouts. inflate creates the tree and passes it to bind; bind resolves all ten children by
 * id before constructing the object, and throws naming the first id it cannot find.
 */
package com.lorveto.truthorlie.detector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveto.truthorlie.detector.R;

public final class FragmentSoundPrankBinding implements ViewBinding {
  /**
   * getRoot returns this; llTime is also a ConstraintLayout but is a separate child, not the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgUp;

  /**
   * A ConstraintLayout nested inside the root, found by its own id rather than taken from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout llTime;

  /**
   * Only the RecyclerView itself is held; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rcyEijoy;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout viewTutorial01;

  @NonNull
  public final LinearLayout viewTutorial02;

  @NonNull
  public final LinearLayout viewTutorial03;

  private FragmentSoundPrankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgDown, @NonNull ImageView imgPlay, @NonNull ImageView imgUp,
      @NonNull ConstraintLayout llTime, @NonNull RecyclerView rcyEijoy, @NonNull TextView time,
      @NonNull LinearLayout viewTutorial01, @NonNull LinearLayout viewTutorial02,
      @NonNull LinearLayout viewTutorial03) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgDown = imgDown;
    this.imgPlay = imgPlay;
    this.imgUp = imgUp;
    this.llTime = llTime;
    this.rcyEijoy = rcyEijoy;
    this.time = time;
    this.viewTutorial01 = viewTutorial01;
    this.viewTutorial02 = viewTutorial02;
    this.viewTutorial03 = viewTutorial03;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoundPrankBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so layout params from a container are not
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundPrankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params but never attaches; the code below attaches
    // by hand, and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sound_prank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoundPrankBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null: e.g. if imgBack through rcyEijoy are all found but time is
    // missing, the three tutorial views are never searched and id is left as R.id.time.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgDown;
      ImageView imgDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgUp;
      ImageView imgUp = ViewBindings.findChildViewById(rootView, id);
      if (imgUp == null) {
        break missingId;
      }

      id = R.id.llTime;
      ConstraintLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.rcyEijoy;
      RecyclerView rcyEijoy = ViewBindings.findChildViewById(rootView, id);
      if (rcyEijoy == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.viewTutorial01;
      LinearLayout viewTutorial01 = ViewBindings.findChildViewById(rootView, id);
      if (viewTutorial01 == null) {
        break missingId;
      }

      id = R.id.viewTutorial02;
      LinearLayout viewTutorial02 = ViewBindings.findChildViewById(rootView, id);
      if (viewTutorial02 == null) {
        break missingId;
      }

      id = R.id.viewTutorial03;
      LinearLayout viewTutorial03 = ViewBindings.findChildViewById(rootView, id);
      if (viewTutorial03 == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeded; a root of another type throws
      // ClassCastException here.
      return new FragmentSoundPrankBinding((ConstraintLayout) rootView, imgBack, imgDown, imgPlay,
          imgUp, llTime, rcyEijoy, time, viewTutorial01, viewTutorial02, viewTutorial03);
    }
    // The message carries the resource name of id, e.g. one ending in id/time for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
