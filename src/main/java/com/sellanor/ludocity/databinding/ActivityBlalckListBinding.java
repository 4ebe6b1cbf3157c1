/*
 * Binds the activity_blalck_list layout to three typed references: the back image, the nodata
 * container and the rvUser RecyclerView. inflate builds the tree and passes its root to bind,
 * which checks the three IDs in order and throws naming the first one it cannot find.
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

public final class ActivityBlalckListBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout; bind's cast throws ClassCastException for any other root class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final RecyclerView rvUser;

  private ActivityBlalckListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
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
  public static ActivityBlalckListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlalckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root needs attachToRoot false, so attaching is done by hand. That makes
    // a non-null parent required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_blalck_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlalckListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress. If nodata is absent, the break leaves it
    // at R.id.nodata.
    missingId: {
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

      // All three views were found; the root cast happens here.
      return new ActivityBlalckListBinding((RelativeLayout) rootView, back, nodata, rvUser);
    }
    // Builds the message from the full resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
