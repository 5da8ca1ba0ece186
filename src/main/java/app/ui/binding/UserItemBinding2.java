/*
 * Gives typed access to an item layout under a ConstraintLayout root: five image views, a nickname
 * text and an unread-count text. inflate creates the view tree, optionally attaches it to a
 * parent, and hands it to bind. bind looks up the seven children in order, casting each to its
 * declared type, and throws a NullPointerException naming the first missing id, so every field of
 * a built binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView civAvatar;

  @NonNull
  public final AppCompatImageView ivAvatar1;

  @NonNull
  public final AppCompatImageView ivAvatar2;

  @NonNull
  public final AppCompatImageView ivAvatar3;

  @NonNull
  public final AppCompatImageView ivAvatar4;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvUnreadNum;

  /**
   * Private, so the only instances are those that bind assembles from checked lookups.
   */
  private UserItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView civAvatar, @NonNull AppCompatImageView ivAvatar1,
      @NonNull AppCompatImageView ivAvatar2, @NonNull AppCompatImageView ivAvatar3,
      @NonNull AppCompatImageView ivAvatar4, @NonNull TextView tvNickName,
      @NonNull TextView tvUnreadNum) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivAvatar4 = ivAvatar4;
    this.tvNickName = tvNickName;
    this.tvUnreadNum = tvUnreadNum;
  }

  /**
   * Returns the view that was passed to bind, cast as ConstraintLayout; because the field is
   * final, it is the same object for the binding's lifetime.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that attach the root themselves; no parent layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false, then calling addView, keeps attachment
    // optional; setting the flag to true requires a non-null parent.
    View root = inflater.inflate(R.layout.cc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.hi;
      // Each cast fixes the required widget type, so a view of another type at one of these ids
      // throws ClassCastException, not the missing-view error.
      AppCompatImageView civAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.s0;
      AppCompatImageView ivAvatar1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.s1;
      AppCompatImageView ivAvatar2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.s2;
      AppCompatImageView ivAvatar3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.s3;
      AppCompatImageView ivAvatar4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar4 == null) {
        break missingId;
      }

      id = R.id.ag1;
      TextView tvNickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.aix;
      TextView tvUnreadNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadNum == null) {
        break missingId;
      }

      return new UserItemBinding2((ConstraintLayout) rootView, civAvatar, ivAvatar1, ivAvatar2,
          ivAvatar3, ivAvatar4, tvNickName, tvUnreadNum);
    }
    // Example: if ivAvatar3 is missing, civAvatar, ivAvatar1 and ivAvatar2 are already bound, id
    // stays R.id.s2, and that resource's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
