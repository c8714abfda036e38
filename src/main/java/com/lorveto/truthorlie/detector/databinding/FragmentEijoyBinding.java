/*
 * Binds fragment_eijoy, whose ConstraintLayout root must contain an ImageView with id imgBack and
 * a RecyclerView with id rcyEijoy. inflate creates the view tree and passes it to bind. bind
 * checks imgBack before rcyEijoy and throws NullPointerException naming the first id it does not
 * find. When both are present, they and the root are stored in final fields.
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

public final class FragmentEijoyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rcyEijoy;

  /**
   * Private, so every instance comes from bind with both views already checked for null.
   */
  private FragmentEijoyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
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
  public static FragmentEijoyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEijoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is left to the addView below, which
    // runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_eijoy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEijoyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rcyEijoy;
      // The view found under rcyEijoy must be a RecyclerView or the assignment throws
      // ClassCastException. bind only stores the reference and sets up nothing on it.
      RecyclerView rcyEijoy = ViewBindings.findChildViewById(rootView, id);
      if (rcyEijoy == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root that is not a ConstraintLayout fails this
      // cast.
      return new FragmentEijoyBinding((ConstraintLayout) rootView, imgBack, rcyEijoy);
    }
    // If imgBack is absent, rcyEijoy is never looked up and only imgBack appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
