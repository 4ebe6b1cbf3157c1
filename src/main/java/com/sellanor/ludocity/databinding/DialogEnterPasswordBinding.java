/*
 * Binds the dialog_enter_password layout, a RelativeLayout root holding the chouxiang and forgot
 * text views, a close image, six CircleImageViews pass1 to pass6 and the rvNum RecyclerView.
 * inflate creates the tree and passes it to bind. bind finds all ten children by id, in order,
 * before the private constructor stores them. Every field is final and non-null once an instance
 * exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogEnterPasswordBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind's cast makes a RelativeLayout top element a requirement of the
   * layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chouxiang;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView forgot;

  /**
   * pass1 to pass6 are six separate fields rather than an array. Code that updates them in turn
   * has to name each one, and they map one to one to ids pass_1 to pass_6.
   */
  @NonNull
  public final CircleImageView pass1;

  @NonNull
  public final CircleImageView pass2;

  @NonNull
  public final CircleImageView pass3;

  @NonNull
  public final CircleImageView pass4;

  @NonNull
  public final CircleImageView pass5;

  @NonNull
  public final CircleImageView pass6;

  /**
   * rvNum is only located here. Its adapter and layout manager have to be set by the caller.
   */
  @NonNull
  public final RecyclerView rvNum;

  private DialogEnterPasswordBinding(@NonNull RelativeLayout rootView, @NonNull TextView chouxiang,
      @NonNull ImageView close, @NonNull TextView forgot, @NonNull CircleImageView pass1,
      @NonNull CircleImageView pass2, @NonNull CircleImageView pass3, @NonNull CircleImageView pass4,
      @NonNull CircleImageView pass5, @NonNull CircleImageView pass6, @NonNull RecyclerView rvNum) {
    this.rootView = rootView;
    this.chouxiang = chouxiang;
    this.close = close;
    this.forgot = forgot;
    this.pass1 = pass1;
    this.pass2 = pass2;
    this.pass3 = pass3;
    this.pass4 = pass4;
    this.pass5 = pass5;
    this.pass6 = pass6;
    this.rvNum = rvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the result is detached and the caller decides where the root goes.
   */
  @NonNull
  public static DialogEnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached, then added with addView when attachToParent is true. That
   * path needs a non-null parent.
   */
  @NonNull
  public static DialogEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_enter_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run chouxiang, close, forgot, pass_1 to pass_6, then rv_num. If pass_4 is missing,
    // six views are found first, the break leaves id at R.id.pass_4, and the exception names it. A
    // later missing rv_num would show only once pass_4 exists.
    missingId: {
      id = R.id.chouxiang;
      TextView chouxiang = ViewBindings.findChildViewById(rootView, id);
      if (chouxiang == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.forgot;
      TextView forgot = ViewBindings.findChildViewById(rootView, id);
      if (forgot == null) {
        break missingId;
      }

      id = R.id.pass_1;
      CircleImageView pass1 = ViewBindings.findChildViewById(rootView, id);
      if (pass1 == null) {
        break missingId;
      }

      id = R.id.pass_2;
      CircleImageView pass2 = ViewBindings.findChildViewById(rootView, id);
      if (pass2 == null) {
        break missingId;
      }

      id = R.id.pass_3;
      CircleImageView pass3 = ViewBindings.findChildViewById(rootView, id);
      if (pass3 == null) {
        break missingId;
      }

      id = R.id.pass_4;
      CircleImageView pass4 = ViewBindings.findChildViewById(rootView, id);
      if (pass4 == null) {
        break missingId;
      }

      id = R.id.pass_5;
      CircleImageView pass5 = ViewBindings.findChildViewById(rootView, id);
      if (pass5 == null) {
        break missingId;
      }

      id = R.id.pass_6;
      CircleImageView pass6 = ViewBindings.findChildViewById(rootView, id);
      if (pass6 == null) {
        break missingId;
      }

      id = R.id.rv_num;
      RecyclerView rvNum = ViewBindings.findChildViewById(rootView, id);
      if (rvNum == null) {
        break missingId;
      }

      // Argument order must match the constructor, since pass1 to pass6 share one type and a
      // mix-up would still compile.
      return new DialogEnterPasswordBinding((RelativeLayout) rootView, chouxiang, close, forgot,
          pass1, pass2, pass3, pass4, pass5, pass6, rvNum);
    }
    // Only a break reaches this line. id still holds the missing view, and it is turned into a
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
