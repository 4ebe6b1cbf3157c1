/*
 * Gives typed access to the dialog_room_msg_list layout: its RelativeLayout root plus three
 * children held in final fields, so callers skip repeated id lookups. Both inflate overloads build
 * the view tree and hand it to bind, and bind can also wrap a root inflated elsewhere. Every path
 * ends in the private constructor, so an instance exists only once all three required views were
 * found.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class DialogRoomMsgListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to RelativeLayout, so a root of any other
   * class throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout disView;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final RecyclerView rvMsg;

  private DialogRoomMsgListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout disView, @NonNull LinearLayout nodata,
      @NonNull RecyclerView rvMsg) {
    this.rootView = rootView;
    this.disView = disView;
    this.nodata = nodata;
    this.rvMsg = rvMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so parent only supplies layout params here and
    // the add happens separately below. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_room_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomMsgListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so a break leaves it on the first missing view. For
    // example, if nodata is absent, the message names R.id.nodata and rv_msg is never searched.
    missingId: {
      id = R.id.disView;
      RelativeLayout disView = ViewBindings.findChildViewById(rootView, id);
      if (disView == null) {
        break missingId;
      }

      id = R.id.nodata;
      LinearLayout nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.rv_msg;
      RecyclerView rvMsg = ViewBindings.findChildViewById(rootView, id);
      if (rvMsg == null) {
        break missingId;
      }

      return new DialogRoomMsgListBinding((RelativeLayout) rootView, disView, nodata, rvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
