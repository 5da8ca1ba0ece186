/*
 * Maps layout R.layout.c9, a ConstraintLayout root with two AppCompatImageViews and three
 * TextViews, to final public fields. inflate creates the tree and calls bind. bind checks the five
 * children in field order and either constructs the binding or throws, naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivAvatarFrame;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  /**
   * bind is the only caller. It passes the five children in the same order the fields are
   * declared.
   */
  private RankItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivAvatarFrame, @NonNull TextView tvIntegral,
      @NonNull TextView tvName, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.tvIntegral = tvIntegral;
    this.tvName = tvName;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params without the root being attached; addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.c9, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. If, say, tvName is missing after the first three
    // succeed, id is R.id.afy at the throw.
    int id;
    missingId: {
      // Referenced as R.id.ivAvatar, while the others use short names. The lookup and the failure
      // reporting work the same way for both.
      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.s5;
      // The cast requires the view under R.id.s5 to be an AppCompatImageView or a subclass, or a
      // ClassCastException follows.
      AppCompatImageView ivAvatarFrame = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.aen;
      TextView tvIntegral = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.afy;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.agt;
      TextView tvRank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top element is a
      // ConstraintLayout.
      return new RankItemBinding((ConstraintLayout) rootView, ivAvatar, ivAvatarFrame, tvIntegral,
          tvName, tvRank);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
