/*
 * Binds activity_gift_history: a back ImageView, the rvGift RecyclerView and a title TextView
 * under a RelativeLayout root. Callers either inflate through one of the two inflate overloads or
 * pass an existing view to bind. bind checks the three children in order and is the only path to
 * an instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class ActivityGiftHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; the class holds no state beyond this and the three view references.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final TextView title;

  private ActivityGiftHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView rvGift, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.rvGift = rvGift;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with null and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own root; attaching is done
    // below, only when asked, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_gift_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftHistoryBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block and reports its id.
    int id;
    // id is set before each lookup so the code after the block can name the view that failed. The
    // block ends in a return, so it is left only by a break.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rv_gift;
      RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ActivityGiftHistoryBinding((RelativeLayout) rootView, back, rvGift, title);
    }
    // e.g. "com.sellanor.ludocity:id/rv_gift" when rv_gift is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
