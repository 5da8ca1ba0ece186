/*
 * Holds typed references to the views of the chat screen layout so callers can use them without
 * repeated id lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * looks up every required child id in a fixed order, stops at the first one that is absent and
 * throws an exception naming it. Otherwise it passes every found view to the private constructor.
 * The resulting object does not change: every field is final and set once, and getRoot returns the
 * layout root that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syveza.app.im.widget.RecordButton;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * An instance exists only when all 36 child lookups succeeded, so code holding one may use any
 * public field without a null check.
 */
public final class IMChatBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same View object bind was given, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnAlbum;

  @NonNull
  public final FrameLayout btnCall;

  @NonNull
  public final AppCompatImageView btnIMGift;

  @NonNull
  public final AppCompatImageView btnImVoiceSwitch;

  @NonNull
  public final AppCompatImageView btnPicture;

  @NonNull
  public final ConstraintLayout clTransfer;

  @NonNull
  public final EditText editIMSend;

  @NonNull
  public final FrameLayout flMore;

  @NonNull
  public final AppCompatImageView flTitleBack;

  @NonNull
  public final AppCompatImageView iBtnSendMessage;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final ImageView ivTipClose;

  /**
   * Unlike the other fields, this is a nested binding rather than a view. bind finds the child
   * view with this id and wraps it with GiftDialogBinding.bind, so the views inside that child are
   * reached through this object's own fields.
   */
  @NonNull
  public final GiftDialogBinding llGiftLayout;

  @NonNull
  public final ConstraintLayout llIMBottomButton;

  @NonNull
  public final ConstraintLayout llIMSend;

  @NonNull
  public final LinearLayout llPersonOnLineStatus;

  @NonNull
  public final HorizontalScrollView quickTextView;

  @NonNull
  public final RecordButton rbtnImVoice;

  @NonNull
  public final RelativeLayout rlIMBottomLayout;

  @NonNull
  public final RecyclerView rvIM;

  @NonNull
  public final SVGAImageView sayHiSvga;

  @NonNull
  public final SmartRefreshLayout srlIM;

  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final SVGAImageView svgaIM;

  @NonNull
  public final ConstraintLayout tipView;

  @NonNull
  public final TextView tvCallStatus;

  @NonNull
  public final TextView tvQuickText1;

  @NonNull
  public final TextView tvQuickText2;

  @NonNull
  public final TextView tvQuickText3;

  @NonNull
  public final TextView tvQuickText4;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vCallStatus;

  @NonNull
  public final View vImRecordBg;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * Private so that bind is the only way to build an instance; it only stores references and
   * performs no checks of its own.
   */
  private IMChatBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnAlbum,
      @NonNull FrameLayout btnCall, @NonNull AppCompatImageView btnIMGift,
      @NonNull AppCompatImageView btnImVoiceSwitch, @NonNull AppCompatImageView btnPicture,
      @NonNull ConstraintLayout clTransfer, @NonNull EditText editIMSend,
      @NonNull FrameLayout flMore, @NonNull AppCompatImageView flTitleBack,
      @NonNull AppCompatImageView iBtnSendMessage, @NonNull AppCompatImageView ivAvatar,
      @NonNull ImageView ivTip, @NonNull ImageView ivTipClose, @NonNull GiftDialogBinding llGiftLayout,
      @NonNull ConstraintLayout llIMBottomButton, @NonNull ConstraintLayout llIMSend,
      @NonNull LinearLayout llPersonOnLineStatus, @NonNull HorizontalScrollView quickTextView,
      @NonNull RecordButton rbtnImVoice, @NonNull RelativeLayout rlIMBottomLayout,
      @NonNull RecyclerView rvIM, @NonNull SVGAImageView sayHiSvga,
      @NonNull SmartRefreshLayout srlIM, @NonNull SVGAImageView svga,
      @NonNull SVGAImageView svgaIM, @NonNull ConstraintLayout tipView,
      @NonNull TextView tvCallStatus, @NonNull TextView tvQuickText1,
      @NonNull TextView tvQuickText2, @NonNull TextView tvQuickText3,
      @NonNull TextView tvQuickText4, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull View vCallStatus, @NonNull View vImRecordBg,
      @NonNull ConstraintLayout viewTitleBar) {
    // Arguments are matched by position, and many share a type: seven AppCompatImageView, seven
    // TextView and three SVGAImageView. Reordering the call in bind would therefore still compile
    // but swap views such as svga and svgaIM.
    this.rootView = rootView;
    this.btnAlbum = btnAlbum;
    this.btnCall = btnCall;
    this.btnIMGift = btnIMGift;
    this.btnImVoiceSwitch = btnImVoiceSwitch;
    this.btnPicture = btnPicture;
    this.clTransfer = clTransfer;
    this.editIMSend = editIMSend;
    this.flMore = flMore;
    this.flTitleBack = flTitleBack;
    this.iBtnSendMessage = iBtnSendMessage;
    this.ivAvatar = ivAvatar;
    this.ivTip = ivTip;
    this.ivTipClose = ivTipClose;
    this.llGiftLayout = llGiftLayout;
    this.llIMBottomButton = llIMBottomButton;
    this.llIMSend = llIMSend;
    this.llPersonOnLineStatus = llPersonOnLineStatus;
    this.quickTextView = quickTextView;
    this.rbtnImVoice = rbtnImVoice;
    this.rlIMBottomLayout = rlIMBottomLayout;
    this.rvIM = rvIM;
    this.sayHiSvga = sayHiSvga;
    this.srlIM = srlIM;
    this.svga = svga;
    this.svgaIM = svgaIM;
    this.tipView = tipView;
    this.tvCallStatus = tvCallStatus;
    this.tvQuickText1 = tvQuickText1;
    this.tvQuickText2 = tvQuickText2;
    this.tvQuickText3 = tvQuickText3;
    this.tvQuickText4 = tvQuickText4;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.vCallStatus = vCallStatus;
    this.vImRecordBg = vImRecordBg;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IMChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no LayoutParams for the root, so its layout
    // attributes take effect only once the caller adds it to a container that supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IMChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. A non-null parent still supplies matching
    // LayoutParams, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.ag, parent, false);
    // Adds the root to parent only when asked; attachToParent true therefore needs a non-null
    // parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached, if at all, before bind runs, so a missing child id throws after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere as well as the one from inflate; it only looks up children
   * and never inflates anything.
   */
  @NonNull
  public static IMChatBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // returned null, which the error path reports.
    int id;
    // Each lookup assigns id first and breaks out on null, so the first absent view in this order
    // is the one reported, and later ids are not checked. Example: if btnAlbum is found but
    // R.id.btnCall is missing, id becomes R.id.btnCall, the null check breaks, and the exception
    // names that resource.
    missingId: {
      id = R.id.dz;
      AppCompatImageView btnAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnAlbum == null) {
        break missingId;
      }

      id = R.id.btnCall;
      FrameLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.ek;
      AppCompatImageView btnIMGift = ViewBindings.findChildViewById(rootView, id);
      if (btnIMGift == null) {
        break missingId;
      }

      id = R.id.em;
      AppCompatImageView btnImVoiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnImVoiceSwitch == null) {
        break missingId;
      }

      id = R.id.fk;
      AppCompatImageView btnPicture = ViewBindings.findChildViewById(rootView, id);
      if (btnPicture == null) {
        break missingId;
      }

      id = R.id.iv;
      ConstraintLayout clTransfer = ViewBindings.findChildViewById(rootView, id);
      if (clTransfer == null) {
        break missingId;
      }

      id = R.id.lc;
      EditText editIMSend = ViewBindings.findChildViewById(rootView, id);
      if (editIMSend == null) {
        break missingId;
      }

      id = R.id.oc;
      FrameLayout flMore = ViewBindings.findChildViewById(rootView, id);
      if (flMore == null) {
        break missingId;
      }

      id = R.id.of;
      AppCompatImageView flTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBack == null) {
        break missingId;
      }

      id = R.id.pq;
      AppCompatImageView iBtnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (iBtnSendMessage == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.vh;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.vi;
      ImageView ivTipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTipClose == null) {
        break missingId;
      }

      id = R.id.xs;
      // Fetched as a plain View because only its presence is checked here; the typed views inside
      // it are resolved by GiftDialogBinding.
      View llGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (llGiftLayout == null) {
        break missingId;
      }
      // This nested bind runs immediately, before any of the remaining ids below are looked up.
      GiftDialogBinding binding_llGiftLayout = GiftDialogBinding.bind(llGiftLayout);

      id = R.id.xw;
      ConstraintLayout llIMBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (llIMBottomButton == null) {
        break missingId;
      }

      id = R.id.y2;
      ConstraintLayout llIMSend = ViewBindings.findChildViewById(rootView, id);
      if (llIMSend == null) {
        break missingId;
      }

      id = R.id.yb;
      LinearLayout llPersonOnLineStatus = ViewBindings.findChildViewById(rootView, id);
      if (llPersonOnLineStatus == null) {
        break missingId;
      }

      id = R.id.a3q;
      HorizontalScrollView quickTextView = ViewBindings.findChildViewById(rootView, id);
      if (quickTextView == null) {
        break missingId;
      }

      id = R.id.a42;
      RecordButton rbtnImVoice = ViewBindings.findChildViewById(rootView, id);
      if (rbtnImVoice == null) {
        break missingId;
      }

      id = R.id.a4y;
      RelativeLayout rlIMBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlIMBottomLayout == null) {
        break missingId;
      }

      id = R.id.a5t;
      RecyclerView rvIM = ViewBindings.findChildViewById(rootView, id);
      if (rvIM == null) {
        break missingId;
      }

      id = R.id.a6b;
      SVGAImageView sayHiSvga = ViewBindings.findChildViewById(rootView, id);
      if (sayHiSvga == null) {
        break missingId;
      }

      id = R.id.a8d;
      SmartRefreshLayout srlIM = ViewBindings.findChildViewById(rootView, id);
      if (srlIM == null) {
        break missingId;
      }

      id = R.id.a9_;
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.a9b;
      SVGAImageView svgaIM = ViewBindings.findChildViewById(rootView, id);
      if (svgaIM == null) {
        break missingId;
      }

      id = R.id.aah;
      ConstraintLayout tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.ac2;
      TextView tvCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCallStatus == null) {
        break missingId;
      }

      id = R.id.agp;
      TextView tvQuickText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickText1 == null) {
        break missingId;
      }

      id = R.id.agq;
      TextView tvQuickText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickText2 == null) {
        break missingId;
      }

      id = R.id.agr;
      TextView tvQuickText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickText3 == null) {
        break missingId;
      }

      id = R.id.ags;
      TextView tvQuickText4 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickText4 == null) {
        break missingId;
      }

      id = R.id.aie;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.aih;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.azf;
      View vCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (vCallStatus == null) {
        break missingId;
      }

      id = R.id.azj;
      View vImRecordBg = ViewBindings.findChildViewById(rootView, id);
      if (vImRecordBg == null) {
        break missingId;
      }

      id = R.id.b0i;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Reached only when all 36 lookups returned non-null. The cast requires the root itself to
      // be a ConstraintLayout; any other root type throws ClassCastException here, after every
      // child was found.
      return new IMChatBinding((ConstraintLayout) rootView, btnAlbum, btnCall, btnIMGift,
          btnImVoiceSwitch, btnPicture, clTransfer, editIMSend, flMore, flTitleBack, iBtnSendMessage,
          ivAvatar, ivTip, ivTipClose, binding_llGiftLayout, llIMBottomButton, llIMSend,
          llPersonOnLineStatus, quickTextView, rbtnImVoice, rlIMBottomLayout, rvIM, sayHiSvga,
          srlIM, svga, svgaIM, tipView, tvCallStatus, tvQuickText1, tvQuickText2, tvQuickText3,
          tvQuickText4, tvTip, tvTitle, vCallStatus, vImRecordBg, viewTitleBar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as
    // <package>:id/btnCall, so the message is readable. It throws Resources.NotFoundException if
    // the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and of both inflate overloads never
    // receive a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
