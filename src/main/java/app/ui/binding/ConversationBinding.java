/*
 * Wraps the FrameLayout root of layout a_ in one typed object, with no child lookups. Both inflate
 * overloads inflate the layout and then go through bind, which checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;

public final class ConversationBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout flConversation;

    private ConversationBinding(FrameLayout rootView, FrameLayout flConversation) {
        this.rootView = rootView;
        this.flConversation = flConversation;
    }

    public static ConversationBinding bind(View rootView) {
        if (rootView == null) {
            // Without this check the cast below would accept null and yield a binding whose root
            // is null.
            throw new NullPointerException("rootView");
        }

        // The root view itself is the conversation container
        FrameLayout flConversation = (FrameLayout) rootView;

        // The same view is passed twice, so getRoot() and flConversation return one object.
        return new ConversationBinding(flConversation, flConversation);
    }

    public static ConversationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConversationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the inflated root, not parent. parent
        // still supplies layout params, and any attachment happens by hand just below.
        View root = inflater.inflate(R.layout.a_, parent, false);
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
