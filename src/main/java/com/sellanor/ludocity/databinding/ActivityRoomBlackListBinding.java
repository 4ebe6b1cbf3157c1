/*
 * Exposes the back, nodata and rvUser views of the activity_room_black_list layout as typed public
 * final fields. Both inflate overloads end in bind. bind is the one path that constructs a
 * binding, and it succeeds only when all three children are found beneath the given root.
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

public final class ActivityRoomBlackListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final RecyclerView rvUser;

  private ActivityRoomBlackListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout nodata, @NonNull RecyclerView rvUser) {
    this.rootView = rootView;
    this.back = back;
    this.nodata = nodata;
    this.rvUser = rvUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root's layout_ attributes have nothing to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root; with attachToParent true
    // the root is added to parent afterwards, so parent must not be null then.
    View root = inflater.inflate(R.layout.activity_room_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomBlackListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order, and id always holds the ID being tried. For example, a missing
      // rv_user with the other two present leaves id at R.id.rv_user.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.nodata;
      LinearLayout nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.rv_user;
      RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
      if (rvUser == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, or the cast throws.
      return new ActivityRoomBlackListBinding((RelativeLayout) rootView, back, nodata, rvUser);
    }
    // Maps the missing int ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
