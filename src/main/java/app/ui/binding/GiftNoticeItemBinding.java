/*
 * Holds typed references to seven views of one inflated layout under a FrameLayout root: a
 * Barrier, a CircleImageView, a nested ConstraintLayout, an ImageView and three TextViews. inflate
 * loads the layout and hands the root to bind, which looks the views up by id in declaration order
 * and throws as soon as one is absent. The fields are final and set only by the private
 * constructor, so an instance stays tied to the one view tree it was built from. Binding another
 * tree takes a fresh call to bind.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.base.common.view.CircleImageView;

public final class GiftNoticeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier barGiftName;

  @NonNull
  public final CircleImageView civGiftAvatar;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftNickName;

  private GiftNoticeItemBinding(@NonNull FrameLayout rootView, @NonNull Barrier barGiftName,
      @NonNull CircleImageView civGiftAvatar, @NonNull ConstraintLayout content,
      @NonNull ImageView ivGift, @NonNull TextView tvGiftCount, @NonNull TextView tvGiftName,
      @NonNull TextView tvGiftNickName) {
    this.rootView = rootView;
    this.barGiftName = barGiftName;
    this.civGiftAvatar = civGiftAvatar;
    this.content = content;
    this.ivGift = ivGift;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftName = tvGiftName;
    this.tvGiftNickName = tvGiftNickName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.du, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument overload passes null with
    // false, so this branch does not run for it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftNoticeItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.cz;
      // The lookup result is cast to the declared local type at this assignment, so a view of
      // another class under R.id.cz fails with ClassCastException rather than breaking to the
      // error path.
      Barrier barGiftName = ViewBindings.findChildViewById(rootView, id);
      if (barGiftName == null) {
        break missingId;
      }

      id = R.id.hk;
      CircleImageView civGiftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civGiftAvatar == null) {
        break missingId;
      }

      id = R.id.jq;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.t5;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.adv;
      TextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvGiftNickName;
      TextView tvGiftNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNickName == null) {
        break missingId;
      }

      // The order of constructor arguments must match the private constructor's parameters, which
      // are assigned field by field; swapping two same-typed TextViews would compile but bind the
      // wrong views.
      return new GiftNoticeItemBinding((FrameLayout) rootView, barGiftName, civGiftAvatar, content,
          ivGift, tvGiftCount, tvGiftName, tvGiftNickName);
    }
    // Worked case: R.id.cz, R.id.hk and R.id.jq resolve, R.id.t5 returns null, so the block breaks
    // with id equal to R.id.t5 and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
