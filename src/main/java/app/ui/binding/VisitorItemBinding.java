/*
 * Inflates one layout whose root is a LinearLayout and binds an ImageView and four TextViews under
 * it. Both inflate overloads route through bind. bind resolves the children in field order and
 * throws at the first absent id rather than returning a partly filled holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class VisitorItemBinding implements ViewBinding {
  /**
   * Typed LinearLayout, so getRoot returns a LinearLayout instead of a generic View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVisit;

  /**
   * Private, so instances exist only after bind has confirmed all five children.
   */
  private VisitorItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvId, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvVisit) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvVisit = tvVisit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root itself is returned. When attachToParent is true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.d6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // FollowLeaveBinding binds the same id as AppCompatImageView. Declaring ImageView here
      // accepts that class too, since AppCompatImageView extends ImageView.
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.aek;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.afy;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.ayu;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.az0;
      TextView tvVisit = ViewBindings.findChildViewById(rootView, id);
      if (tvVisit == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a different root class throws
      // ClassCastException here.
      return new VisitorItemBinding((LinearLayout) rootView, ivAvatar, tvId, tvName, tvTime,
          tvVisit);
    }
    // id still holds the lookup that failed. For example, a missing R.id.afy gives "Missing
    // required view with ID: " plus its package:type/entry name, and tvTime and tvVisit are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
