/*
 * Inflates or wraps the item_gift_dialog layout and gives typed access to its root and four
 * children. Both inflate overloads lead to bind, which resolves each child by id and calls the
 * private constructor only after all four have been found. pickBg is kept as a plain View, while
 * price, title and url carry their concrete widget types.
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
 * Binding for R.layout.item_gift_dialog with four required views: pickBg, price, title and url.
 * bind throws before construction if any of them is absent.
 */
public final class ItemGiftDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain View type, so callers get only View members here without a cast.
   */
  @NonNull
  public final View pickBg;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView url;

  /**
   * Private: bind is the only caller, so every argument has already been checked for null.
   */
  private ItemGiftDialogBinding(@NonNull RelativeLayout rootView, @NonNull View pickBg,
      @NonNull TextView price, @NonNull TextView title, @NonNull ImageView url) {
    this.rootView = rootView;
    this.pickBg = pickBg;
    this.price = price;
    this.title = title;
    this.url = url;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached; the caller adds getRoot() to its own parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true, addView below
    // attaches the root so that bind gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.item_gift_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pick_bg;
      // Assigned to View, so any view with this id is accepted and no type cast can fail here.
      View pickBg = ViewBindings.findChildViewById(rootView, id);
      if (pickBg == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.url;
      ImageView url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the root is of another type.
      return new ItemGiftDialogBinding((RelativeLayout) rootView, pickBg, price, title, url);
    }
    // Example: with pick_bg, price and title found but url missing, id is R.id.url and the message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
