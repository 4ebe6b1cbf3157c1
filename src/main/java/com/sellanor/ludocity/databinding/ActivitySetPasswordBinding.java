/*
 * Wraps the activity_set_password layout with typed fields for its back image, two password fields
 * and submit view. The inflate overloads inflate the layout and hand the root to bind, and bind
 * can also be called on a root that was already inflated. Either way, an instance is returned only
 * when all four children are found; otherwise bind throws.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

/**
 * Binds layout activity_set_password. The four child views are non-null once bind returns, because
 * bind refuses to build the object while any of them is missing.
 */
public final class ActivitySetPasswordBinding implements ViewBinding {
  /**
   * Root received by bind, cast to RelativeLayout; it is the value getRoot returns.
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
  public final View submit;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private ActivitySetPasswordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull EditText etConfirm, @NonNull EditText etPassword, @NonNull View submit) {
    this.rootView = rootView;
    this.back = back;
    this.etConfirm = etConfirm;
    this.etPassword = etPassword;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here. parent only supplies layout params, and addView
    // does the attaching, which is why attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Checks run back, et_confirm, et_password, submit. If both et_password and submit were
      // absent, only et_password would be named in the error.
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

      id = R.id.submit;
      View submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The cast still throws
      // ClassCastException when the root is not a RelativeLayout.
      return new ActivitySetPasswordBinding((RelativeLayout) rootView, back, etConfirm, etPassword,
          submit);
    }
    // For example, if submit is the missing view, the message names <package>:id/submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
