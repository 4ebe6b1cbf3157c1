/*
 * Wraps the dialog_room_charm layout, holding its RelativeLayout root and seven child views as
 * typed public fields. Both inflate overloads lead to the three-argument inflate, which builds the
 * tree and passes its root to bind. bind can also wrap a tree inflated elsewhere. bind finds every
 * child by id before the private constructor runs, so a binding never holds a null view. The first
 * id not found stops the lookups and is reported by name in an exception.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

/**
 * Fields are final and assigned once; in this class only bind calls the private constructor.
 */
public final class DialogRoomCharmBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Typed ImageView; the element with id back must be an ImageView or a subclass for the lookup
     * to succeed.
     */
    public final ImageView back;

    public final LinearLayout body;

    public final ImageView history;

    public final TextView save;

    public final TextView textChose;

    public final TextView title;

    public final ImageView what;

    private DialogRoomCharmBinding(RelativeLayout rootView, ImageView back, LinearLayout body,
            ImageView history, TextView save, TextView textChose, TextView title,
            ImageView what) {
        this.rootView = rootView;
        this.back = back;
        this.body = body;
        this.history = history;
        this.save = save;
        this.textChose = textChose;
        this.title = title;
        this.what = what;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DialogRoomCharmBinding inflate(LayoutInflater inflater) {
        // Null parent and no attachment leave the root detached for the caller to place.
        return inflate(inflater, null, false);
    }

    public static DialogRoomCharmBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false and adds the root manually afterwards, so a true flag
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_room_charm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the ids up in alphabetical order of their names, from back to what; rootView must be a
     * RelativeLayout or the cast at construction throws ClassCastException.
     */
    public static DialogRoomCharmBinding bind(View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.body;
            LinearLayout body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.history;
            ImageView history = ViewBindings.findChildViewById(rootView, id);
            if (history == null) {
                break missingId;
            }

            id = R.id.save;
            TextView save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            // If back, body, history and save are found but text_chose is not, id is left at
            // R.id.text_chose and the message names it; title and what are never searched for.
            id = R.id.text_chose;
            TextView textChose = ViewBindings.findChildViewById(rootView, id);
            if (textChose == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.what;
            ImageView what = ViewBindings.findChildViewById(rootView, id);
            if (what == null) {
                break missingId;
            }

            // Reached only when all seven views were found, so every public field is non-null.
            return new DialogRoomCharmBinding((RelativeLayout) rootView, back, body, history, save,
                    textChose, title, what);
        }
        // Turns the id held at the break into its package:id/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
