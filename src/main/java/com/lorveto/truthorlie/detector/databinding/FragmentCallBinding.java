/*
 * Gives typed access to the five required views of fragment_call, which sits under a LinearLayout
 * root. inflate builds the tree from that layout and hands it to bind. bind looks up
 * btn_fake_call, btn_fake_hang, img_profile, tv_name_call and tv_phone_call in that order and
 * constructs the binding only when all of them are present. Otherwise it throws an exception that
 * names the first id it could not find.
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

public final class FragmentCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnFakeCall;

  @NonNull
  public final ImageView btnFakeHang;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final TextView tvNameCall;

  @NonNull
  public final TextView tvPhoneCall;

  /**
   * Only bind calls this private constructor, and only after each lookup returned a non-null view
   * of the declared type.
   */
  private FragmentCallBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnFakeCall,
      @NonNull ImageView btnFakeHang, @NonNull ImageView imgProfile, @NonNull TextView tvNameCall,
      @NonNull TextView tvPhoneCall) {
    this.rootView = rootView;
    this.btnFakeCall = btnFakeCall;
    this.btnFakeHang = btnFakeHang;
    this.imgProfile = imgProfile;
    this.tvNameCall = tvNameCall;
    this.tvPhoneCall = tvPhoneCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, when requested, happens through
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_fake_call;
      // Each result is cast to its declared type on assignment. If two views are absent, for
      // example img_profile and tv_name_call, the break happens at img_profile and only that id is
      // reported.
      ImageView btnFakeCall = ViewBindings.findChildViewById(rootView, id);
      if (btnFakeCall == null) {
        break missingId;
      }

      id = R.id.btn_fake_hang;
      ImageView btnFakeHang = ViewBindings.findChildViewById(rootView, id);
      if (btnFakeHang == null) {
        break missingId;
      }

      id = R.id.img_profile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.tv_name_call;
      TextView tvNameCall = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCall == null) {
        break missingId;
      }

      id = R.id.tv_phone_call;
      TextView tvPhoneCall = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCall == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new FragmentCallBinding((LinearLayout) rootView, btnFakeCall, btnFakeHang, imgProfile,
          tvNameCall, tvPhoneCall);
    }
    // Converts the id of the step that failed into its "package:id/name" resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
