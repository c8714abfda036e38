/*
 * Wraps the fragment_broken layout so that its twelve required child views are reached through
 * typed, non-null fields rather than repeated id lookups. Both inflate overloads inflate that
 * layout and then call bind. bind resolves each id below the root in a fixed order and only then
 * calls the private constructor, so a binding exists only when every view was found with the
 * expected class. getRoot exposes the ConstraintLayout at the top of the tree, and the fields hold
 * references to views inside that same tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveto.truthorlie.detector.R;
import com.lorveto.truthorlie.detector.ui.alleijoy.broken.GifImageView;

public final class FragmentBrokenBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to ConstraintLayout, so a layout
   * whose top element is any other class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBrokenHand;

  /**
   * Typed as GifImageView, so the view with id img_gif must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GifImageView imgGif;

  @NonNull
  public final ImageView imgLine;

  @NonNull
  public final ImageView imgShoeLeft;

  @NonNull
  public final ImageView imgShoeRight;

  @NonNull
  public final LinearLayout layoutSpeed;

  @NonNull
  public final LinearLayout layoutTopSecond;

  @NonNull
  public final TextView tvMetterCount;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTimeRun;

  /**
   * Private, so bind is the only caller, and it has already checked every argument for null.
   * Because the fields are final, each binding keeps these same view objects for its whole life.
   */
  private FragmentBrokenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgBrokenHand, @NonNull GifImageView imgGif, @NonNull ImageView imgLine,
      @NonNull ImageView imgShoeLeft, @NonNull ImageView imgShoeRight,
      @NonNull LinearLayout layoutSpeed, @NonNull LinearLayout layoutTopSecond,
      @NonNull TextView tvMetterCount, @NonNull TextView tvSecond, @NonNull TextView tvSpeed,
      @NonNull TextView tvTimeRun) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgBrokenHand = imgBrokenHand;
    this.imgGif = imgGif;
    this.imgLine = imgLine;
    this.imgShoeLeft = imgShoeLeft;
    this.imgShoeRight = imgShoeRight;
    this.layoutSpeed = layoutSpeed;
    this.layoutTopSecond = layoutTopSecond;
    this.tvMetterCount = tvMetterCount;
    this.tvSecond = tvSecond;
    this.tvSpeed = tvSpeed;
    this.tvTimeRun = tvTimeRun;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrokenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, so the parent only supplies layout params for the
    // root. Attaching is done by the step below instead, and bind always receives the inflated
    // root itself.
    View root = inflater.inflate(R.layout.fragment_broken, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so that case needs a non-null parent; with null,
      // addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrokenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgBack;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view that has the id but belongs to another class throws ClassCastException here instead
      // of counting as missing. The lookup order decides which id gets reported: if both img_line
      // and tv_speed are absent, img_line is checked first, so only img_line appears in the error.
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_broken_hand;
      ImageView imgBrokenHand = ViewBindings.findChildViewById(rootView, id);
      if (imgBrokenHand == null) {
        break missingId;
      }

      id = R.id.img_gif;
      GifImageView imgGif = ViewBindings.findChildViewById(rootView, id);
      if (imgGif == null) {
        break missingId;
      }

      id = R.id.img_line;
      ImageView imgLine = ViewBindings.findChildViewById(rootView, id);
      if (imgLine == null) {
        break missingId;
      }

      id = R.id.img_shoe_left;
      ImageView imgShoeLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgShoeLeft == null) {
        break missingId;
      }

      id = R.id.img_shoe_right;
      ImageView imgShoeRight = ViewBindings.findChildViewById(rootView, id);
      if (imgShoeRight == null) {
        break missingId;
      }

      id = R.id.layout_speed;
      LinearLayout layoutSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeed == null) {
        break missingId;
      }

      id = R.id.layout_top_second;
      LinearLayout layoutTopSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopSecond == null) {
        break missingId;
      }

      id = R.id.tv_metter_count;
      TextView tvMetterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMetterCount == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_time_run;
      TextView tvTimeRun = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRun == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null. The cast needs the root to be a
      // ConstraintLayout.
      return new FragmentBrokenBinding((ConstraintLayout) rootView, imgBack, imgBrokenHand, imgGif,
          imgLine, imgShoeLeft, imgShoeRight, layoutSpeed, layoutTopSecond, tvMetterCount, tvSecond,
          tvSpeed, tvTimeRun);
    }
    // id still holds the id from the step that broke out, and getResourceName turns it into the
    // "package:id/name" form. A missing tv_time_run, for example, ends as "…:id/tv_time_run". The
    // String and the label share the name missingId, which Java allows because labels have their
    // own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view makes bind throw, so it never returns a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
