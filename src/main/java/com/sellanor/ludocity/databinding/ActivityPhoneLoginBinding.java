/*
 * Binds fifteen views of the activity_phone_login layout to final fields, among them two
 * EditTexts, a CheckBox, several TextViews and Linear and Relative layouts. inflate creates the
 * layout and passes its root to bind. bind looks each ID up below that root in a fixed order and
 * builds the binding only if all fifteen are found and the root is a RelativeLayout. A missing
 * view makes bind throw with that view's resource name, so a finished binding has no null fields.
 * IDs such as back, et_code and get_code also appear in other layouts, but each binding searches
 * only under its own root.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView btnPolicy;

  @NonNull
  public final TextView btnService;

  @NonNull
  public final CheckBox checkboxAgreement;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llTerm;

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
   * Private; the only caller is bind, after every one of the fifteen lookups returned a view.
   */
  private ActivityPhoneLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView btnPolicy, @NonNull TextView btnService,
      @NonNull CheckBox checkboxAgreement, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull TextView getCode, @NonNull LinearLayout llArea, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llTerm, @NonNull TextView next, @NonNull RelativeLayout rlPhoneNumber,
      @NonNull RelativeLayout rlPhonePassword, @NonNull TextView sendCodeStatus,
      @NonNull TextView tvArea) {
    this.rootView = rootView;
    this.back = back;
    this.btnPolicy = btnPolicy;
    this.btnService = btnService;
    this.checkboxAgreement = checkboxAgreement;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.getCode = getCode;
    this.llArea = llArea;
    this.llPhone = llPhone;
    this.llTerm = llTerm;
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
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the layout's root, not parent, which is what bind must
    // receive; attaching is done afterwards by addView, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      // addView keeps the layout params the inflater built from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        id = R.id.back;
        break missingId;
      }

      TextView btnPolicy = ViewBindings.findChildViewById(rootView, R.id.btn_policy);
      if (btnPolicy == null) {
        id = R.id.btn_policy;
        break missingId;
      }

      TextView btnService = ViewBindings.findChildViewById(rootView, R.id.btn_service);
      if (btnService == null) {
        id = R.id.btn_service;
        break missingId;
      }

      // The generic result is cast to CheckBox on assignment; a view of another class under
      // checkbox_agreement throws ClassCastException instead of the missing-view exception.
      CheckBox checkboxAgreement = ViewBindings.findChildViewById(rootView, R.id.checkbox_agreement);
      if (checkboxAgreement == null) {
        id = R.id.checkbox_agreement;
        break missingId;
      }

      // The order of lookups decides the message: if et_code and et_phone were both missing, only
      // et_code is named, and later IDs are not checked at all.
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

      LinearLayout llArea = ViewBindings.findChildViewById(rootView, R.id.ll_area);
      if (llArea == null) {
        id = R.id.ll_area;
        break missingId;
      }

      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, R.id.ll_phone);
      if (llPhone == null) {
        id = R.id.ll_phone;
        break missingId;
      }

      LinearLayout llTerm = ViewBindings.findChildViewById(rootView, R.id.ll_term);
      if (llTerm == null) {
        id = R.id.ll_term;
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

      // Checked after rl_phone_number; if this is the only missing view, the message ends in
      // id/rl_phone_password.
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

      // This is the last lookup, so reaching the constructor below means all fifteen views were
      // found.
      TextView tvArea = ViewBindings.findChildViewById(rootView, R.id.tv_area);
      if (tvArea == null) {
        id = R.id.tv_area;
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; the root and the fifteen views
      // go to the constructor in field order.
      return new ActivityPhoneLoginBinding((RelativeLayout) rootView, back, btnPolicy, btnService,
          checkboxAgreement, etCode, etPhone, getCode, llArea, llPhone, llTerm, next,
          rlPhoneNumber, rlPhonePassword, sendCodeStatus, tvArea);
    }
    // Turns the numeric ID back into its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
