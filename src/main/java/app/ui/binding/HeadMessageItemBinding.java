/*
 * Wraps the layout R.layout.bn, whose ConstraintLayout root holds an ImageView and a plain View,
 * in a binding with a final field for each. The inflate overloads create the tree, and bind finds
 * both children by id, throwing NullPointerException with the resource name if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class HeadMessageItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    /**
     * Typed as View, so any widget class carrying R.id.azg in the layout satisfies the lookup.
     */
    @NonNull
    public final View vHeadMessageActive;

    private HeadMessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
            @NonNull View vHeadMessageActive) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.vHeadMessageActive = vHeadMessageActive;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeadMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeadMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached so the return value is the inflated root; attaching
        // happens afterwards, and only when asked.
        View root = inflater.inflate(R.layout.bn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeadMessageItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // ViewBindings.findChildViewById searches the root's children and their descendants,
            // not the root itself, so an id placed on the root would not be found.
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.azg;
            View vHeadMessageActive = ViewBindings.findChildViewById(rootView, id);
            if (vHeadMessageActive == null) {
                break missingId;
            }

            return new HeadMessageItemBinding((ConstraintLayout) rootView, ivAvatar, vHeadMessageActive);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
