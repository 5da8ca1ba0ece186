/*
 * Holds direct references to the three children of one layout: a confirm TextView, an
 * AppCompatImageView and a content TextView, under a ConstraintLayout root. Both inflate overloads
 * end in bind, and bind can also be called on a view inflated elsewhere. bind checks every
 * required child before it builds the object, so a returned instance never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class ConfirmDialogBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final TextView tvContent;

    /**
     * Private, so instances come only from bind, and only after all three children have been
     * found.
     */
    private ConfirmDialogBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
            @NonNull AppCompatImageView image, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.image = image;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmDialogBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root. With attach
        // set to false it returns the layout root itself, which is then added by hand only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fj, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmDialogBinding2 bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id set for the error message.
        int id;
        // Lookups run in a fixed order and stop at the first absent child. If image is missing, id
        // still holds R.id.q3 at the break, tvContent is never searched, and the exception names
        // that resource.
        missingId: {
            id = R.id.e9;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.q3;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.ach;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // This cast throws ClassCastException when the given root is not a ConstraintLayout.
            return new ConfirmDialogBinding2((ConstraintLayout) rootView, btnConfirm, image, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
