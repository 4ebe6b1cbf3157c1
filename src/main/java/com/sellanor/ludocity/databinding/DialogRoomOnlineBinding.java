/*
 * Binds the dialog_room_online layout, holding its RelativeLayout root, an ImageView, a
 * LinearLayout and a RecyclerView in final fields. Either inflate overload builds the tree and
 * hands it to bind. bind may also be called on a root inflated elsewhere, and it creates the
 * binding only when all three children resolve.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class DialogRoomOnlineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final RecyclerView rvList;

  private DialogRoomOnlineBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout nodata, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.back = back;
    this.nodata = nodata;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater drops the root's own layout params from the XML, so the
    // caller must set params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomOnlineBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order back, nodata, rv_list. The first one that is missing leaves its id
    // in id and jumps to the throw below.
    missingId: {
      id = R.id.back;
      // findChildViewById searches only the descendants of rootView, so the root itself is never
      // matched. If rootView is not a ViewGroup, this first lookup returns null and R.id.back is
      // reported.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.nodata;
      LinearLayout nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so no field of the new binding is null.
      return new DialogRoomOnlineBinding((RelativeLayout) rootView, back, nodata, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
