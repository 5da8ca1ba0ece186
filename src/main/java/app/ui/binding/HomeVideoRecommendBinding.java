/*
 * Binds layout R.layout.co, whose root is a ConstraintLayout, to seven required child views: a
 * FrameLayout, plain and AppCompat image views, an SVGAImageView, a LinearLayout and two
 * TextViews. Instances come only from inflate or bind, and both paths end in bind. bind resolves
 * every child before the private constructor runs, so a returned binding never carries a null
 * field. A layout lacking one of the IDs yields a NullPointerException instead of a binding.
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

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;

public final class HomeVideoRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnCall;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final AppCompatImageView rivHomeVideoRecommendAvatar;

  @NonNull
  public final SVGAImageView svga;

  /**
   * Holds a LinearLayout, not a TextView, so TextView methods such as setText are not available on
   * this field.
   */
  @NonNull
  public final LinearLayout tvLiveStatus;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRegion;

  private HomeVideoRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnCall, @NonNull ImageView ivRegion,
      @NonNull AppCompatImageView rivHomeVideoRecommendAvatar, @NonNull SVGAImageView svga,
      @NonNull LinearLayout tvLiveStatus, @NonNull TextView tvNickname,
      @NonNull TextView tvRegion) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.ivRegion = ivRegion;
    this.rivHomeVideoRecommendAvatar = rivHomeVideoRecommendAvatar;
    this.svga = svga;
    this.tvLiveStatus = tvLiveStatus;
    this.tvNickname = tvNickname;
    this.tvRegion = tvRegion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVideoRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root's layout_ attributes are then not turned
    // into layout parameters, so whoever later adds the root to a container has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVideoRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the returned View is the
    // inflated root. Adding it to parent afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.co, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVideoRecommendBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left either by the return, once the full set of views is found, or by a
    // break on the first null lookup. Only the break path reaches the throw below.
    missingId: {
      id = R.id.btnCall;
      FrameLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.ws;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.a4u;
      AppCompatImageView rivHomeVideoRecommendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivHomeVideoRecommendAvatar == null) {
        break missingId;
      }

      id = R.id.a9_;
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

      return new HomeVideoRecommendBinding((ConstraintLayout) rootView, btnCall, ivRegion,
          rivHomeVideoRecommendAvatar, svga, tvLiveStatus, tvNickname, tvRegion);
    }
    // getResourceName turns the numeric ID left in id into its package:type/entry name for the
    // message. For example, a missing R.id.akv is reported by that resource name rather than by
    // its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
