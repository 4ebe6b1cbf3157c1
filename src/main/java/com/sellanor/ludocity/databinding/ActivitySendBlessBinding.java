/*
 * Gives the send-bless screen typed access to its back button, search field, nodata container,
 * user list and the search and team views. inflate creates the view tree from the layout and
 * passes the root to bind. bind resolves the six children in field order, stops at the first
 * absent one, and builds the binding only when all six exist. Fields are final, so the references
 * stay fixed for the binding's lifetime.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

/**
 * Binds layout activity_send_bless. The six child views are non-null once bind returns, because
 * bind refuses to build the object while any of them is missing.
 */
public final class ActivitySendBlessBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final RecyclerView rvUser;

  /**
   * search and team are plain View fields, so bind accepts any widget type under their ids.
   */
  @NonNull
  public final View search;

  @NonNull
  public final View team;

  private ActivitySendBlessBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull EditText etSearch, @NonNull LinearLayout nodata, @NonNull RecyclerView rvUser,
      @NonNull View search, @NonNull View team) {
    this.rootView = rootView;
    this.back = back;
    this.etSearch = etSearch;
    this.nodata = nodata;
    this.rvUser = rvUser;
    this.search = search;
    this.team = team;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendBlessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendBlessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for the root's layout params only; attaching is a separate step.
    View root = inflater.inflate(R.layout.activity_send_bless, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendBlessBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.nodata;
      // The result is cast to LinearLayout on assignment, so a view of another type under
      // R.id.nodata throws ClassCastException rather than breaking out.
      LinearLayout nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.rv_user;
      RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
      if (rvUser == null) {
        break missingId;
      }

      id = R.id.search;
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.team;
      View team = ViewBindings.findChildViewById(rootView, id);
      if (team == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views, which is what lets the fields
      // be marked NonNull.
      return new ActivitySendBlessBinding((RelativeLayout) rootView, back, etSearch, nodata, rvUser,
          search, team);
    }
    // id names the first failure in the order back, et_search, nodata, rv_user, search, team; if
    // rv_user and team are both missing, only rv_user appears, as package:id/rv_user.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
