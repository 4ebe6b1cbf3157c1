/*
 * Gives typed access to the back image, the code and phone input fields, the get-code, next,
 * send-code-status and area texts, two linear rows and two relative containers of the
 * activity_bind_phone layout. The inflate overloads create that tree and pass its root to bind.
 * bind looks up eleven children in a fixed order and either builds the holder or stops at the
 * first missing ID and throws. References are final and assigned once in the private constructor.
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

public final class ActivityBindPhoneBinding implements ViewBinding {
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
  public final LinearLayout llPhone;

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
   * Reachable only from bind, so every argument has already passed that method's null checks.
   */
  private ActivityBindPhoneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull TextView getCode,
      @NonNull LinearLayout llArea, @NonNull LinearLayout llPhone, @NonNull TextView next,
      @NonNull RelativeLayout rlPhoneNumber, @NonNull RelativeLayout rlPhonePassword,
      @NonNull TextView sendCodeStatus, @NonNull TextView tvArea) {
    this.rootView = rootView;
    this.back = back;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.getCode = getCode;
    this.llArea = llArea;
    this.llPhone = llPhone;
    this.next = next;
    this.rlPhoneNumber = rlPhoneNumber;
    this.rlPhonePassword = rlPhonePassword;
    this.sendCodeStatus = sendCodeStatus;
    this.tvArea = tvArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Hands back the root that bind received, not a copy of the tree.
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout_ attributes are ignored, since there is
    // no container to interpret them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent. When
    // attachToParent is true the root is added manually, so a null parent in that case makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so breaking out leaves it at the failing ID. If etCode is
    // found but etPhone is not, id is R.id.et_phone at the throw, and any later missing views go
    // unreported.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.et_code;
      // The found view is cast to EditText on assignment. A view with this ID of another class
      // causes ClassCastException rather than a null result.
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.get_code;
      TextView getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.ll_area;
      LinearLayout llArea = ViewBindings.findChildViewById(rootView, id);
      if (llArea == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.rl_phone_number;
      RelativeLayout rlPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneNumber == null) {
        break missingId;
      }

      id = R.id.rl_phone_password;
      RelativeLayout rlPhonePassword = ViewBindings.findChildViewById(rootView, id);
      if (rlPhonePassword == null) {
        break missingId;
      }

      id = R.id.send_code_status;
      TextView sendCodeStatus = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeStatus == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      // Only reached after all eleven lookups found their views.
      return new ActivityBindPhoneBinding((RelativeLayout) rootView, back, etCode, etPhone, getCode,
          llArea, llPhone, next, rlPhoneNumber, rlPhonePassword, sendCodeStatus, tvArea);
    }
    // Converts the failing numeric ID into a readable package:id/entry name for the exception
    // text, for example com.sellanor.ludocity:id/et_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
