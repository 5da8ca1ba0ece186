/*
 * Binds the lucky-gift layout to eleven typed view references, including two SVGAImageViews, a
 * nested ConstraintLayout and several TextViews and image views. Callers use inflate to build and
 * bind in one call, or pass an already inflated root to bind. bind checks each id in turn and
 * stops at the first one not found, throwing with that id's name. On success it builds a holder
 * whose fields are all final and non-null, and getRoot returns the root it was given.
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

import com.opensource.svgaplayer.SVGAImageView;

public final class LuckyGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLose;

  @NonNull
  public final AppCompatImageView ivWin;

  @NonNull
  public final AppCompatImageView luckyGiftBg1;

  @NonNull
  public final ConstraintLayout luckyGiftBg2;

  @NonNull
  public final LinearLayout luckyGiftCountContainer;

  @NonNull
  public final SVGAImageView luckyGiftLeftSvga;

  @NonNull
  public final SVGAImageView luckyGiftRightSvga;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvLose;

  @NonNull
  public final TextView tvLuckyGiftCount;

  @NonNull
  public final TextView tvWin;

  private LuckyGiftBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivLose,
      @NonNull AppCompatImageView ivWin, @NonNull AppCompatImageView luckyGiftBg1,
      @NonNull ConstraintLayout luckyGiftBg2, @NonNull LinearLayout luckyGiftCountContainer,
      @NonNull SVGAImageView luckyGiftLeftSvga, @NonNull SVGAImageView luckyGiftRightSvga,
      @NonNull TextView tvCenter, @NonNull TextView tvLose, @NonNull TextView tvLuckyGiftCount,
      @NonNull TextView tvWin) {
    this.rootView = rootView;
    this.ivLose = ivLose;
    this.ivWin = ivWin;
    this.luckyGiftBg1 = luckyGiftBg1;
    this.luckyGiftBg2 = luckyGiftBg2;
    this.luckyGiftCountContainer = luckyGiftCountContainer;
    this.luckyGiftLeftSvga = luckyGiftLeftSvga;
    this.luckyGiftRightSvga = luckyGiftRightSvga;
    this.tvCenter = tvCenter;
    this.tvLose = tvLose;
    this.tvLuckyGiftCount = tvLuckyGiftCount;
    this.tvWin = tvWin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the root are not applied as LayoutParams and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate unattached so root is the new view and not parent. Parent, if present, still shapes
    // the LayoutParams. The explicit addView attaches only when asked, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.o8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyGiftBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break carries the failing id out of the block. For
    // example, if the second lookup returns null, id holds that id and none of the later views is
    // searched for.
    missingId: {
      id = R.id.u3;
      AppCompatImageView ivLose = ViewBindings.findChildViewById(rootView, id);
      if (ivLose == null) {
        break missingId;
      }

      id = R.id.w1;
      AppCompatImageView ivWin = ViewBindings.findChildViewById(rootView, id);
      if (ivWin == null) {
        break missingId;
      }

      id = R.id.yu;
      AppCompatImageView luckyGiftBg1 = ViewBindings.findChildViewById(rootView, id);
      if (luckyGiftBg1 == null) {
        break missingId;
      }

      id = R.id.yv;
      // This ConstraintLayout is held separately from rootView, which is the one getRoot returns.
      ConstraintLayout luckyGiftBg2 = ViewBindings.findChildViewById(rootView, id);
      if (luckyGiftBg2 == null) {
        break missingId;
      }

      id = R.id.yw;
      LinearLayout luckyGiftCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (luckyGiftCountContainer == null) {
        break missingId;
      }

      id = R.id.yy;
      // The left and right SVGAImageViews share a type and differ only by id, so swapping their
      // ids would bind them the wrong way round without any error.
      SVGAImageView luckyGiftLeftSvga = ViewBindings.findChildViewById(rootView, id);
      if (luckyGiftLeftSvga == null) {
        break missingId;
      }

      id = R.id.yz;
      SVGAImageView luckyGiftRightSvga = ViewBindings.findChildViewById(rootView, id);
      if (luckyGiftRightSvga == null) {
        break missingId;
      }

      id = R.id.ac6;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.af9;
      TextView tvLose = ViewBindings.findChildViewById(rootView, id);
      if (tvLose == null) {
        break missingId;
      }

      id = R.id.afa;
      TextView tvLuckyGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyGiftCount == null) {
        break missingId;
      }

      id = R.id.ajm;
      TextView tvWin = ViewBindings.findChildViewById(rootView, id);
      if (tvWin == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new LuckyGiftBinding((ConstraintLayout) rootView, ivLose, ivWin, luckyGiftBg1,
          luckyGiftBg2, luckyGiftCountContainer, luckyGiftLeftSvga, luckyGiftRightSvga, tvCenter,
          tvLose, tvLuckyGiftCount, tvWin);
    }
    // The integer id is resolved to its resource name so the message says which view is missing.
    // An id unknown to these resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
