/*
 * Binds fragment_funny_sound, whose ConstraintLayout root must contain an ImageView with id
 * imgBack and a RecyclerView with id rcyEijoy. The inflate overloads inflate this layout and defer
 * to bind. bind looks up the two ids in that order and either builds the binding or throws naming
 * the missing one. These are the same ids FragmentEijoyBinding uses, which works because each
 * lookup is limited to the tree under the given root.
 */
package com.lorveto.truthorlie.detector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveto.truthorlie.detector.R;

public final class FragmentFunnySoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rcyEijoy;

  /**
   * Only bind creates instances, after confirming both views exist.
   */
  private FragmentFunnySoundBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull RecyclerView rcyEijoy) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.rcyEijoy = rcyEijoy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFunnySoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFunnySoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below when attachToParent is true,
    // and in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_funny_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFunnySoundBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rcyEijoy;
      // Must be a RecyclerView, or the assignment throws ClassCastException. Nothing on it is
      // configured here.
      RecyclerView rcyEijoy = ViewBindings.findChildViewById(rootView, id);
      if (rcyEijoy == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different top element in fragment_funny_sound
      // fails with ClassCastException.
      return new FragmentFunnySoundBinding((ConstraintLayout) rootView, imgBack, rcyEijoy);
    }
    // Names whichever of imgBack or rcyEijoy was being looked up when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
