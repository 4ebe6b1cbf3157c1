/*
 * Binds the about layout, R.layout.activity_about, to typed view fields. inflate builds the view
 * tree and hands it to bind, which finds each required child by id. bind either returns a binding
 * holding those children or throws, naming the first absent id. The root must be a LinearLayout,
 * and all five child fields are final and non-null once built, so callers read them directly.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView offical;

  @NonNull
  public final TextView uid;

  @NonNull
  public final TextView version;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView icon, @NonNull TextView offical, @NonNull TextView uid,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.back = back;
    this.icon = icon;
    this.offical = offical;
    this.uid = uid;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); with no parent, the root gets no layout params from
   * one.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout params.
    // Attaching happens below and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.offical;
      TextView offical = ViewBindings.findChildViewById(rootView, id);
      if (offical == null) {
        break missingId;
      }

      id = R.id.uid;
      TextView uid = ViewBindings.findChildViewById(rootView, id);
      if (uid == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, back, icon, offical, uid, version);
    }
    // Reached only through break, with id still holding the lookup that failed. For example, a
    // missing offical view gives a message ending in its resource name, such as
    // package:id/offical.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
