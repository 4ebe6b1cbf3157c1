/*
 * Binds the fragment_msg layout. inflate loads it, and bind looks up four required children under
 * the root (clear_unread, nodata, rv_msg and title), in that order. It builds the binding only
 * when all four exist. The first absent id ends the search with a NullPointerException naming it,
 * and the root must be a RelativeLayout.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class FragmentMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clearUnread;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final RecyclerView rvMsg;

  @NonNull
  public final TextView title;

  private FragmentMsgBinding(@NonNull RelativeLayout rootView, @NonNull TextView clearUnread,
      @NonNull LinearLayout nodata, @NonNull RecyclerView rvMsg, @NonNull TextView title) {
    this.rootView = rootView;
    this.clearUnread = clearUnread;
    this.nodata = nodata;
    this.rvMsg = rvMsg;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root and not parent; when
    // attaching is asked for, addView below does it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsgBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view. For example,
    // if rv_msg is absent, clear_unread and nodata pass, id is R.id.rv_msg, and title is never
    // looked up.
    missingId: {
      id = R.id.clear_unread;
      TextView clearUnread = ViewBindings.findChildViewById(rootView, id);
      if (clearUnread == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentMsgBinding((RelativeLayout) rootView, clearUnread, nodata, rvMsg, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
