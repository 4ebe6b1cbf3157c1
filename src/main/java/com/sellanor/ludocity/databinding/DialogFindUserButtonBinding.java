/*
 * Wraps the dialog_find_user_button layout the same way DialogFindUserBinding wraps
 * dialog_find_user, with the same four ids, view types and field names; only the inflated layout
 * differs. inflate loads the layout and passes its root to bind. bind must find each id before the
 * constructor runs, so a built instance never holds a null view.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class DialogFindUserButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final TextView search;

  private DialogFindUserButtonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull EditText etSearch, @NonNull RecyclerView rvUser, @NonNull TextView search) {
    this.rootView = rootView;
    this.back = back;
    this.etSearch = etSearch;
    this.rvUser = rvUser;
    this.search = search;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindUserButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form gives no parent, so the root's layout_ attributes are not turned into
    // parent layout parameters, and the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindUserButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards attaches the root once, after its layout
    // parameters were taken from parent. With attachToParent true, a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_find_user_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindUserButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order: back, et_search, rv_user, search. The first null stops the
      // scan, so later ids are not checked.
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

      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      return new DialogFindUserButtonBinding((RelativeLayout) rootView, back, etSearch, rvUser,
          search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
