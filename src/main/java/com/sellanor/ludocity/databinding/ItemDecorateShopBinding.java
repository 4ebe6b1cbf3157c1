/*
 * Inflates or wraps the item_decorate_shop layout and gives typed access to its root and its named
 * children. Both inflate overloads end in bind, which looks up each child by id and only then
 * calls the private constructor, so an instance exists only when every lookup has succeeded.
 * getRoot returns the same RelativeLayout that bind received, so callers attach and reuse that
 * view.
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
 * Binds layout item_decorate_shop. The five child views are non-null once bind returns, because
 * bind refuses to build the object while any of them is missing.
 */
public final class ItemDecorateShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buy;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView title;

  /**
   * Private so that bind is the only way in; it stores the references unchecked and relies on
   * bind's lookups having passed.
   */
  private ItemDecorateShopBinding(@NonNull RelativeLayout rootView, @NonNull TextView buy,
      @NonNull ImageView icon, @NonNull TextView price, @NonNull TextView send,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buy = buy;
    this.icon = icon;
    this.price = price;
    this.send = send;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDecorateShopBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's own root layout params are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDecorateShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attaching
    // through addView below keeps the returned view the layout root and not the parent.
    View root = inflater.inflate(R.layout.item_decorate_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDecorateShopBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buy;
      TextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type fails with
      // ClassCastException.
      return new ItemDecorateShopBinding((RelativeLayout) rootView, buy, icon, price, send, title);
    }
    // Example: with buy and icon found but price missing, id still holds R.id.price, so the
    // message ends with id/price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
