/*
 * Builds or wraps the item_event_record layout and exposes its root and four text children.
 * inflate creates the view tree and passes it to bind, which checks each child and calls the
 * constructor only when all are present. Callers use getRoot to place the row and the public
 * fields to fill it.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

/**
 * Binding for R.layout.item_event_record with four required views: coin, date, diamond and type.
 * bind throws before construction if any of them is absent.
 */
public final class ItemEventRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView coin;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView diamond;

  @NonNull
  public final TextView type;

  /**
   * Only bind calls this, after every lookup has returned non-null, so the stored references need
   * no checks.
   */
  private ItemEventRecordBinding(@NonNull RelativeLayout rootView, @NonNull TextView coin,
      @NonNull TextView date, @NonNull TextView diamond, @NonNull TextView type) {
    this.rootView = rootView;
    this.coin = coin;
    this.date = date;
    this.diamond = diamond;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; when attachToParent is true, the root is
    // added by addView below instead.
    View root = inflater.inflate(R.layout.item_event_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventRecordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.diamond;
      TextView diamond = ViewBindings.findChildViewById(rootView, id);
      if (diamond == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException if bind is given a root of
      // another type.
      return new ItemEventRecordBinding((RelativeLayout) rootView, coin, date, diamond, type);
    }
    // Example: with coin found and date missing, id was last set to R.id.date, so the message
    // names the date id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
