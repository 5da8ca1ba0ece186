/*
 * Holds the eleven child views of the card layout R.layout.cj: call and chat buttons, region,
 * status and nickname texts, an avatar image and an SVGA animation view. inflate creates the tree
 * and passes it to bind. bind resolves the children one at a time and either constructs the
 * binding with all of them or stops at the first id it cannot find. The fields are public and
 * final and assigned once in the private constructor, so callers read the views directly and
 * cannot replace them.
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

public final class LiveCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnCall;

  @NonNull
  public final ImageView btnChat;

  @NonNull
  public final ImageView ivRegion;

  /**
   * Declared as a plain View, so the lookup for R.id.wu accepts a view of any class placed under
   * that id.
   */
  @NonNull
  public final View ivStatus;

  @NonNull
  public final AppCompatImageView rivHomeVideoRecommendAvatar;

  @NonNull
  public final LinearLayout statusView;

  /**
   * An animation view from the svgaplayer library; the binding only stores the reference and does
   * not load or start anything in it.
   */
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

  private LiveCardBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnCall,
      @NonNull ImageView btnChat, @NonNull ImageView ivRegion, @NonNull View ivStatus,
      @NonNull AppCompatImageView rivHomeVideoRecommendAvatar, @NonNull LinearLayout statusView,
      @NonNull SVGAImageView svga, @NonNull LinearLayout tvLiveStatus, @NonNull TextView tvNickname,
      @NonNull TextView tvRegion, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnChat = btnChat;
    this.ivRegion = ivRegion;
    this.ivStatus = ivStatus;
    this.rivHomeVideoRecommendAvatar = rivHomeVideoRecommendAvatar;
    this.statusView = statusView;
    this.svga = svga;
    this.tvLiveStatus = tvLiveStatus;
    this.tvNickname = tvNickname;
    this.tvRegion = tvRegion;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here and not by the inflater, so the root is added with addView
    // after inflation. Passing true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.cj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in declaration order. When several views are missing, the one reported is the
      // first in this sequence, starting with R.id.btnCall.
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
      View ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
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

      // Reached only when all eleven lookups returned non-null. The root must be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new LiveCardBinding((ConstraintLayout) rootView, btnCall, btnChat, ivRegion, ivStatus,
          rivHomeVideoRecommendAvatar, statusView, svga, tvLiveStatus, tvNickname, tvRegion,
          tvStatus);
    }
    // getResourceName turns the int id into its full resource name, which gives the
    // NullPointerException below a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
