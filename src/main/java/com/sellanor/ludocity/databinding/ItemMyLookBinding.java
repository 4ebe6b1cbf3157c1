/*
 * Gives typed access to the four child views of the item_my_look layout and to its RelativeLayout
 * root. inflate builds the tree from R.layout.item_my_look and passes the root to bind. bind finds
 * icon, lease_day, title and use in that order and hands them to the private constructor. Any
 * missing ID aborts with a NullPointerException naming it, so every field of a built binding is
 * non-null.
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

public final class ItemMyLookBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView leaseDay;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView use;

    private ItemMyLookBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
                              @NonNull TextView leaseDay, @NonNull TextView title, @NonNull TextView use) {
        this.rootView = rootView;
        this.icon = icon;
        this.leaseDay = leaseDay;
        this.title = title;
        this.use = use;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyLookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyLookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflated detached so that the returned view is the item root. When attachToParent is
        // true, parent must be non-null because the root is added to it directly.
        View root = inflater.inflate(R.layout.item_my_look, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout containing all four IDs. A view of another class under one
     * of those IDs, or a root of another class, fails with ClassCastException instead.
     */
    @NonNull
    public static ItemMyLookBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw missingId(rootView, id);
        }

        id = R.id.lease_day;
        TextView leaseDay = ViewBindings.findChildViewById(rootView, id);
        if (leaseDay == null) {
            throw missingId(rootView, id);
        }

        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw missingId(rootView, id);
        }

        id = R.id.use;
        TextView use = ViewBindings.findChildViewById(rootView, id);
        if (use == null) {
            throw missingId(rootView, id);
        }

        return new ItemMyLookBinding((RelativeLayout) rootView, icon, leaseDay, title, use);
    }

    /**
     * The message carries the full resource name of the missing ID, so the error points at the XML
     * ID rather than a number.
     */
    private static NullPointerException missingId(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
