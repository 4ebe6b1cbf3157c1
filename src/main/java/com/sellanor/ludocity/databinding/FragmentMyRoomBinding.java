/*
 * Binds the fragment_my_room layout to seven typed fields. inflate creates the view tree and
 * passes its root to bind, which finds avatar, enter, id_text, nodata, rv_room, scroll_view and
 * title beneath it, in that order. Only when every lookup succeeds does bind call the private
 * constructor; otherwise it reports the first missing id through a NullPointerException. The root
 * has to be a RelativeLayout, since bind casts it before construction.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class FragmentMyRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain ImageView here, while the same R.id.avatar is bound as a CircleImageView in
   * FragmentMeBinding; each binding casts the found view to its own field type.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView enter;

  @NonNull
  public final TextView idText;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final RecyclerView rvRoom;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  private FragmentMyRoomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView enter, @NonNull TextView idText, @NonNull LinearLayout nodata,
      @NonNull RecyclerView rvRoom, @NonNull NestedScrollView scrollView, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.enter = enter;
    this.idText = idText;
    this.nodata = nodata;
    this.rvRoom = rvRoom;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach as false so inflate returns the new root rather than parent; a given parent
    // still supplies layout params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_my_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRoomBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed. For example, a layout without
    // scroll_view passes the first five lookups, breaks with id R.id.scroll_view, and never looks
    // up title.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.enter;
      TextView enter = ViewBindings.findChildViewById(rootView, id);
      if (enter == null) {
        break missingId;
      }

      id = R.id.id_text;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.nodata;
      LinearLayout nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.rv_room;
      RecyclerView rvRoom = ViewBindings.findChildViewById(rootView, id);
      if (rvRoom == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentMyRoomBinding((RelativeLayout) rootView, avatar, enter, idText, nodata,
          rvRoom, scrollView, title);
    }
    // Maps the id to its resource name for the message, e.g. com.sellanor.ludocity:id/rv_room.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
