/*
 * Inflates one layout and wraps its ConstraintLayout root together with four typed children: two
 * TextViews, a LinearLayout and an AppCompatImageView. Both inflate overloads end in bind, which
 * resolves each child by id. bind either returns a holder with every field set or throws, so
 * callers never see a partly filled instance.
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

public final class FollowLeaveBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFollowAndLeave;

  @NonNull
  public final TextView btnLeave;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  /**
   * Private, so instances come only from bind, after every child has been checked non-null.
   */
  private FollowLeaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFollowAndLeave, @NonNull TextView btnLeave,
      @NonNull LinearLayout contentView, @NonNull AppCompatImageView ivAvatar) {
    this.rootView = rootView;
    this.btnFollowAndLeave = btnFollowAndLeave;
    this.btnLeave = btnLeave;
    this.contentView = contentView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the root
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent. A non-null parent still supplies layout params. When attachToParent is true, parent
    // must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowLeaveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.eg;
      TextView btnFollowAndLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowAndLeave == null) {
        break missingId;
      }

      id = R.id.es;
      TextView btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.js;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class fails
      // here with ClassCastException.
      return new FollowLeaveBinding((ConstraintLayout) rootView, btnFollowAndLeave, btnLeave,
          contentView, ivAvatar);
    }
    // This line is reached only through a break, so id still holds the lookup that returned null.
    // For example, if the R.id.es child is absent, id stays at that value and the message ends in
    // its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
