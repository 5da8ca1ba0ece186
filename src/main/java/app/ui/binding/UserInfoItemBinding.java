/*
 * Binds the layout R.layout.c8, whose ConstraintLayout root holds a CharmTagView, two
 * AppCompatImageViews, a TextView and a WealthTagView. inflate builds the tree and passes it to
 * bind. bind finds the five children in field order and either returns a binding with every field
 * set or throws NullPointerException naming the first id it could not find.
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

import app.cylatix.syveza.chatroom.view.CharmTagView;
import app.cylatix.syveza.chatroom.view.WealthTagView;
import app.duoyo.bolo.R;

public final class UserInfoItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as CharmTagView; the generic lookup result is cast on assignment, so a view of another
     * class under R.id.h5 fails with ClassCastException rather than the missing-view message.
     */
    @NonNull
    public final CharmTagView charmTagView;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivIdentity;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final WealthTagView wealthTagView;

    private UserInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull CharmTagView charmTagView,
            @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivIdentity,
            @NonNull TextView tvNickName, @NonNull WealthTagView wealthTagView) {
        this.rootView = rootView;
        this.charmTagView = charmTagView;
        this.ivAvatar = ivAvatar;
        this.ivIdentity = ivIdentity;
        this.tvNickName = tvNickName;
        this.wealthTagView = wealthTagView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so the binding receives the root view itself; addView below attaches
        // it only on request.
        View root = inflater.inflate(R.layout.c8, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserInfoItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Assigning id first means a break reports R.id.h5 when charmTagView is the missing
            // view, or a later id otherwise.
            id = R.id.h5;
            CharmTagView charmTagView = ViewBindings.findChildViewById(rootView, id);
            if (charmTagView == null) {
                break missingId;
            }
            id = R.id.ivAvatar;
            AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.ts;
            AppCompatImageView ivIdentity = ViewBindings.findChildViewById(rootView, id);
            if (ivIdentity == null) {
                break missingId;
            }
            id = R.id.ag1;
            TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName == null) {
                break missingId;
            }
            id = R.id.b12;
            WealthTagView wealthTagView = ViewBindings.findChildViewById(rootView, id);
            if (wealthTagView == null) {
                break missingId;
            }

            // All five children were found; the root cast to ConstraintLayout is the last step
            // that can fail.
            return new UserInfoItemBinding((ConstraintLayout) rootView, charmTagView, ivAvatar, ivIdentity,
                    tvNickName, wealthTagView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
