/*
 * Binds the gift dialog layout to twelve typed view references: TextViews, a GiftView, an
 * ImageView, two LinearLayouts, four RadioButtons and a RadioGroup. inflate creates the tree from
 * the layout resource and delegates to bind. bind checks every view in a fixed order and either
 * returns one holder or throws, naming the first id it did not find. Callers reach the views
 * through the public final fields and the layout root through getRoot. They never get a partly
 * filled holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.syveza.app.mvp.view.GiftView;

public final class GiftDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSendGift;

  @NonNull
  public final GiftView gvIM;

  @NonNull
  public final ImageView ivRecharge;

  @NonNull
  public final LinearLayout llGiftRadio;

  @NonNull
  public final LinearLayout llGiftRecharge;

  @NonNull
  public final RadioButton rbtnGift1;

  @NonNull
  public final RadioButton rbtnGift11;

  @NonNull
  public final RadioButton rbtnGift33;

  @NonNull
  public final RadioButton rbtnGift77;

  @NonNull
  public final RadioGroup rgGift;

  @NonNull
  public final TextView tvGiftTitle;

  @NonNull
  public final TextView tvYueXiaBalance;

  private GiftDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSendGift,
      @NonNull GiftView gvIM, @NonNull ImageView ivRecharge, @NonNull LinearLayout llGiftRadio,
      @NonNull LinearLayout llGiftRecharge, @NonNull RadioButton rbtnGift1,
      @NonNull RadioButton rbtnGift11, @NonNull RadioButton rbtnGift33,
      @NonNull RadioButton rbtnGift77, @NonNull RadioGroup rgGift, @NonNull TextView tvGiftTitle,
      @NonNull TextView tvYueXiaBalance) {
    this.rootView = rootView;
    this.btnSendGift = btnSendGift;
    this.gvIM = gvIM;
    this.ivRecharge = ivRecharge;
    this.llGiftRadio = llGiftRadio;
    this.llGiftRecharge = llGiftRecharge;
    this.rbtnGift1 = rbtnGift1;
    this.rbtnGift11 = rbtnGift11;
    this.rbtnGift33 = rbtnGift33;
    this.rbtnGift77 = rbtnGift77;
    this.rgGift = rgGift;
    this.tvGiftTitle = tvGiftTitle;
    this.tvYueXiaBalance = tvYueXiaBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams, so whoever adds the
    // view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the new root instead of parent, which bind needs.
    // Parent, if given, is still used to build LayoutParams, and the addView below attaches the
    // view. attachToParent set to true therefore requires parent to be non-null.
    View root = inflater.inflate(R.layout.i0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftDialogBinding bind(@NonNull View rootView) {
    int id;
    // The id is reassigned before every lookup, so when a lookup returns null and breaks out, id
    // still holds that view's id for the error message below. The views after it are never looked
    // up.
    missingId: {
      id = R.id.fs;
      TextView btnSendGift = ViewBindings.findChildViewById(rootView, id);
      if (btnSendGift == null) {
        break missingId;
      }

      id = R.id.pd;
      // The lookup is generic, so a view with this id but of another class fails with
      // ClassCastException at this assignment, not with the missing-view error.
      GiftView gvIM = ViewBindings.findChildViewById(rootView, id);
      if (gvIM == null) {
        break missingId;
      }

      id = R.id.uv;
      ImageView ivRecharge = ViewBindings.findChildViewById(rootView, id);
      if (ivRecharge == null) {
        break missingId;
      }

      id = R.id.xt;
      LinearLayout llGiftRadio = ViewBindings.findChildViewById(rootView, id);
      if (llGiftRadio == null) {
        break missingId;
      }

      id = R.id.xu;
      LinearLayout llGiftRecharge = ViewBindings.findChildViewById(rootView, id);
      if (llGiftRecharge == null) {
        break missingId;
      }

      id = R.id.a3y;
      RadioButton rbtnGift1 = ViewBindings.findChildViewById(rootView, id);
      if (rbtnGift1 == null) {
        break missingId;
      }

      id = R.id.a3z;
      RadioButton rbtnGift11 = ViewBindings.findChildViewById(rootView, id);
      if (rbtnGift11 == null) {
        break missingId;
      }

      id = R.id.a40;
      RadioButton rbtnGift33 = ViewBindings.findChildViewById(rootView, id);
      if (rbtnGift33 == null) {
        break missingId;
      }

      id = R.id.a41;
      RadioButton rbtnGift77 = ViewBindings.findChildViewById(rootView, id);
      if (rbtnGift77 == null) {
        break missingId;
      }

      id = R.id.a4l;
      RadioGroup rgGift = ViewBindings.findChildViewById(rootView, id);
      if (rgGift == null) {
        break missingId;
      }

      id = R.id.ady;
      TextView tvGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      id = R.id.ajq;
      TextView tvYueXiaBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvYueXiaBalance == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout. The argument order must
      // match the private constructor.
      return new GiftDialogBinding((ConstraintLayout) rootView, btnSendGift, gvIM, ivRecharge,
          llGiftRadio, llGiftRecharge, rbtnGift1, rbtnGift11, rbtnGift33, rbtnGift77, rgGift,
          tvGiftTitle, tvYueXiaBalance);
    }
    // getResourceName turns the integer id into its full resource name for the message. It throws
    // its own NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
