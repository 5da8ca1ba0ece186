/*
 * Wraps a layout whose root is a ConstraintLayout and exposes its avatar image and content text as
 * final fields, so callers need no repeated view searches. Both inflate overloads create the
 * layout and hand the root to bind. Callers with an already inflated root call bind directly,
 * which either returns a complete instance or throws a NullPointerException naming the first child
 * it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageItemBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivAvatar;

  public final TextView tvContent;

  private MessageItemBinding2(ConstraintLayout rootView,
      AppCompatImageView ivAvatar, TextView tvContent) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MessageItemBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MessageItemBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply the root's layout parameters without attaching it;
    // attaching happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.o5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MessageItemBinding2 bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the first missing view;
    // e.g. if ivAvatar is found but R.id.ach is not, the message names R.id.ach's resource.
    missingId: {
      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ach;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new MessageItemBinding2((ConstraintLayout) rootView, ivAvatar, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
