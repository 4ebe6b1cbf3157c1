/*
 * Gives typed access to the single number TextView in the item_num_pan layout and to its
 * RelativeLayout root. inflate builds the tree from R.layout.item_num_pan and passes its root to
 * bind. bind looks up R.id.number and throws a NullPointerException naming that ID if it is
 * absent; otherwise it builds the binding.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

/**
 * ViewBinding implementation for item_num_pan.xml
 */
public final class ItemNumPanBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView number;

    private ItemNumPanBinding(@NonNull RelativeLayout rootView, @NonNull TextView number) {
        this.rootView = rootView;
        this.number = number;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNumPanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNumPanBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflated detached so that bind receives the item root. parent is used only for layout
        // params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_num_pan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNumPanBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.number;
        TextView number = ViewBindings.findChildViewById(rootView, id);
        if (number == null) {
            throw missingId(rootView, id);
        }

        // A root that is not a RelativeLayout fails here with ClassCastException, even when number
        // was found.
        return new ItemNumPanBinding((RelativeLayout) rootView, number);
    }

    private static NullPointerException missingId(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
