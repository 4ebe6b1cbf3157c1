/*
 * Binds the six required views of the activity_create_family layout to final fields on a
 * RelativeLayout root: two images, two text views and two edit fields. Either inflate overload
 * inflates the layout without attaching it and passes the root to bind. Bind looks the views up in
 * order and either constructs the binding or throws for the first missing id. Input typed into the
 * edit fields is read through these references; the binding itself stores no content.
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

public final class ActivityCreateFamilyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView create;

  /**
   * etContent and etName are EditText, so callers read user input through getText on these fields.
   * Bind requires them to be present just like the non-editable views.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView showName;

  /**
   * Parameter order must match the call in bind. etContent and etName share a type, as do create
   * and showName, so a swapped argument would still compile but bind the wrong view.
   */
  private ActivityCreateFamilyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView back, @NonNull TextView create, @NonNull EditText etContent,
      @NonNull EditText etName, @NonNull TextView showName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.back = back;
    this.create = create;
    this.etContent = etContent;
    this.etName = etName;
    this.showName = showName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is invoked on it without
   * a check.
   */
  @NonNull
  public static ActivityCreateFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root itself, which is what bind expects
    // to cast.
    View root = inflater.inflate(R.layout.activity_create_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order avatar, back, create, et_content, et_name, show_name. If et_content
   * and show_name are both absent, the error names et_content.
   */
  @NonNull
  public static ActivityCreateFamilyBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.create;
      TextView create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.show_name;
      TextView showName = ViewBindings.findChildViewById(rootView, id);
      if (showName == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded; the cast to RelativeLayout is the last step
      // that can still fail.
      return new ActivityCreateFamilyBinding((RelativeLayout) rootView, avatar, back, create,
          etContent, etName, showName);
    }
    // A missing et_name, for example, produces "Missing required view with ID:
    // com.sellanor.ludocity:id/et_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
