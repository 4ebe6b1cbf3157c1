/*
 * Wraps the dialog_notify layout, holding its RelativeLayout root plus three child views: the
 * close image and the text views context and title. Each inflate overload leads to bind, which
 * finds the three views by id and builds the binding only when all of them exist. Otherwise it
 * throws an exception naming the first id it could not find.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class DialogNotifyBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView close;

    /**
     * A TextView, not an android Context, despite the field name.
     */
    public final TextView context;

    public final TextView title;

    private DialogNotifyBinding(RelativeLayout rootView, ImageView close, TextView context,
            TextView title) {
        this.rootView = rootView;
        this.close = close;
        this.context = context;
        this.title = title;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DialogNotifyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogNotifyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached and adds the root only when attachToParent is true, in which case
        // parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_notify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks close, context and title in that alphabetical order; rootView must be a
     * RelativeLayout or the cast below throws ClassCastException.
     */
    public static DialogNotifyBinding bind(View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.context;
            TextView context = ViewBindings.findChildViewById(rootView, id);
            if (context == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // All three lookups succeeded, so none of the public fields is null.
            return new DialogNotifyBinding((RelativeLayout) rootView, close, context, title);
        }
        // If close is found but context is not, id still holds R.id.context here, so the message
        // names context.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
