/*
 * Gives typed access to the item_sound_pank layout: a ConstraintLayout root plus the ImageViews
 * imgView, play, stop and vien. bind looks up those four children by id in field order and also
 * stores the root itself in the public field root, so root and getRoot() return one object. Any
 * missing child makes bind throw with its resource name.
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

public final class ItemSoundPankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView stop;

  @NonNull
  public final ImageView vien;

  private ItemSoundPankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgView,
      @NonNull ImageView play, @NonNull ConstraintLayout root, @NonNull ImageView stop,
      @NonNull ImageView vien) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.play = play;
    this.root = root;
    this.stop = stop;
    this.vien = vien;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundPankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundPankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sound_pank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundPankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      // The cast sits between the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here before stop and vien are searched, while a missing imgView or play
      // is still reported first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.stop;
      ImageView stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.vien;
      ImageView vien = ViewBindings.findChildViewById(rootView, id);
      if (vien == null) {
        break missingId;
      }

      // rootView is cast a second time for the constructor; both casts give the same object.
      return new ItemSoundPankBinding((ConstraintLayout) rootView, imgView, play, root, stop, vien);
    }
    // id holds the lookup that failed, e.g. R.id.vien when the first three views exist, so the
    // message ends in id/vien.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
