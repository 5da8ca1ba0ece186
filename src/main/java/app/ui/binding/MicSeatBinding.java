/*
 * Gives typed access to the views of one seat layout, including an SVGA animation view from the
 * svgaplayer library alongside plain images and text. inflate produces the view tree, attaches it
 * only on request and passes the root to bind. bind resolves eight children by id and returns a
 * binding only when each one exists. bind can also be called directly on a root inflated by other
 * code, as long as that root holds the same ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class MicSeatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final LinearLayout integralContainer;

    @NonNull
    public final AppCompatImageView ivAvatarFrame;

    @NonNull
    public final AppCompatImageView ivMute;

    @NonNull
    public final SVGAImageView soundSvga;

    @NonNull
    public final TextView tvIntegral;

    @NonNull
    public final TextView tvMicNo;

    @NonNull
    public final TextView tvNickName;

    /**
     * The constructor is private, so the static factories are the only way to get an instance, and
     * bind checks every view for null before calling it, which keeps each field non-null.
     */
    private MicSeatBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView image, @NonNull LinearLayout integralContainer,
            @NonNull AppCompatImageView ivAvatarFrame, @NonNull AppCompatImageView ivMute,
            @NonNull SVGAImageView soundSvga, @NonNull TextView tvIntegral,
            @NonNull TextView tvMicNo, @NonNull TextView tvNickName) {
        this.rootView = rootView;
        this.image = image;
        this.integralContainer = integralContainer;
        this.ivAvatarFrame = ivAvatarFrame;
        this.ivMute = ivMute;
        this.soundSvga = soundSvga;
        this.tvIntegral = tvIntegral;
        this.tvMicNo = tvMicNo;
        this.tvNickName = tvNickName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // getRoot returns the ConstraintLayout that bind cast, the same object the caller passed
        // in.
        return rootView;
    }

    @NonNull
    public static MicSeatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MicSeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the attach argument fixed at false keeps the return value the inflated
        // root; the flag is honoured by the explicit addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.c2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MicSeatBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.q3;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // Example: if the layout lacked only integralContainer, image resolves, this lookup
            // returns null, and bind throws naming the id set just above, without checking
            // ivAvatarFrame or any later view.
            id = R.id.qu;
            LinearLayout integralContainer = ViewBindings.findChildViewById(rootView, id);
            if (integralContainer == null) {
                break missingId;
            }

            id = R.id.s5;
            AppCompatImageView ivAvatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarFrame == null) {
                break missingId;
            }

            id = R.id.ub;
            AppCompatImageView ivMute = ViewBindings.findChildViewById(rootView, id);
            if (ivMute == null) {
                break missingId;
            }

            id = R.id.a7t;
            // The view under this id must be an SVGAImageView. A view of another type throws
            // ClassCastException instead of the missing-view message.
            SVGAImageView soundSvga = ViewBindings.findChildViewById(rootView, id);
            if (soundSvga == null) {
                break missingId;
            }

            id = R.id.aen;
            TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
            if (tvIntegral == null) {
                break missingId;
            }

            id = R.id.afm;
            TextView tvMicNo = ViewBindings.findChildViewById(rootView, id);
            if (tvMicNo == null) {
                break missingId;
            }

            id = R.id.ag1;
            TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName == null) {
                break missingId;
            }

            return new MicSeatBinding((ConstraintLayout) rootView, image, integralContainer,
                    ivAvatarFrame, ivMute, soundSvga, tvIntegral, tvMicNo, tvNickName);
        }
        // Control reaches here only through a break, so id names a view whose lookup returned
        // null; the normal path leaves through the return inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
