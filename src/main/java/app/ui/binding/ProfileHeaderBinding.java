/*
 * Binds a layout rooted in a ConstraintLayout that shows three AppCompatImageViews, a TextView and
 * two custom tag views, CharmTagView and WealthTagView. inflate creates the tree and calls bind.
 * bind finds the six children by id in a fixed order and creates the instance only when all are
 * present. Callers then read the public fields to fill in the views and use getRoot to place the
 * whole tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cylatix.syveza.chatroom.view.CharmTagView;
import app.cylatix.syveza.chatroom.view.WealthTagView;
import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final CharmTagView charmTagView;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivAvatar;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivIdentity;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivSetting;

  @androidx.annotation.NonNull
  public final TextView tvNickName;

  @androidx.annotation.NonNull
  public final WealthTagView wealthTagView;

  private ProfileHeaderBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull CharmTagView charmTagView,
      @androidx.annotation.NonNull AppCompatImageView ivAvatar,
      @androidx.annotation.NonNull AppCompatImageView ivIdentity,
      @androidx.annotation.NonNull AppCompatImageView ivSetting,
      @androidx.annotation.NonNull TextView tvNickName,
      @androidx.annotation.NonNull WealthTagView wealthTagView) {
    this.rootView = rootView;
    this.charmTagView = charmTagView;
    this.ivAvatar = ivAvatar;
    this.ivIdentity = ivIdentity;
    this.ivSetting = ivSetting;
    this.tvNickName = tvNickName;
    this.wealthTagView = wealthTagView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ProfileHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // The one-argument form inflates detached with no parent, leaving placement and layout
    // parameters to the caller.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ProfileHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater only for layout parameters. Attaching is done below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ProfileHeaderBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields, and id always holds the most recent id tried, so a
    // break reports the first missing child. For example, it reports R.id.ts when the avatar is
    // present but the next image is not.
    missingId: {
      id = R.id.h5;
      // findChildViewById takes its target type from the variable, so a view with this id that is
      // not a CharmTagView fails with ClassCastException instead of reaching the null check.
      CharmTagView charmTagView = ViewBindings.findChildViewById(rootView, id);
      if (charmTagView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ts;
      AppCompatImageView ivIdentity = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentity == null) {
        break missingId;
      }

      id = R.id.v7;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ag1;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.b12;
      WealthTagView wealthTagView = ViewBindings.findChildViewById(rootView, id);
      if (wealthTagView == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new ProfileHeaderBinding((ConstraintLayout) rootView, charmTagView, ivAvatar,
          ivIdentity, ivSetting, tvNickName, wealthTagView);
    }
    // Builds the message from the resource name of the id left by the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
