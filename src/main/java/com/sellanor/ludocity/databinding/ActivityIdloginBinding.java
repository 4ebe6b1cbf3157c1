/*
 * Gives typed access to the fourteen child views of the activity_idlogin layout and to its
 * RelativeLayout root. Both inflate overloads build the view tree and then call bind, which can
 * also be used directly on a tree inflated elsewhere. bind looks up the children by resource ID
 * and throws a NullPointerException naming the first one absent. Otherwise it passes them to the
 * private constructor. An instance holds only these final references and no other state.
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

public final class ActivityIdloginBinding implements ViewBinding {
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
  public final TextView forget;

  @NonNull
  public final ImageView hide1;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llTerm;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView noId;

  @NonNull
  public final RelativeLayout rlPhoneNumber;

  @NonNull
  public final RelativeLayout rlPhonePassword;

  private ActivityIdloginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView btnPolicy, @NonNull TextView btnService, @NonNull CheckBox checkboxAgreement,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull TextView forget,
      @NonNull ImageView hide1, @NonNull LinearLayout llPhone, @NonNull LinearLayout llTerm,
      @NonNull TextView next, @NonNull TextView noId, @NonNull RelativeLayout rlPhoneNumber,
      @NonNull RelativeLayout rlPhonePassword) {
    this.rootView = rootView;
    this.back = back;
    this.btnPolicy = btnPolicy;
    this.btnService = btnService;
    this.checkboxAgreement = checkboxAgreement;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.forget = forget;
    this.hide1 = hide1;
    this.llPhone = llPhone;
    this.llTerm = llTerm;
    this.next = next;
    this.noId = noId;
    this.rlPhoneNumber = rlPhoneNumber;
    this.rlPhonePassword = rlPhonePassword;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so layout-specific calls on the
   * root need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout parameters from a parent and
   * is left unattached, for the caller to place, for example with setContentView(getRoot()).
   */
  @NonNull
  public static ActivityIdloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed because LayoutInflater.inflate with attachToRoot true returns the parent,
    // not the layout root. Attaching separately below keeps root as the view handed to bind, while
    // a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_idlogin, parent, false);
    // attachToParent true requires a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdloginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed check breaks out of this labeled block with id still set to the ID just tried,
    // while success returns from inside it, so the code after the block runs only on failure. If
    // et_phone were absent, for instance, id would be R.id.et_phone, and forget and the later
    // views would not be looked up.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_policy;
      TextView btnPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPolicy == null) {
        break missingId;
      }

      id = R.id.btn_service;
      TextView btnService = ViewBindings.findChildViewById(rootView, id);
      if (btnService == null) {
        break missingId;
      }

      id = R.id.checkbox_agreement;
      CheckBox checkboxAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgreement == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.forget;
      TextView forget = ViewBindings.findChildViewById(rootView, id);
      if (forget == null) {
        break missingId;
      }

      id = R.id.hide_1;
      ImageView hide1 = ViewBindings.findChildViewById(rootView, id);
      if (hide1 == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_term;
      LinearLayout llTerm = ViewBindings.findChildViewById(rootView, id);
      if (llTerm == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.no_id;
      TextView noId = ViewBindings.findChildViewById(rootView, id);
      if (noId == null) {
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

      // The cast requires the layout root to be a RelativeLayout; any other root type makes it
      // throw ClassCastException.
      return new ActivityIdloginBinding((RelativeLayout) rootView, back, btnPolicy, btnService,
          checkboxAgreement, etCode, etPhone, forget, hide1, llPhone, llTerm, next, noId,
          rlPhoneNumber, rlPhonePassword);
    }
    // getResourceName gives the ID's package:type/entry name, so the message names the view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
