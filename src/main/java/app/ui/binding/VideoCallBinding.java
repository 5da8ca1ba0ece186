/*
 * Binds a large layout rooted in a ConstraintLayout to 35 typed final fields. They cover
 * FrameLayout and image buttons, a TextureView, two RecyclerViews, an SVGAImageView, an input row
 * with an EditText and two ImageButtons, several text views and a FreeView. Callers get an
 * instance from an inflate overload, which creates the layout and forwards its root, or by passing
 * an existing root to bind. bind looks each child up once in a fixed order and either returns an
 * instance with every view field set or throws a NullPointerException naming the first id it could
 * not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syveza.app.mvp.view.FreeView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Only holds references: it sets no listeners, adapters or text, so all behaviour on these views
 * is configured by whoever owns the instance.
 */
public final class VideoCallBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to every view
   * it references, so it can hide views that also have their own fields here.
   */
  public final Group bottomGroup;

  public final FrameLayout btnCamera;

  public final FrameLayout btnCameraSwitch;

  public final FrameLayout btnChat;

  public final FrameLayout btnFollow;

  /**
   * Unlike the other btn fields, which are FrameLayouts, this is an image view; the layout's
   * element must match this type or the cast in bind throws ClassCastException.
   */
  public final AppCompatImageView btnGift;

  public final FrameLayout btnStop;

  public final ConstraintLayout clAskForGift;

  public final ConstraintLayout clLeft;

  public final EditText editVideoCallMsg;

  public final FrameLayout flMessage;

  /**
   * A TextureView can be drawn into only once its surface texture is available, which is
   * independent of bind returning.
   */
  public final TextureView fullVideo;

  public final ImageButton iBtnVideoCallAutoTran;

  public final ImageButton iBtnVideoCallMsgSend;

  public final ImageView ivAvatar;

  public final AppCompatImageView ivCamera;

  public final ImageView ivCameraSwitch;

  public final ImageView ivGift;

  public final ImageView ivMessage;

  /**
   * Looked up with R.id.ws, the same id PhoneInputBinding uses for its ivRegion; each binding
   * searches only its own root, so the two fields refer to different views.
   */
  public final ImageView ivRegion;

  public final LinearLayout llVideoCallInput;

  public final LinearLayout loading;

  /**
   * Neither RecyclerView gets an adapter or layout manager here, so both stay empty until the
   * owner assigns them.
   */
  public final RecyclerView msgRecyclerView;

  public final RecyclerView rvGift;

  public final SVGAImageView svgaGift;

  public final TextView tv1;

  public final TextView tvDuration;

  public final TextView tvGiftName;

  public final TextView tvGiftPrice;

  public final TextView tvNickname;

  /**
   * Found and cast like any other child, so the element with R.id.agi must be a FreeView or a
   * subclass, otherwise bind throws ClassCastException.
   */
  public final FreeView tvPlayView;

  public final TextView tvSend;

  public final TextView tvTip;

  public final TextView tvVideoCallClarityTips;

  public final LinearLayout vfConversationGift;

  /**
   * Private, so instances come only from bind, which has checked every argument; the parameter
   * order must match the call at the end of bind exactly, because many neighbouring parameters
   * share a type and a swap would still compile.
   */
  private VideoCallBinding(ConstraintLayout rootView, Group bottomGroup,
      FrameLayout btnCamera, FrameLayout btnCameraSwitch,
      FrameLayout btnChat, FrameLayout btnFollow,
      AppCompatImageView btnGift, FrameLayout btnStop,
      ConstraintLayout clAskForGift, ConstraintLayout clLeft,
      EditText editVideoCallMsg, FrameLayout flMessage,
      TextureView fullVideo, ImageButton iBtnVideoCallAutoTran,
      ImageButton iBtnVideoCallMsgSend, ImageView ivAvatar,
      AppCompatImageView ivCamera, ImageView ivCameraSwitch,
      ImageView ivGift, ImageView ivMessage, ImageView ivRegion,
      LinearLayout llVideoCallInput, LinearLayout loading,
      RecyclerView msgRecyclerView, RecyclerView rvGift,
      SVGAImageView svgaGift, TextView tv1, TextView tvDuration,
      TextView tvGiftName, TextView tvGiftPrice, TextView tvNickname,
      FreeView tvPlayView, TextView tvSend, TextView tvTip,
      TextView tvVideoCallClarityTips, LinearLayout vfConversationGift) {
    this.rootView = rootView;
    this.bottomGroup = bottomGroup;
    this.btnCamera = btnCamera;
    this.btnCameraSwitch = btnCameraSwitch;
    this.btnChat = btnChat;
    this.btnFollow = btnFollow;
    this.btnGift = btnGift;
    this.btnStop = btnStop;
    this.clAskForGift = clAskForGift;
    this.clLeft = clLeft;
    this.editVideoCallMsg = editVideoCallMsg;
    this.flMessage = flMessage;
    this.fullVideo = fullVideo;
    this.iBtnVideoCallAutoTran = iBtnVideoCallAutoTran;
    this.iBtnVideoCallMsgSend = iBtnVideoCallMsgSend;
    this.ivAvatar = ivAvatar;
    this.ivCamera = ivCamera;
    this.ivCameraSwitch = ivCameraSwitch;
    this.ivGift = ivGift;
    this.ivMessage = ivMessage;
    this.ivRegion = ivRegion;
    this.llVideoCallInput = llVideoCallInput;
    this.loading = loading;
    this.msgRecyclerView = msgRecyclerView;
    this.rvGift = rvGift;
    this.svgaGift = svgaGift;
    this.tv1 = tv1;
    this.tvDuration = tvDuration;
    this.tvGiftName = tvGiftName;
    this.tvGiftPrice = tvGiftPrice;
    this.tvNickname = tvNickname;
    this.tvPlayView = tvPlayView;
    this.tvSend = tvSend;
    this.tvTip = tvTip;
    this.tvVideoCallClarityTips = tvVideoCallClarityTips;
    this.vfConversationGift = vfConversationGift;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflated root gets no layout parameters from a container, so its layout_
   * attributes take effect only once it is added to one.
   */
  public static VideoCallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VideoCallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; the separate addView needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById returns null when rootView is not a ViewGroup, so passing a plain View fails
   * on the first lookup and the message names R.id.df.
   */
  public static VideoCallBinding bind(View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id on the failing view; e.g. if
    // the first fifteen views resolve and R.id.w8 does not, the message names R.id.w8's resource.
    missingId: {
      id = R.id.df;
      // The cast comes before the null check, so a view with this id but the wrong class throws
      // ClassCastException at once instead of taking the missing-id path.
      Group bottomGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.g2;
      FrameLayout btnCamera = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.g3;
      FrameLayout btnCameraSwitch = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCameraSwitch == null) {
        break missingId;
      }

      id = R.id.g5;
      FrameLayout btnChat = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.ef;
      FrameLayout btnFollow = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_gift;
      AppCompatImageView btnGift = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      FrameLayout btnStop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.hx;
      ConstraintLayout clAskForGift = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAskForGift == null) {
        break missingId;
      }

      id = R.id.id;
      ConstraintLayout clLeft = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.lf;
      EditText editVideoCallMsg = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editVideoCallMsg == null) {
        break missingId;
      }

      id = R.id.o_;
      FrameLayout flMessage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flMessage == null) {
        break missingId;
      }

      id = R.id.ov;
      TextureView fullVideo = (TextureView) ViewBindings.findChildViewById(rootView, id);
      if (fullVideo == null) {
        break missingId;
      }

      id = R.id.ps;
      ImageButton iBtnVideoCallAutoTran = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (iBtnVideoCallAutoTran == null) {
        break missingId;
      }

      id = R.id.pt;
      ImageButton iBtnVideoCallMsgSend = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (iBtnVideoCallMsgSend == null) {
        break missingId;
      }

      // MessageItemBinding2 also looks up R.id.ivAvatar but as AppCompatImageView; since that
      // class extends ImageView, an AppCompat element satisfies this cast too, but a plain
      // ImageView would not satisfy the other.
      id = R.id.ivAvatar;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.w8;
      AppCompatImageView ivCamera = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.w9;
      ImageView ivCameraSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSwitch == null) {
        break missingId;
      }

      id = R.id.t5;
      ImageView ivGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.u7;
      ImageView ivMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ws;
      ImageView ivRegion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.yh;
      LinearLayout llVideoCallInput = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVideoCallInput == null) {
        break missingId;
      }

      id = R.id.yo;
      LinearLayout loading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.a0j;
      RecyclerView msgRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (msgRecyclerView == null) {
        break missingId;
      }

      id = R.id.a5r;
      RecyclerView rvGift = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.a9a;
      SVGAImageView svgaGift = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (svgaGift == null) {
        break missingId;
      }

      id = R.id.abf;
      TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.aki;
      TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.adx;
      TextView tvGiftPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      id = R.id.akv;
      TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.agi;
      FreeView tvPlayView = (FreeView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayView == null) {
        break missingId;
      }

      id = R.id.ahv;
      TextView tvSend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.aie;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.aj3;
      TextView tvVideoCallClarityTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCallClarityTips == null) {
        break missingId;
      }

      id = R.id.azq;
      LinearLayout vfConversationGift = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vfConversationGift == null) {
        break missingId;
      }

      // Reached only after all 35 lookups succeed; the root cast is the last check, so a
      // non-ConstraintLayout root fails here with ClassCastException.
      return new VideoCallBinding((ConstraintLayout) rootView, bottomGroup, btnCamera,
          btnCameraSwitch, btnChat, btnFollow, btnGift, btnStop, clAskForGift, clLeft,
          editVideoCallMsg, flMessage, fullVideo, iBtnVideoCallAutoTran, iBtnVideoCallMsgSend,
          ivAvatar, ivCamera, ivCameraSwitch, ivGift, ivMessage, ivRegion, llVideoCallInput, loading,
          msgRecyclerView, rvGift, svgaGift, tv1, tvDuration, tvGiftName, tvGiftPrice, tvNickname,
          tvPlayView, tvSend, tvTip, tvVideoCallClarityTips, vfConversationGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the integer id into its package:type/name form, so callers catching
    // this NullPointerException see which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
