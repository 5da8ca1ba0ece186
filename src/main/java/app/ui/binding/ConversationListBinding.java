/*
 * Holds typed references to the views of one inflated layout, so callers reach the list, its
 * pull-to-refresh wrapper and the title without repeated lookups. Either inflate overload inflates
 * the layout and hands the root to bind. bind finds each required child by id in a fixed order and
 * stops at the first one that is missing; otherwise it builds the immutable binding. The root
 * itself fills both rootView and containerFm, so those two fields always refer to the same
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.syveza.view.MyRecyclerView;
import app.duoyo.bolo.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ConversationListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout containerFm;

    @NonNull
    public final MyRecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final TextView tvTitle;

    private ConversationListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout containerFm, @NonNull MyRecyclerView recyclerView,
            @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.containerFm = containerFm;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConversationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConversationListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for it, while attachToParent is
        // applied by hand below, so the returned root is always the inflated view; a true flag
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.f4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConversationListBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // containerFm is the root cast, not a child lookup, so a root of another type throws
            // ClassCastException here before any id is checked.
            ConstraintLayout containerFm = (ConstraintLayout) rootView;

            id = R.id.a4f;
            MyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.a7l;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.aih;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ConversationListBinding((ConstraintLayout) rootView, containerFm,
                    recyclerView, smartRefreshLayout, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
