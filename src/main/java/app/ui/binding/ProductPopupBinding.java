/*
 * Binds layout R.layout.fy, rooted at a LinearLayout, to seven required views: a Banner, a
 * CircleIndicator, a RecyclerView, an SVGAImageView, an AppCompatImageView and two TextViews. All
 * construction goes through bind, which looks up the views one by one and returns a binding only
 * if each is present. A missing view ends binding with a NullPointerException whose message names
 * the ID, so the error points at the layout rather than at a later null access.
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
import androidx.recyclerview.widget.RecyclerView;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class ProductPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the Banner found under R.id.cu. Its paired CircleIndicator is a separate field, and
   * nothing in this class links the two.
   */
  @NonNull
  public final Banner banner;

  /**
   * Typed as a TextView, so any view class that extends TextView can sit under R.id.e9 in the
   * layout.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final TextView tvCountDownTimer;

  private ProductPopupBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull TextView btnConfirm, @NonNull CircleIndicator circleIndicator,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView productRecyclerView,
      @NonNull SVGAImageView svga, @NonNull TextView tvCountDownTimer) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnConfirm = btnConfirm;
    this.circleIndicator = circleIndicator;
    this.ivClose = ivClose;
    this.productRecyclerView = productRecyclerView;
    this.svga = svga;
    this.tvCountDownTimer = tvCountDownTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order, starting with R.id.cu, so when several views are absent
      // only the first one is reported.
      id = R.id.cu;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.e9;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.hg;
      CircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.sm;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.a35;
      RecyclerView productRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productRecyclerView == null) {
        break missingId;
      }

      // R.id.a9_ is the same ID that HomeVideoRecommendBinding uses for its SVGAImageView. Each
      // binding searches only its own root, so the two never clash.
      id = R.id.a9_;
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.acj;
      TextView tvCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTimer == null) {
        break missingId;
      }

      return new ProductPopupBinding((LinearLayout) rootView, banner, btnConfirm, circleIndicator,
          ivClose, productRecyclerView, svga, tvCountDownTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
