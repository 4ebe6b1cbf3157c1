/*
 * Gives the admin-search screen typed access to its back button, search field and user list.
 * inflate creates the view tree from the layout and delegates to bind, which resolves the three
 * children in the order back, et_search, rv_user and constructs the binding only when all are
 * present.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

/**
 * Typed references to the views of R.layout.activity_search_admin. bind either fills every field
 * with a non-null view or throws, so callers never null-check them.
 */
public final class ActivitySearchAdminBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; a root of any other type
   * throws ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvUser;

  private ActivitySearchAdminBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull EditText etSearch, @NonNull RecyclerView rvUser) {
    this.rootView = rootView;
    this.back = back;
    this.etSearch = etSearch;
    this.rvUser = rvUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root; attaching
    // is left to the step below.
    View root = inflater.inflate(R.layout.activity_search_admin, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, so the two arguments must agree.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAdminBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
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

      id = R.id.rv_user;
      RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
      if (rvUser == null) {
        break missingId;
      }

      return new ActivitySearchAdminBinding((RelativeLayout) rootView, back, etSearch, rvUser);
    }
    // Only the first missing view is named: if all three are absent the message names back. The
    // failure is thrown as a NullPointerException, so a caller catching it must expect that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
