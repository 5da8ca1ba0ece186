/*
 * Holds typed references into layout R.layout.de: a ConstraintLayout root plus six required
 * children, which are two image views, one LinearLayout and three TextViews. The static inflate
 * methods create the tree and pass it to bind. bind is also the entry point for a root inflated
 * elsewhere. It fills every field before the private constructor runs, or throws a
 * NullPointerException naming the first child it could not find.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnlineUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final LinearLayout llOnlineView;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOnlineStatus;

  private OnlineUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull ImageView ivOnlineStatus,
      @NonNull LinearLayout llOnlineView, @NonNull TextView tvId, @NonNull TextView tvNickname,
      @NonNull TextView tvOnlineStatus) {
    // The constructor only stores references; all checking happens in bind, which is its only
    // caller because the constructor is private.
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivOnlineStatus = ivOnlineStatus;
    this.llOnlineView = llOnlineView;
    this.tvId = tvId;
    this.tvNickname = tvNickname;
    this.tvOnlineStatus = tvOnlineStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is created detached, with no parent from
    // which to derive layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.de, parent, false);
    // With attachToParent true, the root is added to parent as its last child, so parent must then
    // be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineUserItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last value survives the break and can
    // be reported after it.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ui;
      ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = R.id.ya;
      LinearLayout llOnlineView = ViewBindings.findChildViewById(rootView, id);
      if (llOnlineView == null) {
        break missingId;
      }

      id = R.id.aek;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.ag2;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.agf;
      TextView tvOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      return new OnlineUserItemBinding((ConstraintLayout) rootView, ivAvatar, ivOnlineStatus,
          llOnlineView, tvId, tvNickname, tvOnlineStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
