/*
 * Turns an item_cp_reward row into an object whose fields point at its days text, icon image and
 * title text. Both inflate overloads end in bind, which looks up days, icon and title in that
 * order. bind either builds the binding or throws a NullPointerException naming the first id it
 * could not find. bind can also be called on an existing row view.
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
 * Views of item_cp_reward: days, icon and title, all required under a RelativeLayout root.
 */
public final class ItemCpRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView days;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind, once all three lookups have returned views.
   */
  private ItemCpRewardBinding(@NonNull RelativeLayout rootView, @NonNull TextView days,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.days = days;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCpRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCpRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params only; the explicit addView attaches the view, and
    // a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.item_cp_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCpRewardBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.days;
      TextView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so another root type throws
      // ClassCastException here.
      return new ItemCpRewardBinding((RelativeLayout) rootView, days, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
