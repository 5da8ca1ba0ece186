/*
 * Gives typed access to nineteen required views of R.layout.hk under a ConstraintLayout root,
 * among them a media3 PlayerView, a TextureView, an SVGAImageView and an AVLoadingIndicatorView.
 * inflate builds the tree and always ends in bind, and bind can also take a tree that is already
 * inflated. bind looks up each child by id in a fixed order, storing the current id first. It
 * returns a binding only when every lookup finds a view; otherwise it throws with the name of the
 * first id not found. The fields are final and set once, so they keep pointing at the views found
 * at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.opensource.svgaplayer.SVGAImageView;
import com.wang.avi.AVLoadingIndicatorView;

public final class LiveCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnAccept;

  @NonNull
  public final FrameLayout btnCall;

  @NonNull
  public final SVGAImageView btnCallSvga;

  @NonNull
  public final FrameLayout btnRefuse;

  @NonNull
  public final CardView cardSmall;

  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final AVLoadingIndicatorView loadview;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextureView ttSmall;

  @NonNull
  public final TextView tvCallStatus;

  /**
   * Declared as LinearLayout, unlike the other tv fields, which are TextView, so callers get
   * container methods here.
   */
  @NonNull
  public final LinearLayout tvLiveStatus;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final ImageView videoCover;

  /**
   * Private. Several parameters share a type, so the argument order must match what bind passes; a
   * swap would still compile but bind the wrong views.
   */
  private LiveCallBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnAccept,
      @NonNull FrameLayout btnCall, @NonNull SVGAImageView btnCallSvga,
      @NonNull FrameLayout btnRefuse, @NonNull CardView cardSmall, @NonNull ImageView ivAccept,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCover, @NonNull ImageView ivPrice,
      @NonNull ImageView ivRegion, @NonNull AVLoadingIndicatorView loadview,
      @NonNull PlayerView playerView, @NonNull TextureView ttSmall, @NonNull TextView tvCallStatus,
      @NonNull LinearLayout tvLiveStatus, @NonNull TextView tvNickname, @NonNull TextView tvPrice,
      @NonNull TextView tvText, @NonNull ImageView videoCover) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCall = btnCall;
    this.btnCallSvga = btnCallSvga;
    this.btnRefuse = btnRefuse;
    this.cardSmall = cardSmall;
    this.ivAccept = ivAccept;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivPrice = ivPrice;
    this.ivRegion = ivRegion;
    this.loadview = loadview;
    this.playerView = playerView;
    this.ttSmall = ttSmall;
    this.tvCallStatus = tvCallStatus;
    this.tvLiveStatus = tvLiveStatus;
    this.tvNickname = tvNickname;
    this.tvPrice = tvPrice;
    this.tvText = tvText;
    this.videoCover = videoCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCallBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent: the root is inflated detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to derive layout params for the root; attaching is
    // always left to the branch below.
    View root = inflater.inflate(R.layout.hk, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so a parent is required whenever
      // attaching is asked for.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCallBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // id is assigned before every lookup, so when a later check breaks out, id names that view.
      // For example, with btnAccept and btnCall found but btnCallSvga absent, id equals R.id.e2.
      id = R.id.g1;
      AppCompatImageView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnCall;
      FrameLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.e2;
      SVGAImageView btnCallSvga = ViewBindings.findChildViewById(rootView, id);
      if (btnCallSvga == null) {
        break missingId;
      }

      id = R.id.ge;
      FrameLayout btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.gr;
      CardView cardSmall = ViewBindings.findChildViewById(rootView, id);
      if (cardSmall == null) {
        break missingId;
      }

      id = R.id.w2;
      ImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.w4;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.wb;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.wq;
      ImageView ivPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice == null) {
        break missingId;
      }

      id = R.id.ws;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.ys;
      AVLoadingIndicatorView loadview = ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      id = R.id.a2w;
      // As with every lookup here, this variable fixes the generic return type. A view of another
      // class under this id throws ClassCastException instead of breaking out.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.abe;
      TextureView ttSmall = ViewBindings.findChildViewById(rootView, id);
      if (ttSmall == null) {
        break missingId;
      }

      id = R.id.ak_;
      TextView tvCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCallStatus == null) {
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

      id = R.id.akz;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.al_;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.azt;
      ImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      // Reached only when all nineteen views were found; the cast requires the layout's top
      // element to be a ConstraintLayout.
      return new LiveCallBinding((ConstraintLayout) rootView, btnAccept, btnCall, btnCallSvga,
          btnRefuse, cardSmall, ivAccept, ivAvatar, ivCover, ivPrice, ivRegion, loadview,
          playerView, ttSmall, tvCallStatus, tvLiveStatus, tvNickname, tvPrice, tvText, videoCover);
    }
    // Turns the stored id into its full resource name. Only the first absent view in lookup order
    // is reported, even if several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout that lacks a required view fails at bind time
    // rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
