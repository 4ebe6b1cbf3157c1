/*
 * Binds ten views of the activity_phone_verify layout to final fields: an image view, two
 * EditTexts, several TextViews, a LinearLayout and two RelativeLayouts besides the root. inflate
 * creates the layout and passes its root to bind, which looks each ID up below that root in a
 * fixed order. The binding is built only when all ten are found and the root is a RelativeLayout.
 * The first missing ID is named in the exception, so a finished binding has no null fields.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class ActivityPhoneVerifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final TextView next;

  @NonNull
  public final RelativeLayout rlPhoneNumber;

  @NonNull
  public final RelativeLayout rlPhonePassword;

  @NonNull
  public final TextView sendCodeStatus;

  @NonNull
  public final TextView tvArea;

  /**
   * Private; bind calls it only after every lookup succeeded.
   */
  private ActivityPhoneVerifyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull TextView getCode,
      @NonNull LinearLayout llArea, @NonNull TextView next,
      @NonNull RelativeLayout rlPhoneNumber, @NonNull RelativeLayout rlPhonePassword,
      @NonNull TextView sendCodeStatus, @NonNull TextView tvArea) {
    this.rootView = rootView;
    this.back = back;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.getCode = getCode;
    this.llArea = llArea;
    this.next = next;
    this.rlPhoneNumber = rlPhoneNumber;
    this.rlPhonePassword = rlPhonePassword;
    this.sendCodeStatus = sendCodeStatus;
    this.tvArea = tvArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the layout's root rather than parent; when attachToParent is
    // true the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        id = R.id.back;
        break missingId;
      }

      // Lookups follow field order: with et_code and et_phone both missing, the message names
      // et_code, and nothing after it is checked.
      EditText etCode = ViewBindings.findChildViewById(rootView, R.id.et_code);
      if (etCode == null) {
        id = R.id.et_code;
        break missingId;
      }

      EditText etPhone = ViewBindings.findChildViewById(rootView, R.id.et_phone);
      if (etPhone == null) {
        id = R.id.et_phone;
        break missingId;
      }

      TextView getCode = ViewBindings.findChildViewById(rootView, R.id.get_code);
      if (getCode == null) {
        id = R.id.get_code;
        break missingId;
      }

      // The generic result is cast to LinearLayout on assignment, so a view of another class under
      // ll_area throws ClassCastException instead.
      LinearLayout llArea = ViewBindings.findChildViewById(rootView, R.id.ll_area);
      if (llArea == null) {
        id = R.id.ll_area;
        break missingId;
      }

      TextView next = ViewBindings.findChildViewById(rootView, R.id.next);
      if (next == null) {
        id = R.id.next;
        break missingId;
      }

      RelativeLayout rlPhoneNumber = ViewBindings.findChildViewById(rootView, R.id.rl_phone_number);
      if (rlPhoneNumber == null) {
        id = R.id.rl_phone_number;
        break missingId;
      }

      RelativeLayout rlPhonePassword = ViewBindings.findChildViewById(rootView, R.id.rl_phone_password);
      if (rlPhonePassword == null) {
        id = R.id.rl_phone_password;
        break missingId;
      }

      TextView sendCodeStatus = ViewBindings.findChildViewById(rootView, R.id.send_code_status);
      if (sendCodeStatus == null) {
        id = R.id.send_code_status;
        break missingId;
      }

      TextView tvArea = ViewBindings.findChildViewById(rootView, R.id.tv_area);
      if (tvArea == null) {
        id = R.id.tv_area;
        break missingId;
      }

      // The cast requires the root of activity_phone_verify to be a RelativeLayout.
      return new ActivityPhoneVerifyBinding((RelativeLayout) rootView, back, etCode, etPhone,
          getCode, llArea, next, rlPhoneNumber, rlPhonePassword, sendCodeStatus, tvArea);
    }
    // getResourceName yields the package:id/entry form, for example ending in id/tv_area when that
    // view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
