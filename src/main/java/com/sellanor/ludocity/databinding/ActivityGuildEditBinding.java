/*
 * Maps the activity_guild_edit layout onto the fields avatar, back, etName and save. Both inflate
 * overloads finish in bind. bind looks each view up below the root and either builds the binding
 * or throws for the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class ActivityGuildEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView back;

  /**
   * etName is typed as EditText, so a view with the id et_name of any other type makes bind fail
   * with ClassCastException.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView save;

  private ActivityGuildEditBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView back, @NonNull EditText etName, @NonNull TextView save) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.back = back;
    this.etName = etName;
    this.save = save;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuildEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuildEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guild_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since the root was inflated detached and is added by hand.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuildEditBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block and reports its id.
    int id;
    // The order avatar, back, et_name, save fixes which id is reported when several are absent;
    // for example, with both back and save missing, the message names back.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast assumes a RelativeLayout root.
      return new ActivityGuildEditBinding((RelativeLayout) rootView, avatar, back, etName, save);
    }
    // The message carries the full resource name, e.g. "com.sellanor.ludocity:id/save" when save
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
