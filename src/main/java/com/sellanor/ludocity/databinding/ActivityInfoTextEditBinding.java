/*
 * Gives typed access to six child views of the activity_info_text_edit layout, two of them
 * EditText fields, and to its RelativeLayout root. inflate builds the tree and calls bind. bind
 * finds each child by ID, stops with a NullPointerException at the first one missing, and
 * otherwise constructs the instance. The object keeps only these final references.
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
 * Instances come only from bind, so each public field refers to a view that was present when
 * binding happened.
 */
public final class ActivityInfoTextEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final EditText etProfile;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final TextView title;

  private ActivityInfoTextEditBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull EditText etNickname, @NonNull EditText etProfile, @NonNull TextView save,
      @NonNull TextView textNum, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.etNickname = etNickname;
    this.etProfile = etProfile;
    this.save = save;
    this.textNum = textNum;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoTextEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; if attaching is requested,
    // it happens on the next lines instead.
    View root = inflater.inflate(R.layout.activity_info_text_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoTextEditBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The break paths leave id at the failing lookup; for example, with text_num missing, id is
    // R.id.text_num and title is never searched for.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.et_profile;
      EditText etProfile = ViewBindings.findChildViewById(rootView, id);
      if (etProfile == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.text_num;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all six lookups returned views; a root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new ActivityInfoTextEditBinding((RelativeLayout) rootView, back, etNickname, etProfile,
          save, textNum, title);
    }
    // The exception message carries the resource name, not the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
