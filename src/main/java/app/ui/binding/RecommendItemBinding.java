/*
 * Exposes fourteen views of a ConstraintLayout-rooted layout as final fields, among them an
 * SVGAImageView, nested layouts, and text and image views. inflate creates the tree and passes its
 * root to bind. bind looks up each child by ID in declaration order and constructs the holder only
 * if every lookup returned a view. The first child not found ends binding with a
 * NullPointerException that names its resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Implements ViewBinding so the root can be obtained generically via getRoot.
 */
public final class RecommendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnCall;

  @NonNull
  public final ImageView btnChat;

  @NonNull
  public final ImageView ivRegion;

  /**
   * Typed as plain View, so callers get no subclass methods without a cast.
   */
  @NonNull
  public final View ivStatus;

  @NonNull
  public final AppCompatImageView ivVideoCover;

  @NonNull
  public final ConstraintLayout normalLayout;

  @NonNull
  public final AppCompatImageView rivHomeVideoRecommendAvatar;

  @NonNull
  public final LinearLayout statusView;

  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final LinearLayout tvLiveStatus;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final FrameLayout videoCover;

  /**
   * Private and called only from bind, after all fourteen children were checked non-null.
   */
  private RecommendItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnCall,
      @NonNull ImageView btnChat, @NonNull ImageView ivRegion, @NonNull View ivStatus,
      @NonNull AppCompatImageView ivVideoCover, @NonNull ConstraintLayout normalLayout,
      @NonNull AppCompatImageView rivHomeVideoRecommendAvatar, @NonNull LinearLayout statusView,
      @NonNull SVGAImageView svga, @NonNull LinearLayout tvLiveStatus, @NonNull TextView tvNickname,
      @NonNull TextView tvRegion, @NonNull TextView tvStatus, @NonNull FrameLayout videoCover) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnChat = btnChat;
    this.ivRegion = ivRegion;
    this.ivStatus = ivStatus;
    this.ivVideoCover = ivVideoCover;
    this.normalLayout = normalLayout;
    this.rivHomeVideoRecommendAvatar = rivHomeVideoRecommendAvatar;
    this.statusView = statusView;
    this.svga = svga;
    this.tvLiveStatus = tvLiveStatus;
    this.tvNickname = tvNickname;
    this.tvRegion = tvRegion;
    this.tvStatus = tvStatus;
    this.videoCover = videoCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params, and passing false keeps the return
    // value the new root. A true attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.cl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block skips the constructor and falls through to the error path
    // with id still set to the failing lookup.
    missingId: {
      id = R.id.btnCall;
      FrameLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.e6;
      ImageView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.ws;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.wu;
      // Requesting View accepts whatever class sits under this ID, so unlike the other lookups
      // this one cannot fail on type.
      View ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.vr;
      AppCompatImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.a1u;
      ConstraintLayout normalLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalLayout == null) {
        break missingId;
      }

      id = R.id.a4u;
      AppCompatImageView rivHomeVideoRecommendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivHomeVideoRecommendAvatar == null) {
        break missingId;
      }

      id = R.id.a8u;
      LinearLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.a9_;
      // The generic lookup casts to the local type, so a view of a different class under this ID
      // throws ClassCastException instead of reaching the null check.
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.af3;
      LinearLayout tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.akv;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.al3;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.ai0;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.azt;
      FrameLayout videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new RecommendItemBinding((ConstraintLayout) rootView, btnCall, btnChat, ivRegion,
          ivStatus, ivVideoCover, normalLayout, rivHomeVideoRecommendAvatar, statusView, svga,
          tvLiveStatus, tvNickname, tvRegion, tvStatus, videoCover);
    }
    // The message is the fixed prefix followed by the name getResourceName returns for id. So a
    // failing tvStatus lookup reports the resource name of R.id.ai0, not its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
