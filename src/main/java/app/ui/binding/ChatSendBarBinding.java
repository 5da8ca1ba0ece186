/*
 * Binds a layout that holds a TextView and a RecyclerView under a ConstraintLayout root, either by
 * inflating the layout first or by wrapping a view that is already inflated. Both inflate
 * overloads lead into bind, which looks up each required child by id in a fixed order. It returns
 * a binding holding both children, or throws with the name of the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class ChatSendBarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView btnSend;

  public final RecyclerView recyclerView;

  private ChatSendBarBinding(ConstraintLayout rootView, TextView btnSend,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChatSendBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatSendBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root rather than the parent, and
    // parent only supplies layout params here. Attaching, when asked for, happens separately
    // below.
    View root = inflater.inflate(R.layout.o6, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatSendBarBinding bind(View rootView) {
    // Each lookup records its id first, so a missing child can be named in the exception.
    int id;
    missingId: {
      id = R.id.fr;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.a4f;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout,
      // even when both children were found.
      return new ChatSendBarBinding((ConstraintLayout) rootView, btnSend, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
