/*
 * Wraps a layout whose only bound child is a ViewPager2 under a ConstraintLayout root. inflate
 * inflates the root and optionally attaches it before bind checks for the pager by id. A missing
 * pager throws with its resource name; otherwise the binding holds the root and the pager.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.duoyo.bolo.R;

public final class PrivatePictureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 vpPrivatePicture;

    private PrivatePictureBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewPager2 vpPrivatePicture) {
        this.rootView = rootView;
        this.vpPrivatePicture = vpPrivatePicture;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivatePictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivatePictureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag is applied through addView rather than through the inflater, so a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.np, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivatePictureBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // With a single lookup, any missing-view exception from this bind always names this
            // id.
            id = R.id.b10;
            ViewPager2 vpPrivatePicture = ViewBindings.findChildViewById(rootView, id);
            if (vpPrivatePicture == null) {
                break missingId;
            }

            // The cast happens after the pager is found, so a wrong root type fails with
            // ClassCastException, not with the missing-view message.
            return new PrivatePictureBinding((ConstraintLayout) rootView, vpPrivatePicture);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
