/*
 * Binds R.layout.gp, a ConstraintLayout root containing a required SmartRefreshLayout and a
 * required RecyclerView. bind looks up the RecyclerView first and the refresh layout second,
 * throwing on the first one missing. The binding only holds references and does not connect the
 * list to the refresh layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 带刷新的List列表3
 */
public final class RefreshListBinding3 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    private RefreshListBinding3(@NonNull ConstraintLayout rootView,
                                @NonNull RecyclerView recyclerView,
                                @NonNull SmartRefreshLayout smartRefreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshListBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshListBinding3 inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the returned view is the layout root that bind casts;
        // when attachToParent is true, a non-null parent is required.
        View root = inflater.inflate(R.layout.gp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshListBinding3 bind(@NonNull View rootView) {
        int id;
        // Lookup order decides which id the error names: if both views are absent, only R.id.a4f
        // is reported.
        missingId:
        {
            id = R.id.a4f;
            // RefreshRecyclerBinding uses the same id R.id.a4f for its list, so each layout must
            // keep that id on its RecyclerView for its binding to succeed.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.a7l;
            // findChildViewById searches the subtrees of the root's children, so this view may sit
            // at any depth below the root but is never matched against the root itself.
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type throws ClassCastException.
            return new RefreshListBinding3((ConstraintLayout) rootView, recyclerView, smartRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
