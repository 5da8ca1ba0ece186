/*
 * Gives typed access to the children of one inflated layout: four image views, a LinearLayout and
 * three text views. Both inflate overloads end in bind, which finds the eight children in a fixed
 * order and only then builds the binding through the private constructor. A missing child stops it
 * with an exception naming the id.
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

public final class FriendRequestItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAccept;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivGender;

  @NonNull
  public final AppCompatImageView ivReject;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvNickname;

  /**
   * Private so that a binding exists only after bind has found all eight children.
   */
  private FriendRequestItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAccept, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivGender, @NonNull AppCompatImageView ivReject,
      @NonNull LinearLayout llGender, @NonNull TextView tvAge, @NonNull TextView tvId,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivAccept = ivAccept;
    this.ivAvatar = ivAvatar;
    this.ivGender = ivGender;
    this.ivReject = ivReject;
    this.llGender = llGender;
    this.tvAge = tvAge;
    this.tvId = tvId;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent, if given, only supplies layout params. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.b_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so a missing child throws with the root already attached.
    return bind(root);
  }

  @NonNull
  public static FriendRequestItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Example: with R.id.rv, R.id.ivAvatar and R.id.t4 found but R.id.uz missing, the break leaves
    // id at R.id.uz. llGender and the text lookups are skipped, and the message names R.id.uz.
    missingId: {
      id = R.id.rv;
      AppCompatImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.t4;
      AppCompatImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.uz;
      AppCompatImageView ivReject = ViewBindings.findChildViewById(rootView, id);
      if (ivReject == null) {
        break missingId;
      }

      id = R.id.xq;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.abi;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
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

      // The cast needs the layout root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown here.
      return new FriendRequestItemBinding((ConstraintLayout) rootView, ivAccept, ivAvatar, ivGender,
          ivReject, llGender, tvAge, tvId, tvNickname);
    }
    // id is whatever lookup broke out, turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
