/*
 * Gathers layout c0's root and seven children: a CharmTagView, a WealthTagView, four
 * AppCompatImageViews and a nickname TextView. bind searches for each id beneath the given root,
 * stops at the first that is absent and throws with that id's resource name. Otherwise it casts
 * the root and builds the binding. The inflate overloads both end in bind, so a layout lacking any
 * of these ids fails at inflation time, not later on first use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.syveza.chatroom.view.CharmTagView;
import app.cylatix.syveza.chatroom.view.WealthTagView;
import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileCardBinding implements ViewBinding {
    /**
     * Private and read only through getRoot(), which is typed ConstraintLayout so callers need no
     * cast.
     */
    private final ConstraintLayout rootView;

    public final CharmTagView charmTagView;

    public final AppCompatImageView ivAgree;

    public final AppCompatImageView ivAvatar;

    public final AppCompatImageView ivIdentity;

    public final AppCompatImageView ivReject;

    public final TextView tvNickName;

    public final WealthTagView wealthTagView;

    private ProfileCardBinding(ConstraintLayout rootView, CharmTagView charmTagView,
            AppCompatImageView ivAgree, AppCompatImageView ivAvatar,
            AppCompatImageView ivIdentity, AppCompatImageView ivReject, TextView tvNickName,
            WealthTagView wealthTagView) {
        this.rootView = rootView;
        this.charmTagView = charmTagView;
        this.ivAgree = ivAgree;
        this.ivAvatar = ivAvatar;
        this.ivIdentity = ivIdentity;
        this.ivReject = ivReject;
        this.tvNickName = tvNickName;
        this.wealthTagView = wealthTagView;
    }

    public static ProfileCardBinding bind(View rootView) {
        int id;
        // id is reassigned before every lookup so that, on a break, it identifies the view whose
        // lookup returned null.
        missingId: {
            id = R.id.h5;
            // The custom view classes are checked by the implicit cast on assignment; an id bound
            // to another class throws ClassCastException here.
            CharmTagView charmTagView = ViewBindings.findChildViewById(rootView, id);
            if (charmTagView == null) {
                break missingId;
            }

            id = R.id.rx;
            AppCompatImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
            if (ivAgree == null) {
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

            id = R.id.uz;
            AppCompatImageView ivReject = ViewBindings.findChildViewById(rootView, id);
            if (ivReject == null) {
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

            // Reached only when all seven lookups succeeded; the root cast then requires c0's top
            // element to be a ConstraintLayout.
            return new ProfileCardBinding((ConstraintLayout) rootView, charmTagView, ivAgree,
                    ivAvatar, ivIdentity, ivReject, tvNickName, wealthTagView);
        }
        // Shared failure path for every break above: the message carries the resource name of the
        // first id not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ProfileCardBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflater does not turn the root element's layout_ attributes
        // into layout params.
        return inflate(inflater, null, false);
    }

    public static ProfileCardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the returned view as c0's root rather than the parent, which is
        // what bind must receive.
        View root = inflater.inflate(R.layout.c0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same view bind was given, already cast.
        return rootView;
    }
}
