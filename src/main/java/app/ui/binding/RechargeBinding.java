/*
 * Binds layout cb, whose FrameLayout root exposes a single RecyclerView. bind resolves that child
 * or throws with its id's resource name, and the inflate overloads inflate detached and then bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RechargeBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final RecyclerView rechargeView;

    private RechargeBinding(FrameLayout rootView, RecyclerView rechargeView) {
        this.rootView = rootView;
        this.rechargeView = rechargeView;
    }

    public static RechargeBinding bind(View rootView) {
        int id;
        // Even with one lookup the labeled-block exit is used, so a missing view raises the same
        // kind of exception as in larger bindings.
        missingId: {
            id = R.id.a4c;
            RecyclerView rechargeView = ViewBindings.findChildViewById(rootView, id);
            if (rechargeView == null) {
                break missingId;
            }

            // The root is cast only after the child is found, so an absent RecyclerView is
            // reported before a wrong root type.
            return new RechargeBinding((FrameLayout) rootView, rechargeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RechargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RechargeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as cb's root; with attachToParent true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.cb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
