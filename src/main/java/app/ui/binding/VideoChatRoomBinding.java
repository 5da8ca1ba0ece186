/*
 * Binds a large layout with twenty-seven required children under a ConstraintLayout root,
 * including a media3 PlayerView, two SVGAImageViews, a RecyclerView, an AVLoadingIndicatorView, a
 * constraint Group, and several image and text views. As in the other bindings, inflate only
 * builds and optionally attaches the tree, while bind does every lookup in field order and is the
 * sole caller of the private constructor. No field of a returned binding is null. A single missing
 * child aborts the whole bind with an exception naming it, so a layout lacking any of these views
 * cannot be bound by this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.syveza.view.TopFadingRecyclerView;
import app.cylatix.syveza.view.VideoStreamInputView;
import app.cylatix.syveza.view.VideoStreamMemberInView;
import app.duoyo.bolo.R;

import com.opensource.svgaplayer.SVGAImageView;
import com.wang.avi.AVLoadingIndicatorView;

public final class VideoChatRoomBinding implements ViewBinding {
  /**
   * Root of the inflated tree; each public field below is a view found under it.
   */
  private final ConstraintLayout rootView;

  /**
   * A Group is looked up like any other child and must exist in the layout just as the drawn views
   * must.
   */
  public final Group anchorLeaveGroup;

  public final FrameLayout btnCall;

  public final SVGAImageView btnCallSvga;

  public final TopFadingRecyclerView chatMsgRecyclerView;

  public final VideoStreamInputView inputView;

  public final AppCompatImageView ivAnchorLeave;

  public final AppCompatImageView ivAvatar;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivBlurry;

  public final AppCompatImageView ivCover;

  public final AppCompatImageView ivFollow;

  /**
   * Declared as ImageView rather than AppCompatImageView, so bind accepts any ImageView at this
   * id.
   */
  public final ImageView ivGift;

  public final AppCompatImageView ivRegion;

  public final AVLoadingIndicatorView loadview;

  public final VideoStreamMemberInView memberInView;

  public final FrameLayout messageListContainer;

  public final PlayerView playerView;

  public final RecyclerView rvGift;

  public final SVGAImageView svgaGift;

  public final TextView tvAge;

  public final TextView tvAnchorLeaveTips;

  public final TextView tvCall;

  public final TextView tvMsg;

  public final TextView tvNick;

  public final TextView tvTitle;

  public final LinearLayout vfConversationGift;

  /**
   * Typed as ConstraintLayout here, while RechargeBinding2 treats the same R.id.b0_ as the root of
   * a nested TitleBarBinding2; the two layouts only share the id.
   */
  public final ConstraintLayout viewTitleBar;

  /**
   * Private and called only from bind, after every argument has been checked for null.
   */
  private VideoChatRoomBinding(ConstraintLayout rootView,
      Group anchorLeaveGroup, FrameLayout btnCall,
      SVGAImageView btnCallSvga, TopFadingRecyclerView chatMsgRecyclerView,
      VideoStreamInputView inputView, AppCompatImageView ivAnchorLeave,
      AppCompatImageView ivAvatar, AppCompatImageView ivBack,
      AppCompatImageView ivBlurry, AppCompatImageView ivCover,
      AppCompatImageView ivFollow, ImageView ivGift,
      AppCompatImageView ivRegion, AVLoadingIndicatorView loadview,
      VideoStreamMemberInView memberInView, FrameLayout messageListContainer,
      PlayerView playerView, RecyclerView rvGift,
      SVGAImageView svgaGift, TextView tvAge,
      TextView tvAnchorLeaveTips, TextView tvCall, TextView tvMsg,
      TextView tvNick, TextView tvTitle,
      LinearLayout vfConversationGift, ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.anchorLeaveGroup = anchorLeaveGroup;
    this.btnCall = btnCall;
    this.btnCallSvga = btnCallSvga;
    this.chatMsgRecyclerView = chatMsgRecyclerView;
    this.inputView = inputView;
    this.ivAnchorLeave = ivAnchorLeave;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBlurry = ivBlurry;
    this.ivCover = ivCover;
    this.ivFollow = ivFollow;
    this.ivGift = ivGift;
    this.ivRegion = ivRegion;
    this.loadview = loadview;
    this.memberInView = memberInView;
    this.messageListContainer = messageListContainer;
    this.playerView = playerView;
    this.rvGift = rvGift;
    this.svgaGift = svgaGift;
    this.tvAge = tvAge;
    this.tvAnchorLeaveTips = tvAnchorLeaveTips;
    this.tvCall = tvCall;
    this.tvMsg = tvMsg;
    this.tvNick = tvNick;
    this.tvTitle = tvTitle;
    this.vfConversationGift = vfConversationGift;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VideoChatRoomBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with false, so the attach branch below is never taken on this path.
    return inflate(inflater, null, false);
  }

  public static VideoChatRoomBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached, so inflate returns this root
    // rather than parent.
    View root = inflater.inflate(R.layout.ho, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, because this line runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoChatRoomBinding bind(View rootView) {
    // Each lookup records its id first, so a missing child can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order. The first that fails decides which id the exception reports,
      // and later ones are not attempted.
      id = R.id.ca;
      Group anchorLeaveGroup = ViewBindings.findChildViewById(rootView, id);
      if (anchorLeaveGroup == null) {
        break missingId;
      }

      id = R.id.btnCall;
      FrameLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.e2;
      SVGAImageView btnCallSvga = ViewBindings.findChildViewById(rootView, id);
      if (btnCallSvga == null) {
        break missingId;
      }

      id = R.id.h6;
      // The declared type is checked by the cast inserted at this assignment, so a view of another
      // type at this id fails with ClassCastException rather than the missing-view exception.
      TopFadingRecyclerView chatMsgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgRecyclerView == null) {
        break missingId;
      }

      id = R.id.qt;
      VideoStreamInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.ivAnchorLeave;
      AppCompatImageView ivAnchorLeave = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorLeave == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // R.id.ivAvatar is also used in RankItemBinding2; the search covers only this root's
      // subtree, so the two layouts do not collide.
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.s9;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBlurry;
      AppCompatImageView ivBlurry = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurry == null) {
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

      id = R.id.t5;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ws;
      AppCompatImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.ys;
      AVLoadingIndicatorView loadview = ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      id = R.id.zu;
      VideoStreamMemberInView memberInView = ViewBindings.findChildViewById(rootView, id);
      if (memberInView == null) {
        break missingId;
      }

      id = R.id.a02;
      FrameLayout messageListContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageListContainer == null) {
        break missingId;
      }

      id = R.id.a2w;
      // PlayerView is bound like any other child; bind only stores the reference and sets up no
      // player.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.a5r;
      RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.a9a;
      // A second SVGAImageView, separate from btnCallSvga; each is resolved by its own id.
      SVGAImageView svgaGift = ViewBindings.findChildViewById(rootView, id);
      if (svgaGift == null) {
        break missingId;
      }

      id = R.id.ajt;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvAnchorLeaveTips;
      TextView tvAnchorLeaveTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorLeaveTips == null) {
        break missingId;
      }

      id = R.id.ak9;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.afw;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.aku;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.ayw;
      // R.id.ayw also names tvTitle in FeedbackFormBinding, and each binding resolves it within
      // its own root.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.azq;
      LinearLayout vfConversationGift = ViewBindings.findChildViewById(rootView, id);
      if (vfConversationGift == null) {
        break missingId;
      }

      id = R.id.b0_;
      // Last lookup; passing this check means all twenty-seven children were found.
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a ConstraintLayout.
      return new VideoChatRoomBinding((ConstraintLayout) rootView, anchorLeaveGroup, btnCall,
          btnCallSvga, chatMsgRecyclerView, inputView, ivAnchorLeave, ivAvatar, ivBack, ivBlurry,
          ivCover, ivFollow, ivGift, ivRegion, loadview, memberInView, messageListContainer,
          playerView, rvGift, svgaGift, tvAge, tvAnchorLeaveTips, tvCall, tvMsg, tvNick, tvTitle,
          vfConversationGift, viewTitleBar);
    }
    // Example: if only tvCall is missing, the twenty-one lookups before it succeed, id holds
    // R.id.ak9 at the break, and that resource's name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
