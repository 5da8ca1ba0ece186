/*
 * Binds the layout R.layout.em, whose root is a LinearLayout, to twenty-one typed child views.
 * These include the app's own ChatRoomGiftComboView, ChatRoomGiftSendView and
 * ChatRoomLuckyGiftResultAnimView. Both inflate overloads build the view tree and hand its root to
 * bind. bind resolves the children one at a time in a fixed order and stops at the first one that
 * is absent. A returned instance therefore has every field non-null, keeps no other state and runs
 * no view logic.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.cylatix.syveza.chatroom.view.ChatRoomGiftComboView;
import app.cylatix.syveza.chatroom.view.ChatRoomGiftSendView;
import app.cylatix.syveza.chatroom.view.ChatRoomLuckyGiftResultAnimView;
import app.duoyo.bolo.R;

/**
 * 礼物面板
 */
public final class GiftPanelBinding implements ViewBinding {
 /**
  * Exposed only through getRoot, and typed as LinearLayout because bind casts the root to that
  * type.
  */
 @NonNull
    private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout contentView;

  /**
   * findChildViewById is generic, so if the view under R.id.oy is of another class, this
   * assignment in bind throws ClassCastException rather than yielding null; the same holds for
   * every custom-typed field.
   */
  @NonNull
  public final ChatRoomGiftComboView giftComboView;

  /**
   * giftIndicator, luckyGiftIndicator and vipGiftIndicator are typed as plain View, so any view
   * class under their ids satisfies bind.
   */
  @NonNull
  public final View giftIndicator;

  @NonNull
  public final ConstraintLayout giftTitleView;

  @NonNull
  public final ConstraintLayout giftView;

  @NonNull
  public final ViewPager2 giftViewPager;

  @NonNull
  public final AppCompatImageView ivBackpack;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final ChatRoomLuckyGiftResultAnimView luckyGiftAnimContainer;

  @NonNull
  public final View luckyGiftIndicator;

  @NonNull
  public final RecyclerView micView;

  @NonNull
  public final ChatRoomGiftSendView sendView;

  /**
   * The three tab containers, the three tab labels and the three indicators are bound as separate
   * fields; nothing here ties a tab to its label or indicator, so callers must pair them.
   */
  @NonNull
  public final ConstraintLayout tabGift;

  @NonNull
  public final ConstraintLayout tabLucky;

  @NonNull
  public final ConstraintLayout tabVip;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvLuckyGift;

  @NonNull
  public final TextView tvVipGift;

  @NonNull
  public final View vipGiftIndicator;

