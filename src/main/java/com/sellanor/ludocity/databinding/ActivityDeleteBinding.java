/*
 * Binds the activity_delete layout's back image and delete text view to final fields on a
 * RelativeLayout root. Inflation hands the layout's root to bind, which looks up back and then
 * delete. Bind throws a NullPointerException naming the first id it cannot find.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class ActivityDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView delete;

  private ActivityDeleteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView delete) {
    this.rootView = rootView;
    this.back = back;
    this.delete = delete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout's root. Attaching afterwards, when
    // requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When both views are absent, the message names back, because it is looked up first.
   */
  @NonNull
  public static ActivityDeleteBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after both lookups return non-null views.
      return new ActivityDeleteBinding((RelativeLayout) rootView, back, delete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the package:type/entry name from
    // getResourceName, for example ending in id/delete when only that view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
