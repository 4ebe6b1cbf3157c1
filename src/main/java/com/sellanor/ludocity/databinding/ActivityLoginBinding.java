/*
 * Gives typed access to the eight child views of the activity_login layout and to its
 * RelativeLayout root. inflate builds the tree and calls bind. bind looks up each view by resource
 * ID and throws a NullPointerException naming the first one it cannot find. Otherwise it passes
 * all eight to the private constructor, and the first lookup is btn_policy. The instance has no
 * state beyond these final references.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

/**
 * The private constructor is reached only from bind, so instances exist only for trees in which
 * every bound ID was found.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnPolicy;

  @NonNull
  public final TextView btnService;

  @NonNull
  public final CheckBox checkboxAgreement;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final LinearLayout llTerm;

  @NonNull
  public final ImageView phoneLogin;

  @NonNull
  public final RelativeLayout rlGoogleLogin;

  @NonNull
  public final RelativeLayout rlIdLogin;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnPolicy,
      @NonNull TextView btnService, @NonNull CheckBox checkboxAgreement,
      @NonNull ImageView ivLoginLogo, @NonNull LinearLayout llTerm, @NonNull ImageView phoneLogin,
      @NonNull RelativeLayout rlGoogleLogin, @NonNull RelativeLayout rlIdLogin) {
    this.rootView = rootView;
    this.btnPolicy = btnPolicy;
    this.btnService = btnService;
    this.checkboxAgreement = checkboxAgreement;
    this.ivLoginLogo = ivLoginLogo;
    this.llTerm = llTerm;
    this.phoneLogin = phoneLogin;
    this.rlGoogleLogin = rlGoogleLogin;
    this.rlIdLogin = rlIdLogin;
  }

  /**
   * Returns the root that bind received, typed as RelativeLayout rather than the View declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws. When a
   * parent is given, it supplies the layout parameters for the root.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, LayoutInflater.inflate returns the inflated root instead of parent, and the root
    // is the view bind has to receive.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The checks run in field order, and the first null breaks out with id still holding that ID.
    // For example, if iv_login_logo is absent, the ll_term, phone_login, rl_google_login and
    // rl_id_login lookups are skipped and the error names iv_login_logo.
    missingId: {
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

      id = R.id.iv_login_logo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.ll_term;
      LinearLayout llTerm = ViewBindings.findChildViewById(rootView, id);
      if (llTerm == null) {
        break missingId;
      }

      id = R.id.phone_login;
      ImageView phoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (phoneLogin == null) {
        break missingId;
      }

      id = R.id.rl_google_login;
      RelativeLayout rlGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlGoogleLogin == null) {
        break missingId;
      }

      id = R.id.rl_id_login;
      RelativeLayout rlIdLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlIdLogin == null) {
        break missingId;
      }

      // Only reachable after all eight lookups succeed; the RelativeLayout cast throws
      // ClassCastException if the layout's root is some other type.
      return new ActivityLoginBinding((RelativeLayout) rootView, btnPolicy, btnService,
          checkboxAgreement, ivLoginLogo, llTerm, phoneLogin, rlGoogleLogin, rlIdLogin);
    }
    // Turns the failing ID into its resource name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
