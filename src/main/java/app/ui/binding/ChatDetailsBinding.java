/*
 * Gives typed access to the views of one inflated layout so screen code avoids repeated lookups.
 * Either inflate overload builds the view tree and passes its root to bind, which finds every
 * required child in a fixed order and only then calls the private constructor. Code holding an
 * already inflated root can call bind directly. One child is an included layout, wrapped in its
 * own TitleBarBinding. Once built, nothing changes, since every field is final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.base.common.view.RadiuImageView;
import com.syveza.app.mvp.view.SwitchButton;

public final class ChatDetailsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flImDetailsTop;

  @NonNull
  public final ImageView ivIMDetailsSex;

  @NonNull
  public final View llIMDetailsUser;

  @NonNull
  public final RadiuImageView rivIMDetails;

  @NonNull
  public final FrameLayout rlIMDetailsBlock;

  @NonNull
  public final FrameLayout rlIMDetailsChatRule;

  @NonNull
  public final FrameLayout rlIMDetailsClearMessage;

  @NonNull
  public final FrameLayout rlIMDetailsReport;

  @NonNull
  public final FrameLayout rlIMDetailsSetNickname;

  @NonNull
  public final SwitchButton sbIMDetails;

  @NonNull
  public final TextView tvIMDetailsId;

  @NonNull
  public final TextView tvIMDetailsNickname;

  @NonNull
  public final TextView tvIMDetailsRemarks;

  @NonNull
  public final View vImDetailsLine;

  /**
   * Holds the binding built from the included title bar rather than a view, so its children are
   * reached through it.
   */
  @NonNull
  public final TitleBarBinding viewTitleBar;

  /**
   * Private so instances come only from bind, which has checked every looked-up view for null
   * first.
   */
  private ChatDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flImDetailsTop, @NonNull ImageView ivIMDetailsSex,
      @NonNull View llIMDetailsUser, @NonNull RadiuImageView rivIMDetails,
      @NonNull FrameLayout rlIMDetailsBlock, @NonNull FrameLayout rlIMDetailsChatRule,
      @NonNull FrameLayout rlIMDetailsClearMessage, @NonNull FrameLayout rlIMDetailsReport,
      @NonNull FrameLayout rlIMDetailsSetNickname, @NonNull SwitchButton sbIMDetails,
      @NonNull TextView tvIMDetailsId, @NonNull TextView tvIMDetailsNickname,
      @NonNull TextView tvIMDetailsRemarks, @NonNull View vImDetailsLine,
      @NonNull TitleBarBinding viewTitleBar) {
    this.rootView = rootView;
    this.flImDetailsTop = flImDetailsTop;
    this.ivIMDetailsSex = ivIMDetailsSex;
    this.llIMDetailsUser = llIMDetailsUser;
    this.rivIMDetails = rivIMDetails;
    this.rlIMDetailsBlock = rlIMDetailsBlock;
    this.rlIMDetailsChatRule = rlIMDetailsChatRule;
    this.rlIMDetailsClearMessage = rlIMDetailsClearMessage;
    this.rlIMDetailsReport = rlIMDetailsReport;
    this.rlIMDetailsSetNickname = rlIMDetailsSetNickname;
    this.sbIMDetails = sbIMDetails;
    this.tvIMDetailsId = tvIMDetailsId;
    this.tvIMDetailsNickname = tvIMDetailsNickname;
    this.tvIMDetailsRemarks = tvIMDetailsRemarks;
    this.vImDetailsLine = vImDetailsLine;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent
    // and the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater uses parent only to build layout params
    // and attaching happens below. When attachToParent is true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.ah, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so if a child is missing the exception comes after the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static ChatDetailsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first null. Example: if R.id.oi, R.id.tb and
    // R.id.xz are found but R.id.a4v is not, id still holds R.id.a4v, the later lookups and the
    // constructor are skipped, and the message names that id.
    missingId: {
      id = R.id.oi;
      FrameLayout flImDetailsTop = ViewBindings.findChildViewById(rootView, id);
      if (flImDetailsTop == null) {
        break missingId;
      }

      id = R.id.tb;
      ImageView ivIMDetailsSex = ViewBindings.findChildViewById(rootView, id);
      if (ivIMDetailsSex == null) {
        break missingId;
      }

      id = R.id.xz;
      View llIMDetailsUser = ViewBindings.findChildViewById(rootView, id);
      if (llIMDetailsUser == null) {
        break missingId;
      }

      id = R.id.a4v;
      RadiuImageView rivIMDetails = ViewBindings.findChildViewById(rootView, id);
      if (rivIMDetails == null) {
        break missingId;
      }

      id = R.id.a4z;
      FrameLayout rlIMDetailsBlock = ViewBindings.findChildViewById(rootView, id);
      if (rlIMDetailsBlock == null) {
        break missingId;
      }

      id = R.id.a50;
      FrameLayout rlIMDetailsChatRule = ViewBindings.findChildViewById(rootView, id);
      if (rlIMDetailsChatRule == null) {
        break missingId;
      }

      id = R.id.a51;
      FrameLayout rlIMDetailsClearMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlIMDetailsClearMessage == null) {
        break missingId;
      }

      id = R.id.a52;
      FrameLayout rlIMDetailsReport = ViewBindings.findChildViewById(rootView, id);
      if (rlIMDetailsReport == null) {
        break missingId;
      }

      id = R.id.a53;
      FrameLayout rlIMDetailsSetNickname = ViewBindings.findChildViewById(rootView, id);
      if (rlIMDetailsSetNickname == null) {
        break missingId;
      }

      id = R.id.a6d;
      SwitchButton sbIMDetails = ViewBindings.findChildViewById(rootView, id);
      if (sbIMDetails == null) {
        break missingId;
      }

      id = R.id.ae4;
      TextView tvIMDetailsId = ViewBindings.findChildViewById(rootView, id);
      if (tvIMDetailsId == null) {
        break missingId;
      }

      id = R.id.ae5;
      TextView tvIMDetailsNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvIMDetailsNickname == null) {
        break missingId;
      }

      id = R.id.ae6;
      TextView tvIMDetailsRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvIMDetailsRemarks == null) {
        break missingId;
      }

      id = R.id.azn;
      View vImDetailsLine = ViewBindings.findChildViewById(rootView, id);
      if (vImDetailsLine == null) {
        break missingId;
      }

      id = R.id.b0i;
      // Checked as a plain View before TitleBarBinding.bind, so a missing include is reported with
      // this id.
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      // If this call throws, no ChatDetailsBinding is created.
      TitleBarBinding binding_viewTitleBar = TitleBarBinding.bind(viewTitleBar);

      // The cast requires the layout root to be a ConstraintLayout. Any other root type fails here
      // with ClassCastException even when every child was found.
      return new ChatDetailsBinding((ConstraintLayout) rootView, flImDetailsTop, ivIMDetailsSex,
          llIMDetailsUser, rivIMDetails, rlIMDetailsBlock, rlIMDetailsChatRule,
          rlIMDetailsClearMessage, rlIMDetailsReport, rlIMDetailsSetNickname, sbIMDetails,
          tvIMDetailsId, tvIMDetailsNickname, tvIMDetailsRemarks, vImDetailsLine,
          binding_viewTitleBar);
    }
    // Reached only by a break, so id names the first missing view. The resource name makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
