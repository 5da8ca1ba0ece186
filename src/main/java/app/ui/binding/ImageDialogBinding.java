/*
 * Binds the layout R.layout.ei, a ConstraintLayout with three AppCompatImageView children, to
 * final fields. bind looks the three up in the order bg1, bg2, ivClose and stops at the first one
 * missing, turning its id into a resource name for the NullPointerException message. inflate only
 * creates the tree and defers to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class ImageDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView bg1;

    @NonNull
    public final AppCompatImageView bg2;

    @NonNull
    public final AppCompatImageView ivClose;

    private ImageDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bg1,
            @NonNull AppCompatImageView bg2, @NonNull AppCompatImageView ivClose) {
        this.rootView = rootView;
        this.bg1 = bg1;
        this.bg2 = bg2;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ei, parent, false);
        if (attachToParent) {
            // parent must be non-null here; addView places the root as the parent's last child.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If bg1 is missing, the block exits with id still R.id.d6, and the lookups for
            // R.id.d7 and R.id.sm never run.
            id = R.id.d6;
            AppCompatImageView bg1 = ViewBindings.findChildViewById(rootView, id);
            if (bg1 == null) {
                break missingId;
            }
            id = R.id.d7;
            AppCompatImageView bg2 = ViewBindings.findChildViewById(rootView, id);
            if (bg2 == null) {
                break missingId;
            }
            id = R.id.sm;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // All three children are known to be non-null at this point; the cast of the root is
            // the one step that can still throw.
            return new ImageDialogBinding((ConstraintLayout) rootView, bg1, bg2, ivClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
