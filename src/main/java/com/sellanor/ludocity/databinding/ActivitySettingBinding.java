/*
 * Gives typed access to the views of the activity_setting layout. Either inflate overload inflates
 * the layout without attaching it, adds it to the parent only when asked, then passes the root to
 * bind. bind looks up the nine children by id in a fixed order and creates the object only when
 * every lookup succeeds. All fields are final and set once by the private constructor, so an
 * instance never changes after bind returns.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

/**
 * Binding for R.layout.activity_setting with nine required views: back, tvAbout, tvBlack, tvDelete,
 * tvIdLogin, tvLanguage, tvLogout, tvPolicy and tvTerm. bind throws before construction if any of
 * them is absent.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as RelativeLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvBlack;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvIdLogin;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvTerm;

  /**
   * The constructor is private, so bind is the only way to get an instance. Its arguments follow
   * the same order as the lookups in bind.
   */
  private ActivitySettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView tvAbout, @NonNull TextView tvBlack, @NonNull TextView tvDelete,
      @NonNull TextView tvIdLogin, @NonNull TextView tvLanguage, @NonNull TextView tvLogout,
      @NonNull TextView tvPolicy, @NonNull TextView tvTerm) {
    this.rootView = rootView;
    this.back = back;
    this.tvAbout = tvAbout;
    this.tvBlack = tvBlack;
    this.tvDelete = tvDelete;
    this.tvIdLogin = tvIdLogin;
    this.tvLanguage = tvLanguage;
    this.tvLogout = tvLogout;
    this.tvPolicy = tvPolicy;
    this.tvTerm = tvTerm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the addView branch is skipped and cannot
    // throw.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, and attaching is done below, so the root returned by getRoot is
    // this layout's view.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block and reports its id.
    int id;
    // A break jumps past the return statement to the throw below the block, so no instance is
    // built with a null field.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      // The lookups stop at the first null. For example, if tv_black and tv_term are both absent,
      // the block exits here with id set to R.id.tv_black, and tv_term is never looked up.
      id = R.id.tv_black;
      TextView tvBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvBlack == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_id_login;
      TextView tvIdLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvIdLogin == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_term;
      TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      // This throws ClassCastException unless the layout root is a RelativeLayout.
      return new ActivitySettingBinding((RelativeLayout) rootView, back, tvAbout, tvBlack, tvDelete,
          tvIdLogin, tvLanguage, tvLogout, tvPolicy, tvTerm);
    }
    // Turns the integer id into its resource name, so the exception message names the view as it
    // appears in the layout rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
