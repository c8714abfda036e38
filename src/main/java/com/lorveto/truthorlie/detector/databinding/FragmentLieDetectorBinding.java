/*
 * Gives typed access to the fragment_lie_detector layout: a root LinearLayout holding nine
 * ImageView children and one TextView, each kept in a final field. inflate builds the view tree
 * and forwards it to bind, which resolves every child by id and only then constructs the object
 * through the private constructor. A layout that lacks any of the ten ids makes bind throw rather
 * than return a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveto.truthorlie.detector.R;

public final class FragmentLieDetectorBinding implements ViewBinding {
  /**
   * Returned by getRoot; private so callers reach the root only through that ViewBinding method,
   * typed here as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ansLeft;

  @NonNull
  public final ImageView ansRight;

  @NonNull
  public final ImageView bar2;

  @NonNull
  public final ImageView bgAnsLeft;

  @NonNull
  public final ImageView bgAnsRight;

  @NonNull
  public final ImageView imgBgScan;

  @NonNull
  public final ImageView imgDetectorDisplay;

  @NonNull
  public final ImageView imgScan;

  @NonNull
  public final ImageView imgScanBar;

  @NonNull
  public final TextView txtDetectorDisplay;

  private FragmentLieDetectorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ansLeft,
      @NonNull ImageView ansRight, @NonNull ImageView bar2, @NonNull ImageView bgAnsLeft,
      @NonNull ImageView bgAnsRight, @NonNull ImageView imgBgScan,
      @NonNull ImageView imgDetectorDisplay, @NonNull ImageView imgScan,
      @NonNull ImageView imgScanBar, @NonNull TextView txtDetectorDisplay) {
    this.rootView = rootView;
    this.ansLeft = ansLeft;
    this.ansRight = ansRight;
    this.bar2 = bar2;
    this.bgAnsLeft = bgAnsLeft;
    this.bgAnsRight = bgAnsRight;
    this.imgBgScan = imgBgScan;
    this.imgDetectorDisplay = imgDetectorDisplay;
    this.imgScan = imgScan;
    this.imgScanBar = imgScanBar;
    this.txtDetectorDisplay = txtDetectorDisplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLieDetectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLieDetectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params for
    // parent without adding the view, so the returned view is the layout root; the manual addView
    // then attaches it only when asked.
    View root = inflater.inflate(R.layout.fragment_lie_detector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLieDetectorBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single failure exit: any null lookup breaks to the throw below
    // with id still set to that lookup, and the return inside is reached only when all ten are
    // present.
    missingId: {
      id = R.id.ansLeft;
      ImageView ansLeft = ViewBindings.findChildViewById(rootView, id);
      if (ansLeft == null) {
        break missingId;
      }

      id = R.id.ansRight;
      ImageView ansRight = ViewBindings.findChildViewById(rootView, id);
      if (ansRight == null) {
        break missingId;
      }

      id = R.id.bar2;
      ImageView bar2 = ViewBindings.findChildViewById(rootView, id);
      if (bar2 == null) {
        break missingId;
      }

      id = R.id.bgAnsLeft;
      ImageView bgAnsLeft = ViewBindings.findChildViewById(rootView, id);
      if (bgAnsLeft == null) {
        break missingId;
      }

      id = R.id.bgAnsRight;
      ImageView bgAnsRight = ViewBindings.findChildViewById(rootView, id);
      if (bgAnsRight == null) {
        break missingId;
      }

      id = R.id.imgBgScan;
      ImageView imgBgScan = ViewBindings.findChildViewById(rootView, id);
      if (imgBgScan == null) {
        break missingId;
      }

      id = R.id.imgDetectorDisplay;
      ImageView imgDetectorDisplay = ViewBindings.findChildViewById(rootView, id);
      if (imgDetectorDisplay == null) {
        break missingId;
      }

      id = R.id.imgScan;
      ImageView imgScan = ViewBindings.findChildViewById(rootView, id);
      if (imgScan == null) {
        break missingId;
      }

      id = R.id.imgScanBar;
      ImageView imgScanBar = ViewBindings.findChildViewById(rootView, id);
      if (imgScanBar == null) {
        break missingId;
      }

      id = R.id.txtDetectorDisplay;
      // The lookup result is assigned to the declared variable type, so if the view with this id
      // were not a TextView the assignment would fail with ClassCastException instead of the
      // missing-view error.
      TextView txtDetectorDisplay = ViewBindings.findChildViewById(rootView, id);
      if (txtDetectorDisplay == null) {
        break missingId;
      }

      return new FragmentLieDetectorBinding((LinearLayout) rootView, ansLeft, ansRight, bar2,
          bgAnsLeft, bgAnsRight, imgBgScan, imgDetectorDisplay, imgScan, imgScanBar,
          txtDetectorDisplay);
    }
    // getResourceName yields the id's package:type/entry name, e.g. one ending in
    // id/txtDetectorDisplay when only that view is absent, and that name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
