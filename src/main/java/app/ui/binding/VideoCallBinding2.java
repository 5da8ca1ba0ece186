/*
 * Binds layout R.layout.h5 to typed fields. inflate creates the tree and passes its root to bind,
 * which looks up sixteen required children by id. These include a media3 PlayerView, a loading
 * indicator, a HorizontalScrollView, a FreeView and several text and image views. bind only finds
 * views; it attaches no player, sets no text and starts no animation, so callers do all of that
 * through the public fields. Either every field is filled or bind throws, naming the first missing
 * id in field order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.syveza.app.mvp.view.FreeView;
import com.wang.avi.AVLoadingIndicatorView;

public final class VideoCallBinding2 implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts to ConstraintLayout, so the layout's
   * root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnCamera;

  @NonNull
  public final FrameLayout btnStop;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCamera;

  @NonNull
  public final AppCompatImageView ivRegion;

  @NonNull
  public final AVLoadingIndicatorView loading;

  /**
   * bind gives this view no player, and PlayerView shows no media until a caller sets one.
   */
  @NonNull
  public final PlayerView playerView;

  /**
   * Bound independently of the tvSayHi text views; bind does not check that they sit inside this
   * scroll view.
   */
  @NonNull
  public final HorizontalScrollView sayHiView;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final FreeView tvPlayView;

  @NonNull
  public final TextView tvSayHi;

  @NonNull
  public final TextView tvSayHi1;

  @NonNull
  public final TextView tvSayHi2;

  @NonNull
  public final TextView tvSayHi3;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  /**
   * Reached only from bind after all sixteen lookups succeed, which keeps every NonNull field
   * non-null.
   */
  private VideoCallBinding2(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnCamera,
      @NonNull FrameLayout btnStop, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivCamera, @NonNull AppCompatImageView ivRegion,
      @NonNull AVLoadingIndicatorView loading, @NonNull PlayerView playerView,
      @NonNull HorizontalScrollView sayHiView, @NonNull TextView tvNickName,
      @NonNull FreeView tvPlayView, @NonNull TextView tvSayHi, @NonNull TextView tvSayHi1,
      @NonNull TextView tvSayHi2, @NonNull TextView tvSayHi3, @NonNull TextView tvTime,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnStop = btnStop;
    this.ivAvatar = ivAvatar;
    this.ivCamera = ivCamera;
    this.ivRegion = ivRegion;
    this.loading = loading;
    this.playerView = playerView;
    this.sayHiView = sayHiView;
    this.tvNickName = tvNickName;
    this.tvPlayView = tvPlayView;
    this.tvSayHi = tvSayHi;
    this.tvSayHi1 = tvSayHi1;
    this.tvSayHi2 = tvSayHi2;
    this.tvSayHi3 = tvSayHi3;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root takes no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns this layout's root rather than parent; parent, if given,
    // still sets the root's layout params.
    View root = inflater.inflate(R.layout.h5, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCallBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so the exception reports the earliest missing view even when
    // several are absent.
    missingId: {
      id = R.id.g2;
      FrameLayout btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      FrameLayout btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.w8;
      AppCompatImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.uy;
      AppCompatImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.yo;
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.a2w;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.a6c;
      HorizontalScrollView sayHiView = ViewBindings.findChildViewById(rootView, id);
      if (sayHiView == null) {
        break missingId;
      }

      id = R.id.ag1;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.agi;
      FreeView tvPlayView = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayView == null) {
        break missingId;
      }

      // The four say-hi text views are checked one by one; losing any single one, say tvSayHi2,
      // fails bind even with the rest present.
      id = R.id.ahl;
      TextView tvSayHi = ViewBindings.findChildViewById(rootView, id);
      if (tvSayHi == null) {
        break missingId;
      }

      id = R.id.ahm;
      TextView tvSayHi1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSayHi1 == null) {
        break missingId;
      }

      id = R.id.ahn;
      TextView tvSayHi2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSayHi2 == null) {
        break missingId;
      }

      id = R.id.aho;
      TextView tvSayHi3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSayHi3 == null) {
        break missingId;
      }

      id = R.id.aic;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.aie;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound view is not a ConstraintLayout.
      return new VideoCallBinding2((ConstraintLayout) rootView, btnCamera, btnStop, ivAvatar,
          ivCamera, ivRegion, loading, playerView, sayHiView, tvNickName, tvPlayView, tvSayHi,
          tvSayHi1, tvSayHi2, tvSayHi3, tvTime, tvTip);
    }
    // Example: if playerView is missing, the six lookups before it pass, id holds R.id.a2w, and
    // the later nine views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
