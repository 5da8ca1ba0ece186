/*
 * Binds layout R.layout.en: after inflation, bind resolves thirteen child views by id, among them
 * a RecyclerView and several TextViews and image views. The private constructor stores them
 * together with the ConstraintLayout root. Inflation and lookup happen once per instance, and
 * afterwards every field is a final, non-null reference. A missing view surfaces at bind time as a
 * NullPointerException naming the id, never as a binding with null fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class RoomDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivFollow;

  @NonNull
  public final AppCompatImageView ivMemberArrow;

  @NonNull
  public final AppCompatImageView ivRoomIntroArrow;

  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvRoomIntro;

  @NonNull
  public final TextView tvRoomIntroTitle;

  @NonNull
  public final TextView tvRoomMemberTitle;

  @NonNull
  public final TextView tvRoomName;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found.
   */
  private RoomDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSubmit,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivFollow,
      @NonNull AppCompatImageView ivMemberArrow, @NonNull AppCompatImageView ivRoomIntroArrow,
      @NonNull View line1, @NonNull RecyclerView recyclerView, @NonNull TextView tvMemberCount,
      @NonNull TextView tvRoomId, @NonNull TextView tvRoomIntro, @NonNull TextView tvRoomIntroTitle,
      @NonNull TextView tvRoomMemberTitle, @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivCover = ivCover;
    this.ivFollow = ivFollow;
    this.ivMemberArrow = ivMemberArrow;
    this.ivRoomIntroArrow = ivRoomIntroArrow;
    this.line1 = line1;
    this.recyclerView = recyclerView;
    this.tvMemberCount = tvMemberCount;
    this.tvRoomId = tvRoomId;
    this.tvRoomIntro = tvRoomIntro;
    this.tvRoomIntroTitle = tvRoomIntroTitle;
    this.tvRoomMemberTitle = tvRoomMemberTitle;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind; no new view is created.
    return rootView;
  }

  @NonNull
  public static RoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the returned View the layout root in both
    // branches, which is the view bind expects to search.
    View root = inflater.inflate(R.layout.en, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast at construction throws ClassCastException. A
   * found view whose class does not match its local variable also fails, with ClassCastException
   * at the assignment, because findChildViewById infers its return type from the target.
   */
  @NonNull
  public static RoomDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fw;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.sp;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.t0;
      AppCompatImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.u5;
      AppCompatImageView ivMemberArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberArrow == null) {
        break missingId;
      }

      id = R.id.v2;
      AppCompatImageView ivRoomIntroArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomIntroArrow == null) {
        break missingId;
      }

      id = R.id.xb;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.a4f;
      // The search is scoped to rootView, so R.id.a4f, which TaskRewardBinding also uses, resolves
      // only within this tree.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.aff;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.ahg;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.ahh;
      TextView tvRoomIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomIntro == null) {
        break missingId;
      }

      id = R.id.ahi;
      TextView tvRoomIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomIntroTitle == null) {
        break missingId;
      }

      id = R.id.ahj;
      TextView tvRoomMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomMemberTitle == null) {
        break missingId;
      }

      id = R.id.ahk;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      // Reached once all thirteen lookups succeed in declaration order. The argument order here
      // must match the constructor's parameter order: many arguments share the type TextView, so a
      // swap would still compile and bind the wrong views.
      return new RoomDetailBinding((ConstraintLayout) rootView, btnSubmit, ivCover, ivFollow,
          ivMemberArrow, ivRoomIntroArrow, line1, recyclerView, tvMemberCount, tvRoomId,
          tvRoomIntro, tvRoomIntroTitle, tvRoomMemberTitle, tvRoomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so bind keeps its @NonNull promise; resources turn the id
    // into its full name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
