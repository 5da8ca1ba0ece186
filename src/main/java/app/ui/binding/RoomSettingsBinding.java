/*
 * Holds typed references to the children of one layout: a FrameLayout, eight ConstraintLayout
 * rows, eight AppCompatImageViews, a RecyclerView, six TextViews, three more ConstraintLayouts and
 * a nested TitleBarBinding2. Callers reach the views through the public final fields once inflate
 * or bind returns, and getRoot hands back the ConstraintLayout they all sit under. bind runs 28
 * lookups in a fixed order and builds the object only when every one succeeds, so no field is ever
 * null. The title bar child is wrapped in its own binding rather than stored as a raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class RoomSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerFm;

  @NonNull
  public final ConstraintLayout itemBg;

  @NonNull
  public final ConstraintLayout itemBlackList;

  @NonNull
  public final ConstraintLayout itemCover;

  @NonNull
  public final ConstraintLayout itemId;

  @NonNull
  public final ConstraintLayout itemIntroduce;

  @NonNull
  public final ConstraintLayout itemMicPermission;

  @NonNull
  public final ConstraintLayout itemName;

  @NonNull
  public final ConstraintLayout itemType;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivBgArrow;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivCoverArrow;

  @NonNull
  public final AppCompatImageView ivIntroduceArrow;

  @NonNull
  public final AppCompatImageView ivMicPermissionsArrow;

  @NonNull
  public final AppCompatImageView ivNameArrow;

  @NonNull
  public final AppCompatImageView ivTypeArrow;

  @NonNull
  public final RecyclerView micRecyclerView;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvMicPermission;

  @NonNull
  public final TextView tvMicTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final ConstraintLayout view1;

  @NonNull
  public final ConstraintLayout view2;

  @NonNull
  public final ConstraintLayout view3;

  /**
   * This field holds a binding object, not a View. Its root is the child found under R.id.b0_, so
   * the title bar's views are reached through this object's own members.
   */
  @NonNull
  public final TitleBarBinding2 viewTitleBar;

  /**
   * bind is the only caller, and it passes the arguments in field order. Any reorder here must be
   * matched in the call at the end of bind.
   */
  private RoomSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout containerFm,
      @NonNull ConstraintLayout itemBg, @NonNull ConstraintLayout itemBlackList,
      @NonNull ConstraintLayout itemCover, @NonNull ConstraintLayout itemId,
      @NonNull ConstraintLayout itemIntroduce, @NonNull ConstraintLayout itemMicPermission,
      @NonNull ConstraintLayout itemName, @NonNull ConstraintLayout itemType,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivBgArrow,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivCoverArrow,
      @NonNull AppCompatImageView ivIntroduceArrow,
      @NonNull AppCompatImageView ivMicPermissionsArrow,
      @NonNull AppCompatImageView ivNameArrow, @NonNull AppCompatImageView ivTypeArrow,
      @NonNull RecyclerView micRecyclerView, @NonNull TextView tvIntroduce,
      @NonNull TextView tvMicPermission, @NonNull TextView tvMicTitle, @NonNull TextView tvName,
      @NonNull TextView tvRoomId, @NonNull TextView tvType, @NonNull ConstraintLayout view1,
      @NonNull ConstraintLayout view2, @NonNull ConstraintLayout view3,
      @NonNull TitleBarBinding2 viewTitleBar) {
    this.rootView = rootView;
    this.containerFm = containerFm;
    this.itemBg = itemBg;
    this.itemBlackList = itemBlackList;
    this.itemCover = itemCover;
    this.itemId = itemId;
    this.itemIntroduce = itemIntroduce;
    this.itemMicPermission = itemMicPermission;
    this.itemName = itemName;
    this.itemType = itemType;
    this.ivBg = ivBg;
    this.ivBgArrow = ivBgArrow;
    this.ivCover = ivCover;
    this.ivCoverArrow = ivCoverArrow;
    this.ivIntroduceArrow = ivIntroduceArrow;
    this.ivMicPermissionsArrow = ivMicPermissionsArrow;
    this.ivNameArrow = ivNameArrow;
    this.ivTypeArrow = ivTypeArrow;
    this.micRecyclerView = micRecyclerView;
    this.tvIntroduce = tvIntroduce;
    this.tvMicPermission = tvMicPermission;
    this.tvMicTitle = tvMicTitle;
    this.tvName = tvName;
    this.tvRoomId = tvRoomId;
    this.tvType = tvType;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from it while
    // still returning the layout root. When attachToParent is true, the root is added to parent
    // afterwards and then bound.
    View root = inflater.inflate(R.layout.gr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomSettingsBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Each step stores its id before it searches. The order of the steps decides which missing
      // view is reported when more than one is absent.
      id = R.id.jp;
      // The generic result is cast at this assignment. A view under this id that is not a
      // FrameLayout throws ClassCastException instead of coming back as null.
      FrameLayout containerFm = ViewBindings.findChildViewById(rootView, id);
      if (containerFm == null) {
        break missingId;
      }

      // Eight row containers follow, all bound as ConstraintLayout, and each one stops the whole
      // bind when it is absent.
      id = R.id.r0;
      ConstraintLayout itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.r1;
      ConstraintLayout itemBlackList = ViewBindings.findChildViewById(rootView, id);
      if (itemBlackList == null) {
        break missingId;
      }

      id = R.id.r3;
      ConstraintLayout itemCover = ViewBindings.findChildViewById(rootView, id);
      if (itemCover == null) {
        break missingId;
      }

      id = R.id.r5;
      ConstraintLayout itemId = ViewBindings.findChildViewById(rootView, id);
      if (itemId == null) {
        break missingId;
      }

      id = R.id.r6;
      ConstraintLayout itemIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (itemIntroduce == null) {
        break missingId;
      }

      id = R.id.r8;
      ConstraintLayout itemMicPermission = ViewBindings.findChildViewById(rootView, id);
      if (itemMicPermission == null) {
        break missingId;
      }

      id = R.id.r9;
      ConstraintLayout itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.rb;
      ConstraintLayout itemType = ViewBindings.findChildViewById(rootView, id);
      if (itemType == null) {
        break missingId;
      }

      // Eight AppCompatImageView lookups start here. A view under one of these ids that is not an
      // AppCompatImageView fails the cast at its assignment.
      id = R.id.sd;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.se;
      AppCompatImageView ivBgArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBgArrow == null) {
        break missingId;
      }

      id = R.id.sp;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.sq;
      AppCompatImageView ivCoverArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverArrow == null) {
        break missingId;
      }

      id = R.id.ty;
      AppCompatImageView ivIntroduceArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduceArrow == null) {
        break missingId;
      }

      id = R.id.u_;
      AppCompatImageView ivMicPermissionsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMicPermissionsArrow == null) {
        break missingId;
      }

      id = R.id.uc;
      AppCompatImageView ivNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNameArrow == null) {
        break missingId;
      }

      id = R.id.vn;
      AppCompatImageView ivTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeArrow == null) {
        break missingId;
      }

      // If this RecyclerView is absent, id holds R.id.a05 at the break and the remaining ten
      // lookups are skipped. The exception text then carries the resource name for that id.
      id = R.id.a05;
      RecyclerView micRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (micRecyclerView == null) {
        break missingId;
      }

      id = R.id.aeq;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.afn;
      TextView tvMicPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvMicPermission == null) {
        break missingId;
      }

      id = R.id.afo;
      TextView tvMicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMicTitle == null) {
        break missingId;
      }

      id = R.id.afy;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.ahg;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.aiu;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The three section views are separate lookups, so finding view1 says nothing about whether
      // view2 or view3 exist.
      id = R.id.azx;
      ConstraintLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.azy;
      ConstraintLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.azz;
      ConstraintLayout view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.b0_;
      // This child is typed as View because it is never stored directly. It serves only as the
      // root handed to TitleBarBinding2.bind.
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      // This call runs only after all 28 lookups succeed, and no handler wraps it. Any exception
      // thrown inside TitleBarBinding2.bind escapes as is, not through the missing-id message
      // below.
      TitleBarBinding2 binding_viewTitleBar = TitleBarBinding2.bind(viewTitleBar);

      // The root cast throws ClassCastException when bind is given a view that is not a
      // ConstraintLayout, even when every child was found.
      return new RoomSettingsBinding((ConstraintLayout) rootView, containerFm, itemBg, itemBlackList,
          itemCover, itemId, itemIntroduce, itemMicPermission, itemName, itemType, ivBg,
          ivBgArrow, ivCover, ivCoverArrow, ivIntroduceArrow, ivMicPermissionsArrow, ivNameArrow,
          ivTypeArrow, micRecyclerView, tvIntroduce, tvMicPermission, tvMicTitle, tvName, tvRoomId,
          tvType, view1, view2, view3, binding_viewTitleBar);
    }
    // This line is reached only through a break, when id names the first absent child.
    // getResourceName turns that id into the package:type/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
