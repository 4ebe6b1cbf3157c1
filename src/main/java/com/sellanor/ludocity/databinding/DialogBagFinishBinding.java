/*
 * Gives typed access to the seven views of the dialog_bag_finish layout: close and icon images,
 * the coins, content, next and title texts, and an ll_body LinearLayout, all under a
 * RelativeLayout root. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks the children up one by one and only constructs the object when all seven exist. So a
 * caller holding an instance can use every field without null checks.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Views of dialog_bag_finish: close, coins, content, icon, llBody, next and title, all required
 * under a RelativeLayout root.
 */
public final class DialogBagFinishBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to RelativeLayout. getRoot returns it, for example to set as a
   * dialog's content.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind, with its checks, is the only way to build an instance.
   */
  private DialogBagFinishBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull TextView coins, @NonNull TextView content, @NonNull ImageView icon,
      @NonNull LinearLayout llBody, @NonNull TextView next, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.coins = coins;
    this.content = content;
    this.icon = icon;
    this.llBody = llBody;
    this.next = next;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate: no parent is given, so the root is not attached and gets no layout params
   * from one.
   */
  @NonNull
  public static DialogBagFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBagFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only informs the root's layout params. Attaching
    // happens in addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bag_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBagFinishBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      // Checks run close, coins, content, icon, ll_body, next, title. Only the first missing one
      // in that order is reported.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_body;
      LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is some other view type.
      return new DialogBagFinishBinding((RelativeLayout) rootView, close, coins, content, icon,
          llBody, next, title);
    }
    // For example, if close, coins, content and icon are found but ll_body is not, the message
    // ends in <package>:id/ll_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
