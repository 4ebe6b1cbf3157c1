/*
 * Binds the area layout, R.layout.activity_area, to a back ImageView, a RecyclerView, a search
 * EditText and a LetterSlideBar from this app's view package. inflate creates the tree and hands
 * it to bind, which checks each id under the root in field order and throws on the first absent
 * one. Otherwise bind returns a binding whose four child fields are non-null. The root must be a
 * RelativeLayout.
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
import com.sellanor.ludocity.view.LetterSlideBar;

public final class ActivityAreaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView rvArea;

  @NonNull
  public final EditText search;

  /**
   * A custom view type. The lookup result is assigned to LetterSlideBar, so a view with this id of
   * any other type makes bind throw ClassCastException.
   */
  @NonNull
  public final LetterSlideBar slideBar;

  private ActivityAreaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView rvArea, @NonNull EditText search, @NonNull LetterSlideBar slideBar) {
    this.rootView = rootView;
    this.back = back;
    this.rvArea = rvArea;
    this.search = search;
    this.slideBar = slideBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only provides layout params. addView below needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAreaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rv_area;
      RecyclerView rvArea = ViewBindings.findChildViewById(rootView, id);
      if (rvArea == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // This id is written slideBar in camel case, unlike the snake_case ids above, so renaming it
      // in the layout must be matched here.
      id = R.id.slideBar;
      LetterSlideBar slideBar = ViewBindings.findChildViewById(rootView, id);
      if (slideBar == null) {
        break missingId;
      }

      return new ActivityAreaBinding((RelativeLayout) rootView, back, rvArea, search, slideBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
