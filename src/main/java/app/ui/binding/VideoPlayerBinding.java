/*
 * Binds the layout R.layout.nv to its ConstraintLayout root, an ImageView and a Media3 PlayerView,
 * giving callers typed access to both children. bind looks up R.id.sm and then R.id.a2w and throws
 * with the resource name of the first one found missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class VideoPlayerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * Typed as androidx.media3.ui.PlayerView; the binding only holds the view and attaches no
     * player to it.
     */
    @NonNull
    public final PlayerView playerView;

    private VideoPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
            @NonNull PlayerView playerView) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached but with the parent's layout params; attaching is a separate step so
        // the returned view is the root.
        View root = inflater.inflate(R.layout.nv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPlayerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // ImageDialogBinding also uses R.id.sm, for its ivClose.
            id = R.id.sm;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.a2w;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded.
            return new VideoPlayerBinding((ConstraintLayout) rootView, ivClose, playerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
