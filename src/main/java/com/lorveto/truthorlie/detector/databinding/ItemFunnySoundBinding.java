/*
 * Gives typed access to the item_funny_sound layout: its ConstraintLayout root, an ImageView
 * imgView and a TextView name. bind looks up the two children by id and also exposes the root
 * itself as the public field root, so callers reach the same ConstraintLayout through either root
 * or getRoot().
 */
package com.lorveto.truthorlie.detector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveto.truthorlie.detector.R;

public final class ItemFunnySoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout root;

  private ItemFunnySoundBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgView,
      @NonNull TextView name, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.name = name;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFunnySoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunnySoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_funny_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunnySoundBinding bind(@NonNull View rootView) {
    // view is just another reference to rootView; it is what the root field is cast from.
    View view = rootView;
    int id;
    missingId: {
      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // No lookup is done for root: the field is the top view itself, so the same object ends up
      // as both rootView and root.
      ConstraintLayout root = (ConstraintLayout) view;

      return new ItemFunnySoundBinding((ConstraintLayout) rootView, imgView, name, root);
    }
    // Only imgView or name can be missing here; the message gives that id's resource name, e.g.
    // one ending in id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
