/*
 * Binds a layout with four required children, an AppCompatImageView and three TextViews, under a
 * ConstraintLayout root. inflate builds the view tree and delegates to bind, which resolves the
 * children by id in declaration order. It constructs the binding only when all four exist and
 * otherwise throws a NullPointerException naming the missing resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class RankItemBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivAvatar;

  public final TextView tvNickname;

  public final TextView tvRank;

  public final TextView tvScore;

  private RankItemBinding2(ConstraintLayout rootView,
      AppCompatImageView ivAvatar, TextView tvNickname, TextView tvRank,
      TextView tvScore) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RankItemBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RankItemBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the layout's own root; attachment, if
    // requested, follows separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.az, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RankItemBinding2 bind(View rootView) {
    // Each lookup records its id first, so a missing child can be named in the exception.
    int id;
    missingId: {
      // R.id.ivAvatar is also used by VideoChatRoomBinding; ids are app-wide, and each lookup is
      // confined to this root's subtree.
      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ag2;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.agt;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.ahq;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a ConstraintLayout.
      return new RankItemBinding2((ConstraintLayout) rootView, ivAvatar, tvNickname, tvRank,
          tvScore);
    }
    // Example: if tvRank is absent, id holds R.id.agt when the block is left, so getResourceName
    // reports that entry and the two lookups before it do not matter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
