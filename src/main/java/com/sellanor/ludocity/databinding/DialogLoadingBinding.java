/*
 * Binds the dialog_loading layout, exposing its dialog_loading image and tv_loading_msg text.
 * inflate loads the layout, and bind must find both ids before the private constructor runs.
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

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name is the camel-case form of the id dialog_loading, which shares its name with the
   * layout R.layout.dialog_loading but is a separate resource.
   */
  @NonNull
  public final ImageView dialogLoading;

  @NonNull
  public final TextView tvLoadingMsg;

  private DialogLoadingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dialogLoading,
      @NonNull TextView tvLoadingMsg) {
    this.rootView = rootView;
    this.dialogLoading = dialogLoading;
    this.tvLoadingMsg = tvLoadingMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must place getRoot() in a view
    // tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_loading;
      ImageView dialogLoading = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoading == null) {
        break missingId;
      }

      // Reached only when dialog_loading was found; if both ids are missing, the exception reports
      // dialog_loading, not tv_loading_msg.
      id = R.id.tv_loading_msg;
      TextView tvLoadingMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMsg == null) {
        break missingId;
      }

      // Same RelativeLayout root cast as the other dialog bindings; a different root type throws
      // ClassCastException.
      return new DialogLoadingBinding((RelativeLayout) rootView, dialogLoading, tvLoadingMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
