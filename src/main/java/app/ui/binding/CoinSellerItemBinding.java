/*
 * Wraps one inflated instance of layout b3 and hands out its avatar, chat frame, region icon,
 * three text views and a status view as final fields. Both inflate overloads create the root
 * detached, optionally add it to the parent, and then pass it to bind, the only place the fields
 * are looked up. bind checks the children in a fixed order. It either builds the binding with
 * every field non-null or throws, naming the first absent id, so callers read the fields without
 * null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.common.view.CircleImageView;

/**
 * Binding for one user row; all seven views are required and found once in bind.
 */
public final class CoinSellerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final FrameLayout flChat;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final View viewOnlineStatus;

  private CoinSellerItemBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView civAvatar,
      @NonNull FrameLayout flChat, @NonNull ImageView ivRegion, @NonNull TextView tvNickname,
      @NonNull TextView tvOnline, @NonNull TextView tvRegion, @NonNull View viewOnlineStatus) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.flChat = flChat;
    this.ivRegion = ivRegion;
    this.tvNickname = tvNickname;
    this.tvOnline = tvOnline;
    this.tvRegion = tvRegion;
    this.viewOnlineStatus = viewOnlineStatus;
  }

  /**
   * Returns the same root that bind received, so the view from getRoot and the field views always
   * belong to one tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the caller gets a detached root and must add it to a
   * container itself.
   */
  @NonNull
  public static CoinSellerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinSellerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate(inflater) passes a null parent, so the root gets no layout params from a parent.
    View root = inflater.inflate(R.layout.b3, parent, false);
    // Attaching here after inflation has the same result as attaching during inflation but keeps
    // the flow uniform.
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinSellerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup leaves this block early, with id holding the missing view.
    missingId: {
      id = R.id.hi;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup. In that case this first check fails and R.id.hi is
      // the id reported.
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.o4;
      FrameLayout flChat = ViewBindings.findChildViewById(rootView, id);
      if (flChat == null) {
        break missingId;
      }

      id = R.id.uy;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.ag2;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.age;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.ah7;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.b06;
      // Declared as plain View, so the type of this child is not checked.
      View viewOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewOnlineStatus == null) {
        break missingId;
      }

      // Casting requires rootView to be a ConstraintLayout, or bind throws a ClassCastException.
      return new CoinSellerItemBinding((ConstraintLayout) rootView, civAvatar, flChat, ivRegion,
          tvNickname, tvOnline, tvRegion, viewOnlineStatus);
    }
    // Reached only after a break, never after a successful construction.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in package:type/entry form, and throwing here
    // means no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
