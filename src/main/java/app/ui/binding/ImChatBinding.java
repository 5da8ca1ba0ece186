/*
 * Binds a large layout with a ConstraintLayout root and typed references to twenty-seven
 * descendants. These include a RecyclerView and a SmartRefreshLayout, an EditText, several
 * AppCompatImageViews, a RecordButton, an SVGAImageView, tip and status TextViews, two plain Views
 * and a nested layout wrapped as a GiftDialogBinding. inflate builds the tree and passes its top
 * view to bind; bind can also be called directly on a tree that already exists. bind resolves
 * every child in one fixed sequence and throws a NullPointerException naming the first id it
 * cannot find, so a constructed object never holds a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ImChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aivTransfer;

  @NonNull
  public final AppCompatImageView btnAlbum;

  @NonNull
  public final AppCompatImageView btnImVoiceSwitch;

  @NonNull
  public final AppCompatImageView btnPicture;

  @NonNull
  public final ConstraintLayout clTransfer;

  @NonNull
  public final EditText editIMSend;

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
   * Stores a GiftDialogBinding rather than a View, so the nested layout's children are reached
   * through that object's own fields.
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
  public final RecordButton rbtnImVoice;

  @NonNull
  public final RelativeLayout rlIMBottomLayout;

  @NonNull
  public final RecyclerView rvIM;

  @NonNull
  public final SmartRefreshLayout srlIM;

  @NonNull
  public final SVGAImageView svgaIM;

  @NonNull
  public final ConstraintLayout tipView;

  @NonNull
  public final TextView tvCallStatus;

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
   * Called only from bind, with the root and the twenty-seven children it found. Many parameters
   * share a type, so swapping two arguments of the same type would still compile and silently bind
   * the wrong views.
   */
  private ImChatBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView aivTransfer,
      @NonNull AppCompatImageView btnAlbum, @NonNull AppCompatImageView btnImVoiceSwitch,
      @NonNull AppCompatImageView btnPicture, @NonNull ConstraintLayout clTransfer,
      @NonNull EditText editIMSend, @NonNull AppCompatImageView flTitleBack,
      @NonNull AppCompatImageView iBtnSendMessage, @NonNull AppCompatImageView ivAvatar,
      @NonNull ImageView ivTip, @NonNull ImageView ivTipClose,
      @NonNull GiftDialogBinding llGiftLayout, @NonNull ConstraintLayout llIMBottomButton,
      @NonNull ConstraintLayout llIMSend, @NonNull LinearLayout llPersonOnLineStatus,
      @NonNull RecordButton rbtnImVoice, @NonNull RelativeLayout rlIMBottomLayout,
      @NonNull RecyclerView rvIM, @NonNull SmartRefreshLayout srlIM, @NonNull SVGAImageView svgaIM,
      @NonNull ConstraintLayout tipView, @NonNull TextView tvCallStatus, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull View vCallStatus, @NonNull View vImRecordBg,
      @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.aivTransfer = aivTransfer;
    this.btnAlbum = btnAlbum;
    this.btnImVoiceSwitch = btnImVoiceSwitch;
    this.btnPicture = btnPicture;
    this.clTransfer = clTransfer;
    this.editIMSend = editIMSend;
    this.flTitleBack = flTitleBack;
    this.iBtnSendMessage = iBtnSendMessage;
    this.ivAvatar = ivAvatar;
    this.ivTip = ivTip;
    this.ivTipClose = ivTipClose;
    this.llGiftLayout = llGiftLayout;
    this.llIMBottomButton = llIMBottomButton;
    this.llIMSend = llIMSend;
    this.llPersonOnLineStatus = llPersonOnLineStatus;
    this.rbtnImVoice = rbtnImVoice;
    this.rlIMBottomLayout = rlIMBottomLayout;
    this.rvIM = rvIM;
    this.srlIM = srlIM;
    this.svgaIM = svgaIM;
    this.tipView = tipView;
    this.tvCallStatus = tvCallStatus;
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
  public static ImChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated top view gets no layout params from a container. Use the
    // three-argument form when the view will be placed into a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached and adding the view afterwards keeps root as the layout's own top view.
    // Inflating with attach set to true would return the parent instead, which bind cannot use.
    View root = inflater.inflate(R.layout.a9, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImChatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Each step assigns id before looking up the view, then leaves this block on null, so later
    // views are never searched. For example, if the lookups for R.id.c2 and R.id.dz succeed but
    // the one for R.id.em returns null, id still holds R.id.em when the block exits and that name
    // is reported.
    missingId: {
      id = R.id.c2;
      // findChildViewById searches among rootView's descendants. The cast throws
      // ClassCastException if the view under that id has an incompatible class, as do the other
      // typed casts in this method.
      AppCompatImageView aivTransfer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (aivTransfer == null) {
        break missingId;
      }

      id = R.id.dz;
      AppCompatImageView btnAlbum = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnAlbum == null) {
        break missingId;
      }

      id = R.id.em;
      AppCompatImageView btnImVoiceSwitch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnImVoiceSwitch == null) {
        break missingId;
      }

      id = R.id.fk;
      AppCompatImageView btnPicture = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPicture == null) {
        break missingId;
      }

      id = R.id.iv;
      ConstraintLayout clTransfer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTransfer == null) {
        break missingId;
      }

      id = R.id.lc;
      EditText editIMSend = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editIMSend == null) {
        break missingId;
      }

      id = R.id.of;
      AppCompatImageView flTitleBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (flTitleBack == null) {
        break missingId;
      }

      id = R.id.pq;
      AppCompatImageView iBtnSendMessage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iBtnSendMessage == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.vh;
      ImageView ivTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.vi;
      ImageView ivTipClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTipClose == null) {
        break missingId;
      }

      id = R.id.xs;
      // Looked up as a plain View and not cast, because the next step converts it into a binding.
      View llGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (llGiftLayout == null) {
        break missingId;
      }
      // Any exception thrown by GiftDialogBinding.bind leaves this method immediately, before the
      // lookups that follow are attempted.
      GiftDialogBinding binding_llGiftLayout = GiftDialogBinding.bind(llGiftLayout);

      id = R.id.xw;
      ConstraintLayout llIMBottomButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIMBottomButton == null) {
        break missingId;
      }

      id = R.id.y2;
      ConstraintLayout llIMSend = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIMSend == null) {
        break missingId;
      }

      id = R.id.yb;
      LinearLayout llPersonOnLineStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPersonOnLineStatus == null) {
        break missingId;
      }

      id = R.id.a42;
      // The RecordButton, RecyclerView, SmartRefreshLayout and SVGAImageView casts below require
      // the layout to declare these classes, or subclasses of them, under the matching ids.
      RecordButton rbtnImVoice = (RecordButton) ViewBindings.findChildViewById(rootView, id);
      if (rbtnImVoice == null) {
        break missingId;
      }

      id = R.id.a4y;
      RelativeLayout rlIMBottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlIMBottomLayout == null) {
        break missingId;
      }

      id = R.id.a5t;
      RecyclerView rvIM = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvIM == null) {
        break missingId;
      }

      id = R.id.a8d;
      SmartRefreshLayout srlIM = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (srlIM == null) {
        break missingId;
      }

      id = R.id.a9b;
      SVGAImageView svgaIM = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (svgaIM == null) {
        break missingId;
      }

      id = R.id.aah;
      ConstraintLayout tipView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.ac2;
      TextView tvCallStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallStatus == null) {
        break missingId;
      }

      id = R.id.aie;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Uses the same id constant as tvTitle in TitledRefreshListBinding, so renaming that id
      // affects both lookups.
      id = R.id.aih;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.azf;
      // vCallStatus and vImRecordBg are kept as plain View with no cast, so any view class under
      // these ids is accepted.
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
      ConstraintLayout viewTitleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // The root cast runs only after all children are found, and throws ClassCastException if the
      // top view is not a ConstraintLayout.
      return new ImChatBinding((ConstraintLayout) rootView, aivTransfer, btnAlbum, btnImVoiceSwitch,
          btnPicture, clTransfer, editIMSend, flTitleBack, iBtnSendMessage, ivAvatar, ivTip,
          ivTipClose, binding_llGiftLayout, llIMBottomButton, llIMSend, llPersonOnLineStatus,
          rbtnImVoice, rlIMBottomLayout, rvIM, srlIM, svgaIM, tipView, tvCallStatus, tvTip, tvTitle,
          vCallStatus, vImRecordBg, viewTitleBar);
    }
    // getResourceName builds the package:type/entry name of the first missing id, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
