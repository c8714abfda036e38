/*
 * Gives typed access to the fragment_setting layout, whose root is a NestedScrollView, through
 * fourteen final fields: four LinearLayout rows, four ImageViews, a SwitchCompat and five
 * TextViews. inflate produces the view tree and hands it to bind; bind can also be called alone on
 * an already inflated view. bind checks the ids in field order and throws as soon as one is
 * absent, so a partly matching layout never yields an instance.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveto.truthorlie.detector.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Held as NestedScrollView so getRoot can return the concrete type; it is the same object passed
   * to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llMoreApp;

  @NonNull
  public final LinearLayout llRateApp;

  @NonNull
  public final LinearLayout llShareApp;

  @NonNull
  public final LinearLayout llSoundPlay;

  @NonNull
  public final ImageView moreApp;

  @NonNull
  public final ImageView rateApp;

  @NonNull
  public final ImageView shareApp;

  @NonNull
  public final SwitchCompat swSound;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView txtMoreApp;

  @NonNull
  public final TextView txtRateApp;

  @NonNull
  public final TextView txtShareApp;

  @NonNull
  public final TextView txtSound;

  @NonNull
  public final ImageView view;

  /**
   * Private: instances come only from bind, which reaches this call only when none of the fourteen
   * child arguments is null.
   */
  private FragmentSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llMoreApp, @NonNull LinearLayout llRateApp,
      @NonNull LinearLayout llShareApp, @NonNull LinearLayout llSoundPlay,
      @NonNull ImageView moreApp, @NonNull ImageView rateApp, @NonNull ImageView shareApp,
      @NonNull SwitchCompat swSound, @NonNull TextView textView2, @NonNull TextView txtMoreApp,
      @NonNull TextView txtRateApp, @NonNull TextView txtShareApp, @NonNull TextView txtSound,
      @NonNull ImageView view) {
    this.rootView = rootView;
    this.llMoreApp = llMoreApp;
    this.llRateApp = llRateApp;
    this.llShareApp = llShareApp;
    this.llSoundPlay = llSoundPlay;
    this.moreApp = moreApp;
    this.rateApp = rateApp;
    this.shareApp = shareApp;
    this.swSound = swSound;
    this.textView2 = textView2;
    this.txtMoreApp = txtMoreApp;
    this.txtRateApp = txtRateApp;
    this.txtShareApp = txtShareApp;
    this.txtSound = txtSound;
    this.view = view;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached; the caller adds getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the NestedScrollView root rather than
    // parent, which bind then needs to cast.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; with a null parent this dereference throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in sequence; each writes id first so the failure path below can report
    // which one came back null.
    missingId: {
      id = R.id.llMoreApp;
      LinearLayout llMoreApp = ViewBindings.findChildViewById(rootView, id);
      if (llMoreApp == null) {
        break missingId;
      }

      id = R.id.llRateApp;
      LinearLayout llRateApp = ViewBindings.findChildViewById(rootView, id);
      if (llRateApp == null) {
        break missingId;
      }

      id = R.id.llShareApp;
      LinearLayout llShareApp = ViewBindings.findChildViewById(rootView, id);
      if (llShareApp == null) {
        break missingId;
      }

      id = R.id.llSoundPlay;
      LinearLayout llSoundPlay = ViewBindings.findChildViewById(rootView, id);
      if (llSoundPlay == null) {
        break missingId;
      }

      id = R.id.moreApp;
      ImageView moreApp = ViewBindings.findChildViewById(rootView, id);
      if (moreApp == null) {
        break missingId;
      }

      id = R.id.rateApp;
      ImageView rateApp = ViewBindings.findChildViewById(rootView, id);
      if (rateApp == null) {
        break missingId;
      }

      id = R.id.shareApp;
      ImageView shareApp = ViewBindings.findChildViewById(rootView, id);
      if (shareApp == null) {
        break missingId;
      }

      id = R.id.swSound;
      // SwitchCompat is the declared type, so the view under swSound must be a SwitchCompat or a
      // subclass, or this assignment throws ClassCastException.
      SwitchCompat swSound = ViewBindings.findChildViewById(rootView, id);
      if (swSound == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.txtMoreApp;
      TextView txtMoreApp = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreApp == null) {
        break missingId;
      }

      id = R.id.txtRateApp;
      TextView txtRateApp = ViewBindings.findChildViewById(rootView, id);
      if (txtRateApp == null) {
        break missingId;
      }

      id = R.id.txtShareApp;
      TextView txtShareApp = ViewBindings.findChildViewById(rootView, id);
      if (txtShareApp == null) {
        break missingId;
      }

      id = R.id.txtSound;
      TextView txtSound = ViewBindings.findChildViewById(rootView, id);
      if (txtSound == null) {
        break missingId;
      }

      id = R.id.view;
      ImageView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast is the last step, so a layout whose root is not a NestedScrollView fails
      // here with ClassCastException only after all children were found.
      return new FragmentSettingBinding((NestedScrollView) rootView, llMoreApp, llRateApp,
          llShareApp, llSoundPlay, moreApp, rateApp, shareApp, swSound, textView2, txtMoreApp,
          txtRateApp, txtShareApp, txtSound, view);
    }
    // Converts the int id to its package:type/entry name for the message, e.g. a layout without
    // the switch yields a message ending in id/swSound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
