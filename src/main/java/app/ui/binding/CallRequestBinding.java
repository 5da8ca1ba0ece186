/*
 * Gives typed access to the root and thirteen child views of one inflated layout. Both inflate
 * overloads end in bind, and bind can also wrap a view that was inflated elsewhere. bind looks up
 * each child id in a fixed order. It either builds the instance with every reference filled or
 * throws naming the first id it could not find, so no instance ever holds a missing view. The root
 * must be a ConstraintLayout, because bind casts it.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class CallRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields are final and set once by the private constructor. bind calls that
   * constructor only after every lookup returned non-null, so callers need no null checks.
   */
  @NonNull
  public final AppCompatImageView btnAccept;

  @NonNull
  public final FrameLayout btnRefuse;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final PlayerView playerView;

  /**
   * The declared type is checked when bind assigns the lookup result. If this id belongs to a view
   * that is not a ConstraintLayout, bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout priceFreeTipView;

  @NonNull
  public final TextView tvCallStatus;

  @NonNull
  public final TextView tvFreeNum;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceFreeTip;

  private CallRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnAccept, @NonNull FrameLayout btnRefuse,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCover, @NonNull ImageView ivPrice,
      @NonNull ImageView ivRegion, @NonNull PlayerView playerView,
      @NonNull ConstraintLayout priceFreeTipView, @NonNull TextView tvCallStatus,
      @NonNull TextView tvFreeNum, @NonNull TextView tvNickname, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceFreeTip) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnRefuse = btnRefuse;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivPrice = ivPrice;
    this.ivRegion = ivRegion;
    this.playerView = playerView;
    this.priceFreeTipView = priceFreeTipView;
    this.tvCallStatus = tvCallStatus;
    this.tvFreeNum = tvFreeNum;
    this.tvNickname = tvNickname;
    this.tvPrice = tvPrice;
    this.tvPriceFreeTip = tvPriceFreeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but attaching
    // is left false and done by hand below. Attaching inside inflate would return the parent, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.h4, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallRequestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the failing id. For example,
    // if btnAccept is found but btnRefuse is not, id is R.id.ge when control reaches the error
    // path.
    missingId: {
      id = R.id.g1;
      AppCompatImageView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.ge;
      FrameLayout btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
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

      id = R.id.a2w;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.a32;
      ConstraintLayout priceFreeTipView = ViewBindings.findChildViewById(rootView, id);
      if (priceFreeTipView == null) {
        break missingId;
      }

      id = R.id.ak_;
      TextView tvCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCallStatus == null) {
        break missingId;
      }

      id = R.id.adi;
      TextView tvFreeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeNum == null) {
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

      id = R.id.al0;
      TextView tvPriceFreeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceFreeTip == null) {
        break missingId;
      }

      return new CallRequestBinding((ConstraintLayout) rootView, btnAccept, btnRefuse, ivAvatar,
          ivCover, ivPrice, ivRegion, playerView, priceFreeTipView, tvCallStatus, tvFreeNum,
          tvNickname, tvPrice, tvPriceFreeTip);
    }
    // Converts the numeric id into its resource name for the message. An id the resources cannot
    // resolve makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting by exception rather than returning null means bind never yields a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
