/*
 * Holds typed references to the twelve required views of fragment_fake_call: one button, two text
 * inputs, two images, five RelativeLayouts and two LinearLayouts, all under a ConstraintLayout
 * root. Either inflate overload inflates that layout and calls bind. bind resolves the ids in a
 * fixed order and creates the binding only when all of them are found. The first missing id aborts
 * with an exception that carries its resource name. Nothing here reads or changes what the views
 * show; the fields only expose them.
 */
package com.lorveto.truthorlie.detector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveto.truthorlie.detector.R;

public final class FragmentFakeCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with id btn_start must be an AppCompatButton or a subclass, or bind throws
   * ClassCastException when assigning it.
   */
  @NonNull
  public final AppCompatButton btnStart;

  /**
   * The binding holds the EditText itself, not its text, so any input has to be read from this
   * view at the time it is needed.
   */
  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtPhoneNumber;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgPersonCall;

  @NonNull
  public final RelativeLayout itemBoyFriend;

  @NonNull
  public final RelativeLayout itemCustom;

  @NonNull
  public final RelativeLayout itemFakePolice;

  @NonNull
  public final RelativeLayout itemGirlFriend;

  /**
   * RelativeLayout, like the four item_* fields; bind checks each of these five ids against that
   * class.
   */
  @NonNull
  public final RelativeLayout layoutCenter;

  @NonNull
  public final LinearLayout layoutItem1;

  @NonNull
  public final LinearLayout layoutItem2;

  /**
   * Private and reached only from bind, after every argument was found non-null. The twelve
   * references are fixed for the binding's lifetime.
   */
  private FragmentFakeCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnStart, @NonNull EditText edtName, @NonNull EditText edtPhoneNumber,
      @NonNull ImageView imgBack, @NonNull ImageView imgPersonCall,
      @NonNull RelativeLayout itemBoyFriend, @NonNull RelativeLayout itemCustom,
      @NonNull RelativeLayout itemFakePolice, @NonNull RelativeLayout itemGirlFriend,
      @NonNull RelativeLayout layoutCenter, @NonNull LinearLayout layoutItem1,
      @NonNull LinearLayout layoutItem2) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.edtName = edtName;
    this.edtPhoneNumber = edtPhoneNumber;
    this.imgBack = imgBack;
    this.imgPersonCall = imgPersonCall;
    this.itemBoyFriend = itemBoyFriend;
    this.itemCustom = itemCustom;
    this.itemFakePolice = itemFakePolice;
    this.itemGirlFriend = itemGirlFriend;
    this.layoutCenter = layoutCenter;
    this.layoutItem1 = layoutItem1;
    this.layoutItem2 = layoutItem2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFakeCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is unattached and has no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFakeCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here, because attachToParent is passed as false. The
    // parent only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_fake_call, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. In that case parent must be non-null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFakeCallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_start;
      // Lookups run from btn_start down to layout_item2, and the first null ends the block. If
      // both edt_name and layout_item2 are absent, the break happens at edt_name and only edt_name
      // is named. A view that has the id but a different class throws ClassCastException on
      // assignment instead.
      AppCompatButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_phone_number;
      EditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_person_call;
      ImageView imgPersonCall = ViewBindings.findChildViewById(rootView, id);
      if (imgPersonCall == null) {
        break missingId;
      }

      id = R.id.item_boy_friend;
      // Each of the four item_* ids must resolve to a RelativeLayout. A LinearLayout under one of
      // these ids would fail the cast even though it is present.
      RelativeLayout itemBoyFriend = ViewBindings.findChildViewById(rootView, id);
      if (itemBoyFriend == null) {
        break missingId;
      }

      id = R.id.item_custom;
      RelativeLayout itemCustom = ViewBindings.findChildViewById(rootView, id);
      if (itemCustom == null) {
        break missingId;
      }

      id = R.id.item_fake_police;
      RelativeLayout itemFakePolice = ViewBindings.findChildViewById(rootView, id);
      if (itemFakePolice == null) {
        break missingId;
      }

      id = R.id.item_girl_friend;
      RelativeLayout itemGirlFriend = ViewBindings.findChildViewById(rootView, id);
      if (itemGirlFriend == null) {
        break missingId;
      }

      id = R.id.layout_center;
      RelativeLayout layoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.layout_item1;
      LinearLayout layoutItem1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem1 == null) {
        break missingId;
      }

      id = R.id.layout_item2;
      LinearLayout layoutItem2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem2 == null) {
        break missingId;
      }

      // Reached only when all twelve views were found. The cast requires the top element of
      // fragment_fake_call to be a ConstraintLayout.
      return new FragmentFakeCallBinding((ConstraintLayout) rootView, btnStart, edtName,
          edtPhoneNumber, imgBack, imgPersonCall, itemBoyFriend, itemCustom, itemFakePolice,
          itemGirlFriend, layoutCenter, layoutItem1, layoutItem2);
    }
    // id holds the value set just before the failing lookup, so the name reported is that of the
    // missing view, in "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
