/*
 * Binds the activity_piano layout: a ConstraintLayout root holding a FrameLayout, ten ImageViews
 * fart01 to fart10, seven fartBlack01 to fartBlack07, and imgBack. inflate always inflates
 * detached, optionally adds the root to parent, then delegates to bind. bind fetches the nineteen
 * children in a fixed order and stops at the first absent one, so a binding exists only when all
 * are found.
 */
package com.lorveto.truthorlie.detector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveto.truthorlie.detector.R;

/**
 * Fields are final and set once, so a binding reflects the view tree at bind time and does not
 * follow later view replacements.
 */
public final class ActivityPianoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout ads;

  /**
   * The fart and fartBlack views are separate fields with no array or list, so code that handles
   * them as a group must name each one.
   */
  @NonNull
  public final ImageView fart01;

  @NonNull
  public final ImageView fart02;

  @NonNull
  public final ImageView fart03;

  @NonNull
  public final ImageView fart04;

  @NonNull
  public final ImageView fart05;

  @NonNull
  public final ImageView fart06;

  @NonNull
  public final ImageView fart07;

  @NonNull
  public final ImageView fart08;

  @NonNull
  public final ImageView fart09;

  @NonNull
  public final ImageView fart10;

  @NonNull
  public final ImageView fartBlack01;

  @NonNull
  public final ImageView fartBlack02;

  @NonNull
  public final ImageView fartBlack03;

  @NonNull
  public final ImageView fartBlack04;

  @NonNull
  public final ImageView fartBlack05;

  @NonNull
  public final ImageView fartBlack06;

  @NonNull
  public final ImageView fartBlack07;

  @NonNull
  public final ImageView imgBack;

  /**
   * Parameters arrive in the order bind looks them up and are stored unchanged. Adding a view
   * means extending this signature, the fields and the call in bind together.
   */
  private ActivityPianoBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout ads,
      @NonNull ImageView fart01, @NonNull ImageView fart02, @NonNull ImageView fart03,
      @NonNull ImageView fart04, @NonNull ImageView fart05, @NonNull ImageView fart06,
      @NonNull ImageView fart07, @NonNull ImageView fart08, @NonNull ImageView fart09,
      @NonNull ImageView fart10, @NonNull ImageView fartBlack01, @NonNull ImageView fartBlack02,
      @NonNull ImageView fartBlack03, @NonNull ImageView fartBlack04,
      @NonNull ImageView fartBlack05, @NonNull ImageView fartBlack06,
      @NonNull ImageView fartBlack07, @NonNull ImageView imgBack) {
    this.rootView = rootView;
    this.ads = ads;
    this.fart01 = fart01;
    this.fart02 = fart02;
    this.fart03 = fart03;
    this.fart04 = fart04;
    this.fart05 = fart05;
    this.fart06 = fart06;
    this.fart07 = fart07;
    this.fart08 = fart08;
    this.fart09 = fart09;
    this.fart10 = fart10;
    this.fartBlack01 = fartBlack01;
    this.fartBlack02 = fartBlack02;
    this.fartBlack03 = fartBlack03;
    this.fartBlack04 = fartBlack04;
    this.fartBlack05 = fartBlack05;
    this.fartBlack06 = fartBlack06;
    this.fartBlack07 = fartBlack07;
    this.imgBack = imgBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPianoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPianoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root is returned. Attaching happens separately
    // below, so the return value is the same either way.
    View root = inflater.inflate(R.layout.activity_piano, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPianoBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // Each id is assigned before its lookup, so a break leaves id holding the missing view's
    // resource id. For example, if ads and fart01 exist but fart02 does not, the third check
    // breaks and the message names fart02.
    missingId: {
      id = R.id.ads;
      FrameLayout ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.fart01;
      ImageView fart01 = ViewBindings.findChildViewById(rootView, id);
      if (fart01 == null) {
        break missingId;
      }

      id = R.id.fart02;
      ImageView fart02 = ViewBindings.findChildViewById(rootView, id);
      if (fart02 == null) {
        break missingId;
      }

      id = R.id.fart03;
      ImageView fart03 = ViewBindings.findChildViewById(rootView, id);
      if (fart03 == null) {
        break missingId;
      }

      id = R.id.fart04;
      ImageView fart04 = ViewBindings.findChildViewById(rootView, id);
      if (fart04 == null) {
        break missingId;
      }

      id = R.id.fart05;
      ImageView fart05 = ViewBindings.findChildViewById(rootView, id);
      if (fart05 == null) {
        break missingId;
      }

      id = R.id.fart06;
      ImageView fart06 = ViewBindings.findChildViewById(rootView, id);
      if (fart06 == null) {
        break missingId;
      }

      id = R.id.fart07;
      ImageView fart07 = ViewBindings.findChildViewById(rootView, id);
      if (fart07 == null) {
        break missingId;
      }

      id = R.id.fart08;
      ImageView fart08 = ViewBindings.findChildViewById(rootView, id);
      if (fart08 == null) {
        break missingId;
      }

      id = R.id.fart09;
      ImageView fart09 = ViewBindings.findChildViewById(rootView, id);
      if (fart09 == null) {
        break missingId;
      }

      id = R.id.fart10;
      ImageView fart10 = ViewBindings.findChildViewById(rootView, id);
      if (fart10 == null) {
        break missingId;
      }

      // The fartBlack lookups follow all ten fart lookups, so if one view of each group is
      // missing, the error names the fart one.
      id = R.id.fartBlack01;
      ImageView fartBlack01 = ViewBindings.findChildViewById(rootView, id);
      if (fartBlack01 == null) {
        break missingId;
      }

      id = R.id.fartBlack02;
      ImageView fartBlack02 = ViewBindings.findChildViewById(rootView, id);
      if (fartBlack02 == null) {
        break missingId;
      }

      id = R.id.fartBlack03;
      ImageView fartBlack03 = ViewBindings.findChildViewById(rootView, id);
      if (fartBlack03 == null) {
        break missingId;
      }

      id = R.id.fartBlack04;
      ImageView fartBlack04 = ViewBindings.findChildViewById(rootView, id);
      if (fartBlack04 == null) {
        break missingId;
      }

      id = R.id.fartBlack05;
      ImageView fartBlack05 = ViewBindings.findChildViewById(rootView, id);
      if (fartBlack05 == null) {
        break missingId;
      }

      id = R.id.fartBlack06;
      ImageView fartBlack06 = ViewBindings.findChildViewById(rootView, id);
      if (fartBlack06 == null) {
        break missingId;
      }

      id = R.id.fartBlack07;
      ImageView fartBlack07 = ViewBindings.findChildViewById(rootView, id);
      if (fartBlack07 == null) {
        break missingId;
      }

      // imgBack is checked last and is reported only when all eighteen earlier views were found.
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast requires the root to be a
      // ConstraintLayout, or ClassCastException is thrown.
      return new ActivityPianoBinding((ConstraintLayout) rootView, ads, fart01, fart02, fart03,
          fart04, fart05, fart06, fart07, fart08, fart09, fart10, fartBlack01, fartBlack02,
          fartBlack03, fartBlack04, fartBlack05, fartBlack06, fartBlack07, imgBack);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
