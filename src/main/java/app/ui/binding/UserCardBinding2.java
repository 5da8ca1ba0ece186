/*
 * Wraps the layout R.layout.f2, exposing its root ConstraintLayout and twenty-four child views as
 * public final fields: TextViews, two nested ConstraintLayouts and a group of AppCompatImageViews
 * that includes five numbered ones. Either inflate overload creates the root and passes it to
 * bind. bind finds the children by ID one after another in field order and stops at the first
 * absent one. Only when all twenty-four are found does bind call the private constructor, so every
 * field of a returned instance is non-null; otherwise it throws NullPointerException with that
 * ID's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class UserCardBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnChat;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final TextView btnGift;

  @NonNull
  public final TextView btnRemind;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ConstraintLayout giftContainerView;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCity;

  /**
   * ivGift1 through ivGift5 are separate fields bound to IDs t6, t7, t8, t9 and t_. Code that
   * treats them as a row has to list each one, since no array holds them.
   */
  @NonNull
  public final AppCompatImageView ivGift1;

  @NonNull
  public final AppCompatImageView ivGift2;

  @NonNull
  public final AppCompatImageView ivGift3;

  @NonNull
  public final AppCompatImageView ivGift4;

  @NonNull
  public final AppCompatImageView ivGift5;

  @NonNull
  public final AppCompatImageView ivGiftArrow;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivReport;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvDesc;

  /**
   * Declared as AppCompatImageView, not TextView, so the element with ID adn must be an image
   * view. Any other type makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView tvGender;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvGiftTitle;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvUserId;

  /**
   * Takes the root plus twenty-four views in the same order that bind finds them. Many parameters
   * share a type, so swapping two of them would still compile but bind the wrong view; keep the
   * parameters, the assignments and the call in bind in step.
   */
  private UserCardBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView btnChat,
      @NonNull TextView btnFollow, @NonNull TextView btnGift, @NonNull TextView btnRemind,
      @NonNull ConstraintLayout contentView, @NonNull ConstraintLayout giftContainerView,
      @NonNull AppCompatImageView icon1, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivCity, @NonNull AppCompatImageView ivGift1,
      @NonNull AppCompatImageView ivGift2, @NonNull AppCompatImageView ivGift3,
      @NonNull AppCompatImageView ivGift4, @NonNull AppCompatImageView ivGift5,
      @NonNull AppCompatImageView ivGiftArrow, @NonNull AppCompatImageView ivMenu,
      @NonNull AppCompatImageView ivReport, @NonNull TextView tvAge, @NonNull TextView tvDesc,
      @NonNull AppCompatImageView tvGender, @NonNull TextView tvGiftNum,
      @NonNull TextView tvGiftTitle, @NonNull TextView tvNickName, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnFollow = btnFollow;
    this.btnGift = btnGift;
    this.btnRemind = btnRemind;
    this.contentView = contentView;
    this.giftContainerView = giftContainerView;
    this.icon1 = icon1;
    this.ivAvatar = ivAvatar;
    this.ivCity = ivCity;
    this.ivGift1 = ivGift1;
    this.ivGift2 = ivGift2;
    this.ivGift3 = ivGift3;
    this.ivGift4 = ivGift4;
    this.ivGift5 = ivGift5;
    this.ivGiftArrow = ivGiftArrow;
    this.ivMenu = ivMenu;
    this.ivReport = ivReport;
    this.tvAge = tvAge;
    this.tvDesc = tvDesc;
    this.tvGender = tvGender;
    this.tvGiftNum = tvGiftNum;
    this.tvGiftTitle = tvGiftTitle;
    this.tvNickName = tvNickName;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params for the root here. Attaching is left
    // to addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.f2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so a missing child makes bind throw after the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static UserCardBinding2 bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // With twenty-four lookups the order matters for diagnosis: if a layout lacks several of
      // these views, only the earliest in this sequence is reported, and fixing it may reveal the
      // next one.
      id = R.id.e6;
      TextView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.ef;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.ej;
      TextView btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.fn;
      TextView btnRemind = ViewBindings.findChildViewById(rootView, id);
      if (btnRemind == null) {
        break missingId;
      }

      id = R.id.js;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.oz;
      ConstraintLayout giftContainerView = ViewBindings.findChildViewById(rootView, id);
      if (giftContainerView == null) {
        break missingId;
      }

      id = R.id.px;
      AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.sl;
      AppCompatImageView ivCity = ViewBindings.findChildViewById(rootView, id);
      if (ivCity == null) {
        break missingId;
      }

      id = R.id.t6;
      AppCompatImageView ivGift1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGift1 == null) {
        break missingId;
      }

      id = R.id.t7;
      AppCompatImageView ivGift2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGift2 == null) {
        break missingId;
      }

      id = R.id.t8;
      AppCompatImageView ivGift3 = ViewBindings.findChildViewById(rootView, id);
      if (ivGift3 == null) {
        break missingId;
      }

      id = R.id.t9;
      AppCompatImageView ivGift4 = ViewBindings.findChildViewById(rootView, id);
      if (ivGift4 == null) {
        break missingId;
      }

      id = R.id.t_;
      AppCompatImageView ivGift5 = ViewBindings.findChildViewById(rootView, id);
      if (ivGift5 == null) {
        break missingId;
      }

      id = R.id.ta;
      AppCompatImageView ivGiftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftArrow == null) {
        break missingId;
      }

      id = R.id.u6;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.v0;
      AppCompatImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.abi;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      // acq is the same ID that CouponDialogBinding and PriceDialogBinding2 bind to tvDesc.
      // Lookups are scoped to this rootView, so the shared ID does not mix views across layouts.
      id = R.id.acq;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.adn;
      AppCompatImageView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.adw;
      TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.ady;
      TextView tvGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      id = R.id.ag1;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.aj0;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // Reached only when none of the twenty-four checks broke out of the block. rootView is not
      // checked as a ConstraintLayout any earlier, so a root of another type fails here with
      // ClassCastException.
      return new UserCardBinding2((ConstraintLayout) rootView, btnChat, btnFollow, btnGift,
          btnRemind, contentView, giftContainerView, icon1, ivAvatar, ivCity, ivGift1, ivGift2,
          ivGift3, ivGift4, ivGift5, ivGiftArrow, ivMenu, ivReport, tvAge, tvDesc, tvGender,
          tvGiftNum, tvGiftTitle, tvNickName, tvUserId);
    }
    // Each step assigns id before searching, so id still holds the ID of the failed lookup. For
    // example, if ivGift3 is absent, the block is left with id equal to R.id.t8, and the message
    // ends with the resource name getResourceName gives for t8.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
