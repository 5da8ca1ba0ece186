/*
 * Binds a LinearLayout-rooted row that holds an avatar image, a tag image and four text views, and
 * exposes them as public final fields. Both inflate overloads inflate the layout and then call
 * bind, which can also be called directly on an existing view. bind finds the six children in
 * field order and builds the instance only when all of them exist; otherwise it throws
 * NullPointerException naming the missing ID. The references are fixed at construction, and
 * nothing re-queries the tree afterwards.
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

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView civAvatar;

  @NonNull
  public final AppCompatImageView friendTag;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnreadNum;

  private MessageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView civAvatar,
      @NonNull AppCompatImageView friendTag, @NonNull TextView tvContent,
      @NonNull TextView tvNickName, @NonNull TextView tvTime, @NonNull TextView tvUnreadNum) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.friendTag = friendTag;
    this.tvContent = tvContent;
    this.tvNickName = tvNickName;
    this.tvTime = tvTime;
    this.tvUnreadNum = tvUnreadNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater gets no container to derive LayoutParams from, and the root
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching is done separately, so bind always
    // receives the row root and not the parent.
    View root = inflater.inflate(R.layout.ca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block acts as the failure exit: any break skips the constructor call and falls
    // through to the exception, with id still holding the ID that was being looked up.
    missingId: {
      id = R.id.hi;
      // Uses the same ID constant, R.id.hi, as CoinProgressBinding, but types it as ImageView. Any
      // ImageView subclass found there is accepted, because the generic result is cast on
      // assignment.
      ImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.ot;
      // The view behind this ID must be an AppCompatImageView or a subclass of it, or the
      // assignment throws ClassCastException.
      AppCompatImageView friendTag = ViewBindings.findChildViewById(rootView, id);
      if (friendTag == null) {
        break missingId;
      }

      id = R.id.ach;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.ag1;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.aic;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.aix;
      TextView tvUnreadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadNum == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout.
      return new MessageItemBinding((LinearLayout) rootView, civAvatar, friendTag, tvContent,
          tvNickName, tvTime, tvUnreadNum);
    }
    // Example: if the first five lookups succeed and tvUnreadNum is absent, id still holds
    // R.id.aix, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
