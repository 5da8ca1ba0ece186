/*
 * Binds a larger item layout with a ConstraintLayout root and sixteen required children: clickable
 * containers, several image views, a nested ConstraintLayout, a RecyclerView, an SVGAImageView and
 * text views. inflate builds the tree from R.layout.ch and passes it to bind, which looks up every
 * child by id in field order. The first id that cannot be found aborts with a NullPointerException
 * that names it, so a returned instance never holds a null field. Holders can keep the instance
 * and reuse its fields instead of searching the tree again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class MomentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnCall;

  @NonNull
  public final LinearLayout btnChat;

  @NonNull
  public final LinearLayout btnLike;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final AppCompatImageView ivVideoCover;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final ConstraintLayout mediaContent;

  @NonNull
  public final RecyclerView pictureRecyclerView;

  /**
   * Only presence and type are checked here; loading or playing any animation on this view is left
   * to callers.
   */
  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNickName;

  /**
   * Declared as an ImageView, so the view under R.id.ah7 must be an ImageView or subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvRegion;

  @NonNull
  public final TextView tvTranslate;

  private MomentItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnCall,
      @NonNull LinearLayout btnChat, @NonNull LinearLayout btnLike, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivLike, @NonNull ImageView ivMore,
      @NonNull AppCompatImageView ivVideoCover, @NonNull ImageView ivVideoPlay,
      @NonNull ConstraintLayout mediaContent, @NonNull RecyclerView pictureRecyclerView,
      @NonNull SVGAImageView svga, @NonNull TextView tvContent, @NonNull TextView tvLike,
      @NonNull TextView tvNickName, @NonNull ImageView tvRegion, @NonNull TextView tvTranslate) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnChat = btnChat;
    this.btnLike = btnLike;
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoPlay = ivVideoPlay;
    this.mediaContent = mediaContent;
    this.pictureRecyclerView = pictureRecyclerView;
    this.svga = svga;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvNickName = tvNickName;
    this.tvRegion = tvRegion;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; passing attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.ch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order, so when several ids are missing, only the earliest is
      // reported.
      id = R.id.btnCall;
      FrameLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.e6;
      LinearLayout btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.eu;
      LinearLayout btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.u1;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ua;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.vr;
      // The generic lookup result is cast to AppCompatImageView at this assignment; a plain
      // ImageView under this id would throw.
      AppCompatImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.vs;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.zr;
      // findChildViewById searches descendants at any depth, so views placed inside this nested
      // layout are also found by the later lookups.
      ConstraintLayout mediaContent = ViewBindings.findChildViewById(rootView, id);
      if (mediaContent == null) {
        break missingId;
      }

      id = R.id.a2s;
      RecyclerView pictureRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pictureRecyclerView == null) {
        break missingId;
      }

      id = R.id.a9_;
      // A missing view of this library type ends bind here, just as any other missing id would.
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.ach;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.af2;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.ag1;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.ah7;
      ImageView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.ait;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new MomentItemBinding((ConstraintLayout) rootView, btnCall, btnChat, btnLike, ivAvatar,
          ivLike, ivMore, ivVideoCover, ivVideoPlay, mediaContent, pictureRecyclerView, svga,
          tvContent, tvLike, tvNickName, tvRegion, tvTranslate);
    }
    // For example, if the first five views are found but ivMore is not, id holds R.id.ua and that
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
