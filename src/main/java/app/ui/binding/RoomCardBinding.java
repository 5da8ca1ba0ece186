/*
 * Gives typed access to the layout R.layout.cy: a ConstraintLayout root holding eight required
 * children, among them a nested ConstraintLayout, two images, four TextViews and a LinearLayout.
 * inflate builds the view tree and hands it to bind, and bind can also be called on a root
 * inflated elsewhere. bind fetches the children in a fixed order and builds the binding only when
 * every lookup succeeds. The first missing child ends bind with a NullPointerException that names
 * its id.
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

public final class RoomCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is found by searching the root's children, so it is a different ConstraintLayout from the
   * one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView ivCover;

  /**
   * Declared and checked like the other fields, so R.id.ul must exist in the layout even if a
   * caller never shows it.
   */
  @NonNull
  public final AppCompatImageView ivPkTag;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvUserCount;

  /**
   * This is a LinearLayout looked up under R.id.aza. The lookup casts to this type, so a different
   * view class under that id would fail at the assignment.
   */
  @NonNull
  public final LinearLayout userCountView;

  private RoomCardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivPkTag,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvTag,
      @NonNull TextView tvUserCount, @NonNull LinearLayout userCountView) {
    this.rootView = rootView;
    this.content = content;
    this.ivCover = ivCover;
    this.ivPkTag = ivPkTag;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.tvUserCount = tvUserCount;
    this.userCountView = userCountView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is left to addView, so the
    // root joins the parent at most once.
    View root = inflater.inflate(R.layout.cy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The lookup order is content, cover, pk tag, desc, name, tag, user count text, user count
    // view. With several children missing, only the earliest one in this order appears in the
    // message.
    missingId: {
      id = R.id.jq;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.sp;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ul;
      AppCompatImageView ivPkTag = ViewBindings.findChildViewById(rootView, id);
      if (ivPkTag == null) {
        break missingId;
      }

      id = R.id.acq;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.afy;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.ai_;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.aiy;
      TextView tvUserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCount == null) {
        break missingId;
      }

      id = R.id.aza;
      LinearLayout userCountView = ViewBindings.findChildViewById(rootView, id);
      if (userCountView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. A different root type throws
      // ClassCastException even though all eight children were found.
      return new RoomCardBinding((ConstraintLayout) rootView, content, ivCover, ivPkTag, tvDesc,
          tvName, tvTag, tvUserCount, userCountView);
    }
    // id holds the last value assigned before the break. For example, if only tvName is missing,
    // this resolves the name of R.id.afy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