  /**
   * Only bind calls this constructor, with views already checked for null. The argument order must
   * match the field order exactly, because many neighbours share a type and a swap would still
   * compile.
   */
  private GiftPanelBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout content,
      @NonNull ConstraintLayout contentView, @NonNull ChatRoomGiftComboView giftComboView,
      @NonNull View giftIndicator, @NonNull ConstraintLayout giftTitleView,
      @NonNull ConstraintLayout giftView, @NonNull ViewPager2 giftViewPager,
      @NonNull AppCompatImageView ivBackpack, @NonNull AppCompatImageView ivMore,
      @NonNull ChatRoomLuckyGiftResultAnimView luckyGiftAnimContainer,
      @NonNull View luckyGiftIndicator, @NonNull RecyclerView micView,
      @NonNull ChatRoomGiftSendView sendView, @NonNull ConstraintLayout tabGift,
      @NonNull ConstraintLayout tabLucky, @NonNull ConstraintLayout tabVip,
      @NonNull TextView tvCoin, @NonNull TextView tvGift, @NonNull TextView tvLuckyGift,
      @NonNull TextView tvVipGift, @NonNull View vipGiftIndicator) {
    this.rootView = rootView;
    this.content = content;
    this.contentView = contentView;
    this.giftComboView = giftComboView;
    this.giftIndicator = giftIndicator;
    this.giftTitleView = giftTitleView;
    this.giftView = giftView;
    this.giftViewPager = giftViewPager;
    this.ivBackpack = ivBackpack;
    this.ivMore = ivMore;
    this.luckyGiftAnimContainer = luckyGiftAnimContainer;
    this.luckyGiftIndicator = luckyGiftIndicator;
    this.micView = micView;
    this.sendView = sendView;
    this.tabGift = tabGift;
    this.tabLucky = tabLucky;
    this.tabVip = tabVip;
    this.tvCoin = tvCoin;
    this.tvGift = tvGift;
    this.tvLuckyGift = tvLuckyGift;
    this.tvVipGift = tvVipGift;
    this.vipGiftIndicator = vipGiftIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's own root, which
    // bind casts to LinearLayout; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.em, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPanelBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so after any break it still holds the id whose
    // lookup just failed, and the message below can name it.
    int id;
    // Each step sets id, searches below the root and breaks out on null. Only the first missing
    // view in this order is reported: if R.id.p0 and R.id.a78 are both absent, the message names
    // R.id.p0 alone.
    missingId: {
      id = R.id.jq;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.js;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.oy;
      ChatRoomGiftComboView giftComboView = ViewBindings.findChildViewById(rootView, id);
      if (giftComboView == null) {
        break missingId;
      }

      id = R.id.p0;
      View giftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (giftIndicator == null) {
        break missingId;
      }

      id = R.id.p2;
      ConstraintLayout giftTitleView = ViewBindings.findChildViewById(rootView, id);
      if (giftTitleView == null) {
        break missingId;
      }

      id = R.id.p3;
      ConstraintLayout giftView = ViewBindings.findChildViewById(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      id = R.id.p4;
      ViewPager2 giftViewPager = ViewBindings.findChildViewById(rootView, id);
      if (giftViewPager == null) {
        break missingId;
      }

      id = R.id.s_;
      AppCompatImageView ivBackpack = ViewBindings.findChildViewById(rootView, id);
      if (ivBackpack == null) {
        break missingId;
      }

      id = R.id.ua;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.yt;
      ChatRoomLuckyGiftResultAnimView luckyGiftAnimContainer = ViewBindings.findChildViewById(rootView, id);
      if (luckyGiftAnimContainer == null) {
        break missingId;
      }

      id = R.id.yx;
      View luckyGiftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (luckyGiftIndicator == null) {
        break missingId;
      }

      id = R.id.a06;
      RecyclerView micView = ViewBindings.findChildViewById(rootView, id);
      if (micView == null) {
        break missingId;
      }

      id = R.id.a78;
      ChatRoomGiftSendView sendView = ViewBindings.findChildViewById(rootView, id);
      if (sendView == null) {
        break missingId;
      }

      id = R.id.a9o;
      ConstraintLayout tabGift = ViewBindings.findChildViewById(rootView, id);
      if (tabGift == null) {
        break missingId;
      }

      id = R.id.a9u;
      ConstraintLayout tabLucky = ViewBindings.findChildViewById(rootView, id);
      if (tabLucky == null) {
        break missingId;
      }

      id = R.id.a_0;
      ConstraintLayout tabVip = ViewBindings.findChildViewById(rootView, id);
      if (tabVip == null) {
        break missingId;
      }

      id = R.id.acd;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.adu;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.af_;
      TextView tvLuckyGift = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyGift == null) {
        break missingId;
      }

      id = R.id.aj6;
      TextView tvVipGift = ViewBindings.findChildViewById(rootView, id);
      if (tvVipGift == null) {
        break missingId;
      }

      id = R.id.b0p;
      View vipGiftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vipGiftIndicator == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups have succeeded.
      return new GiftPanelBinding((LinearLayout) rootView, content, contentView, giftComboView,
          giftIndicator, giftTitleView, giftView, giftViewPager, ivBackpack, ivMore,
          luckyGiftAnimContainer, luckyGiftIndicator, micView, sendView, tabGift, tabLucky, tabVip,
          tvCoin, tvGift, tvLuckyGift, tvVipGift, vipGiftIndicator);
    }
    // getResourceName turns the numeric id into its qualified resource name for the message. The
    // exception ends binding, so callers never receive a partially filled instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
