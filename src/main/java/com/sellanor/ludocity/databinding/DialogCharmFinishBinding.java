/*
 * Holds typed references to the views of the dialog_charm_finish layout, whose root is a
 * RelativeLayout. Both inflate methods build the view tree from that layout and hand its root to
 * bind. bind finds every required child by id and only then calls the private constructor, so an
 * instance never has a null field. Callers read the public final fields afterwards; each is set
 * once and never reassigned.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogCharmFinishBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns. bind casts the view it is given to
   * RelativeLayout, so binding a tree with any other root type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * CircleImageView comes from the de.hdodenhof library, so code that sets images here works with
   * that subclass of ImageView.
   */
  @NonNull
  public final CircleImageView no1Avatar;

  @NonNull
  public final TextView no1Nick;

  @NonNull
  public final TextView no1Value;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final RecyclerView rvCharm;

  /**
   * Private, so the only way to get an instance is bind or the inflate methods that call it, each
   * of which has already checked all six children for null.
   */
  private DialogCharmFinishBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull CircleImageView no1Avatar, @NonNull TextView no1Nick, @NonNull TextView no1Value,
      @NonNull LinearLayout nodata, @NonNull RecyclerView rvCharm) {
    this.rootView = rootView;
    this.close = close;
    this.no1Avatar = no1Avatar;
    this.no1Nick = no1Nick;
    this.no1Value = no1Value;
    this.nodata = nodata;
    this.rvCharm = rvCharm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCharmFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToParent false, so parent only supplies layout
   * parameters for the root. Attaching is done afterwards with addView, and asking for it with a
   * null parent throws NullPointerException at that call.
   */
  @NonNull
  public static DialogCharmFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_charm_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCharmFinishBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was not
    // found. For example, if no1_nick is absent, close and no1_avatar are found, id becomes
    // R.id.no1_nick and the exception reports that id. Only the first missing view is reported.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.no1_avatar;
      CircleImageView no1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (no1Avatar == null) {
        break missingId;
      }

      id = R.id.no1_nick;
      TextView no1Nick = ViewBindings.findChildViewById(rootView, id);
      if (no1Nick == null) {
        break missingId;
      }

      id = R.id.no1_value;
      TextView no1Value = ViewBindings.findChildViewById(rootView, id);
      if (no1Value == null) {
        break missingId;
      }

      id = R.id.nodata;
      LinearLayout nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.rv_charm;
      RecyclerView rvCharm = ViewBindings.findChildViewById(rootView, id);
      if (rvCharm == null) {
        break missingId;
      }

      return new DialogCharmFinishBinding((RelativeLayout) rootView, close, no1Avatar, no1Nick,
          no1Value, nodata, rvCharm);
    }
    // Reached only through a break, never after a successful return. The numeric id is turned into
    // its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
