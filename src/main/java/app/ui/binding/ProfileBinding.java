/*
 * Binds a FrameLayout-rooted screen with thirty-one child views: image views, LinearLayout and
 * ConstraintLayout containers, and text views. Callers get an instance from either inflate
 * overload or from bind on an existing view. All three paths run through bind, which looks up
 * every child in field declaration order and stops at the first one that is absent. Only a
 * complete set reaches the private constructor, so no public field is ever null. The binding holds
 * plain references and does no work after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView bgVip;

  @NonNull
  public final LinearLayout btnFollowers;

  @NonNull
  public final LinearLayout btnFollowing;

  @NonNull
  public final LinearLayout btnIdCopy;

  @NonNull
  public final LinearLayout btnMoments;

  @NonNull
  public final LinearLayout btnVisitor;

  @NonNull
  public final ConstraintLayout itemBackpack;

  @NonNull
  public final TextView itemBlackList;

  @NonNull
  public final TextView itemContactUs;

  @NonNull
  public final TextView itemLevel;

  @NonNull
  public final TextView itemSetting;

  @NonNull
  public final TextView itemTask;

  @NonNull
  public final ConstraintLayout itemWallet;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivAvatarFrame;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivRegion;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final LinearLayout layoutCoinsContent;

  @NonNull
  public final ConstraintLayout layoutVip;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvFamily;

  @NonNull
  public final TextView tvFollowersNum;

  @NonNull
  public final TextView tvFollowingNum;

  @NonNull
  public final TextView tvMoments;

  @NonNull
  public final TextView tvMyCoins;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNoVip;

  @NonNull
  public final AppCompatTextView tvTipTime;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvVisitorNum;

  /**
   * Parameters are positional and many share a type: ten are TextView and five AppCompatImageView.
   * Two swapped arguments of the same type would still compile but bind the wrong views.
   */
  private ProfileBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView bgVip,
      @NonNull LinearLayout btnFollowers, @NonNull LinearLayout btnFollowing,
      @NonNull LinearLayout btnIdCopy, @NonNull LinearLayout btnMoments,
      @NonNull LinearLayout btnVisitor, @NonNull ConstraintLayout itemBackpack,
      @NonNull TextView itemBlackList, @NonNull TextView itemContactUs, @NonNull TextView itemLevel,
      @NonNull TextView itemSetting, @NonNull TextView itemTask,
      @NonNull ConstraintLayout itemWallet, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivAvatarFrame, @NonNull AppCompatImageView ivEdit,
      @NonNull AppCompatImageView ivRegion, @NonNull AppCompatImageView ivVip,
      @NonNull LinearLayout layoutCoinsContent, @NonNull ConstraintLayout layoutVip,
      @NonNull TextView tvAge, @NonNull TextView tvFamily, @NonNull TextView tvFollowersNum,
      @NonNull TextView tvFollowingNum, @NonNull TextView tvMoments, @NonNull TextView tvMyCoins,
      @NonNull TextView tvNickname, @NonNull TextView tvNoVip, @NonNull AppCompatTextView tvTipTime,
      @NonNull TextView tvUserId, @NonNull TextView tvVisitorNum) {
    this.rootView = rootView;
    this.bgVip = bgVip;
    this.btnFollowers = btnFollowers;
    this.btnFollowing = btnFollowing;
    this.btnIdCopy = btnIdCopy;
    this.btnMoments = btnMoments;
    this.btnVisitor = btnVisitor;
    this.itemBackpack = itemBackpack;
    this.itemBlackList = itemBlackList;
    this.itemContactUs = itemContactUs;
    this.itemLevel = itemLevel;
    this.itemSetting = itemSetting;
    this.itemTask = itemTask;
    this.itemWallet = itemWallet;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivEdit = ivEdit;
    this.ivRegion = ivRegion;
    this.ivVip = ivVip;
    this.layoutCoinsContent = layoutCoinsContent;
    this.layoutVip = layoutVip;
    this.tvAge = tvAge;
    this.tvFamily = tvFamily;
    this.tvFollowersNum = tvFollowersNum;
    this.tvFollowingNum = tvFollowingNum;
    this.tvMoments = tvMoments;
    this.tvMyCoins = tvMyCoins;
    this.tvNickname = tvNickname;
    this.tvNoVip = tvNoVip;
    this.tvTipTime = tvTipTime;
    this.tvUserId = tvUserId;
    this.tvVisitorNum = tvVisitorNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller decides later where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams matching the parent's
    // class. This means the later addView keeps the layout_ attributes from XML.
    View root = inflater.inflate(R.layout.hg, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so a break out of this block leaves id at the ID that failed.
    // Lookups run in field declaration order, not ID order, so the reported ID is the first
    // missing one in that order.
    missingId: {
      id = R.id.db;
      // findChildViewById is generic, so each result is cast to the declared local type. A view of
      // the wrong class at an ID throws ClassCastException here rather than returning null.
      AppCompatImageView bgVip = ViewBindings.findChildViewById(rootView, id);
      if (bgVip == null) {
        break missingId;
      }

      id = R.id.eh;
      // The btn lookups expect LinearLayout containers. A layout that replaced one with a view of
      // another class would fail at this assignment.
      LinearLayout btnFollowers = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowers == null) {
        break missingId;
      }

      id = R.id.ei;
      LinearLayout btnFollowing = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowing == null) {
        break missingId;
      }

      id = R.id.el;
      LinearLayout btnIdCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnIdCopy == null) {
        break missingId;
      }

      id = R.id.f7;
      LinearLayout btnMoments = ViewBindings.findChildViewById(rootView, id);
      if (btnMoments == null) {
        break missingId;
      }

      id = R.id.g0;
      LinearLayout btnVisitor = ViewBindings.findChildViewById(rootView, id);
      if (btnVisitor == null) {
        break missingId;
      }

      id = R.id.re;
      // Like itemWallet below, this item is a ConstraintLayout, while the other item fields are
      // TextViews. Each ID's view must match its own declared type.
      ConstraintLayout itemBackpack = ViewBindings.findChildViewById(rootView, id);
      if (itemBackpack == null) {
        break missingId;
      }

      id = R.id.rf;
      TextView itemBlackList = ViewBindings.findChildViewById(rootView, id);
      if (itemBlackList == null) {
        break missingId;
      }

      id = R.id.r2;
      TextView itemContactUs = ViewBindings.findChildViewById(rootView, id);
      if (itemContactUs == null) {
        break missingId;
      }

      id = R.id.r7;
      TextView itemLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemLevel == null) {
        break missingId;
      }

      id = R.id.rq;
      TextView itemSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemSetting == null) {
        break missingId;
      }

      id = R.id.ra;
      TextView itemTask = ViewBindings.findChildViewById(rootView, id);
      if (itemTask == null) {
        break missingId;
      }

      id = R.id.rt;
      ConstraintLayout itemWallet = ViewBindings.findChildViewById(rootView, id);
      if (itemWallet == null) {
        break missingId;
      }

      id = R.id.w4;
      // The five iv lookups all need AppCompatImageView or a subclass. A plain ImageView at one of
      // these IDs would not satisfy the cast.
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.s5;
      AppCompatImageView ivAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.wd;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ws;
      AppCompatImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.vt;
      AppCompatImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.x1;
      // layoutCoinsContent is a LinearLayout and layoutVip a ConstraintLayout. They are typed
      // differently even though their names match.
      LinearLayout layoutCoinsContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoinsContent == null) {
        break missingId;
      }

      id = R.id.x2;
      ConstraintLayout layoutVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip == null) {
        break missingId;
      }

      id = R.id.ajt;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.ada;
      TextView tvFamily = ViewBindings.findChildViewById(rootView, id);
      if (tvFamily == null) {
        break missingId;
      }

      id = R.id.adg;
      TextView tvFollowersNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersNum == null) {
        break missingId;
      }

      id = R.id.adh;
      TextView tvFollowingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingNum == null) {
        break missingId;
      }

      id = R.id.afp;
      TextView tvMoments = ViewBindings.findChildViewById(rootView, id);
      if (tvMoments == null) {
        break missingId;
      }

      id = R.id.afx;
      TextView tvMyCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoins == null) {
        break missingId;
      }

      id = R.id.akv;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.ag7;
      TextView tvNoVip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVip == null) {
        break missingId;
      }

      id = R.id.aif;
      // Typed narrower than the other text fields: the view here must be an AppCompatTextView,
      // whereas the TextView fields accept any TextView subclass.
      AppCompatTextView tvTipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTime == null) {
        break missingId;
      }

      id = R.id.ayy;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.aj8;
      // This is the last lookup. Reaching the constructor call below means all thirty-one children
      // were found.
      TextView tvVisitorNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorNum == null) {
        break missingId;
      }

      // The arguments follow constructor parameter order exactly. The cast requires the root to be
      // a FrameLayout and throws ClassCastException otherwise.
      return new ProfileBinding((FrameLayout) rootView, bgVip, btnFollowers, btnFollowing,
          btnIdCopy, btnMoments, btnVisitor, itemBackpack, itemBlackList, itemContactUs, itemLevel,
          itemSetting, itemTask, itemWallet, ivAvatar, ivAvatarFrame, ivEdit, ivRegion, ivVip,
          layoutCoinsContent, layoutVip, tvAge, tvFamily, tvFollowersNum, tvFollowingNum,
          tvMoments, tvMyCoins, tvNickname, tvNoVip, tvTipTime, tvUserId, tvVisitorNum);
    }
    // Only reachable by a break, with id set to the missing view's ID. The message carries its
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
