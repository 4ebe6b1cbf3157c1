/*
 * Binds the fragment_home_list layout, whose root is itself a SwipeRefreshLayout. inflate builds
 * the tree and hands it to bind. bind treats that root as the fresh field and looks up three
 * required children by id. The same root object is therefore reachable both through getRoot() and
 * through fresh.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class FragmentHomeListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final SwipeRefreshLayout fresh;

  @NonNull
  public final TextView loading;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final RecyclerView rvRoomList;

  private FragmentHomeListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout fresh, @NonNull TextView loading, @NonNull LinearLayout nodata,
      @NonNull RecyclerView rvRoomList) {
    this.rootView = rootView;
    this.fresh = fresh;
    this.loading = loading;
    this.nodata = nodata;
    this.rvRoomList = rvRoomList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given a container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root, which is what bind casts and searches.
    View root = inflater.inflate(R.layout.fragment_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeListBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of another type fails with ClassCastException and never
    // reaches the missing-id message.
    SwipeRefreshLayout fresh = (SwipeRefreshLayout) rootView;

    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.loading;
      TextView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nodata;
      LinearLayout nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.rv_room_list;
      RecyclerView rvRoomList = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomList == null) {
        break missingId;
      }

      return new FragmentHomeListBinding((SwipeRefreshLayout) rootView, fresh, loading, nodata,
          rvRoomList);
    }
    // For example, with loading and nodata found but rv_room_list missing, id is R.id.rv_room_list
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
