/*
 * Binds the dialog_input layout, holding its title, its content field, a close icon and the cancel
 * and sure text views. inflate loads the layout and hands the root to bind, which looks up all
 * five ids in alphabetical field order. The holder is built only when every id is present;
 * otherwise bind throws with the first missing name.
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

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView close;

  /**
   * Unlike the other four views this one is an EditText, so its lookup throws ClassCastException
   * if the content id resolves to a plain TextView.
   */
  @NonNull
  public final EditText content;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  private DialogInputBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull ImageView close, @NonNull EditText content, @NonNull TextView sure,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.close = close;
    this.content = content;
    this.sure = sure;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Each call inflates fresh views and returns a new binding; views from one call are not shared
   * with another.
   */
  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // If several ids are missing, the message names the earliest in the order cancel, close,
      // content, sure, title; e.g. a layout lacking both close and title reports close.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogInputBinding((RelativeLayout) rootView, cancel, close, content, sure, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
