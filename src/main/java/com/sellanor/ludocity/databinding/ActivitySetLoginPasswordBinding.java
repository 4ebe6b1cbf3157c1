/*
 * Gives typed, non-null access to the seven child views of the activity_set_login_password layout.
 * Callers either use an inflate overload, which inflates the layout and passes its root to bind,
 * or call bind on a root they already inflated. bind finds each child by id and calls the private
 * constructor only after all seven are found, so a partly bound object is never returned.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

/**
 * Views of activity_set_login_password: back, etConfirm, etPassword, hide1, hide2, submit and tvId,
 * all required under a RelativeLayout root.
 */
public final class ActivitySetLoginPasswordBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout. getRoot hands it back so the caller can place
   * it in a view hierarchy.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText etConfirm;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView hide1;

  @NonNull
  public final ImageView hide2;

  @NonNull
  public final View submit;

  @NonNull
  public final TextView tvId;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivitySetLoginPasswordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull EditText etConfirm, @NonNull EditText etPassword, @NonNull ImageView hide1,
      @NonNull ImageView hide2, @NonNull View submit, @NonNull TextView tvId) {
    this.rootView = rootView;
    this.back = back;
    this.etConfirm = etConfirm;
    this.etPassword = etPassword;
    this.hide1 = hide1;
    this.hide2 = hide2;
    this.submit = submit;
    this.tvId = tvId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached inflate. With no parent, the root gets no layout params from one and
   * is not attached anywhere.
   */
  @NonNull
  public static ActivitySetLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // always left off here and done by addView below. So attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_set_login_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetLoginPasswordBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several views are missing: the
      // earliest one in this sequence wins.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.et_confirm;
      EditText etConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etConfirm == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.hide_1;
      ImageView hide1 = ViewBindings.findChildViewById(rootView, id);
      if (hide1 == null) {
        break missingId;
      }

      id = R.id.hide_2;
      ImageView hide2 = ViewBindings.findChildViewById(rootView, id);
      if (hide2 == null) {
        break missingId;
      }

      id = R.id.submit;
      View submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when all
      // seven children were found.
      return new ActivitySetLoginPasswordBinding((RelativeLayout) rootView, back, etConfirm,
          etPassword, hide1, hide2, submit, tvId);
    }
    // getResourceName gives the full resource name. For example, if back is found but et_confirm
    // is not, id still holds R.id.et_confirm and the message ends in <package>:id/et_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
