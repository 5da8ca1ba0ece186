/*
 * Binds the 25 required child views of one layout, all under a ConstraintLayout root, into final
 * public fields. inflate builds the layout from R.layout.ai, optionally adds it to a parent, and
 * delegates to bind. bind resolves the ids one after another and either returns a fully populated
 * instance or throws an exception naming the first id it could not find. No state is shared
 * between instances, and nothing here changes any view's content.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syveza.app.utils.StatusBarView;

/**
 * Any instance is complete: all 25 fields refer to views that were present when bind ran.
 */
public final class WalletBinding2 implements ViewBinding {
  /**
   * The root held for getRoot; every field below is a view found by id lookup under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBalance;

  @NonNull
  public final ConstraintLayout clExchange;

  @NonNull
  public final ConstraintLayout clExchange2;

  @NonNull
  public final ConstraintLayout clWithdraw;

  @NonNull
  public final ConstraintLayout flPrice;

  @NonNull
  public final FrameLayout flSave;

  @NonNull
  public final ConstraintLayout flWithdraw;

  @NonNull
  public final AppCompatImageView iv1;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llWithdrawEmpty;

  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final RecyclerView rvWithdrawPrice;

  @NonNull
  public final StatusBarView statusView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceLabel;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvExchangeRecord;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final TextView tvWithdrawRecord;

  @NonNull
  public final TextView tvWithdrawal;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * Only bind calls this; the 26 parameters arrive in the same order in which the fields are
   * declared.
   */
  private WalletBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBalance,
      @NonNull ConstraintLayout clExchange, @NonNull ConstraintLayout clExchange2,
      @NonNull ConstraintLayout clWithdraw, @NonNull ConstraintLayout flPrice,
      @NonNull FrameLayout flSave, @NonNull ConstraintLayout flWithdraw,
      @NonNull AppCompatImageView iv1, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llWithdrawEmpty, @NonNull RecyclerView rvPrice,
      @NonNull RecyclerView rvWithdrawPrice, @NonNull StatusBarView statusView,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvBack,
      @NonNull TextView tvBalance, @NonNull TextView tvBalanceLabel, @NonNull TextView tvExchange,
      @NonNull TextView tvExchangeRecord, @NonNull TextView tvTitle, @NonNull TextView tvWithdraw,
      @NonNull TextView tvWithdrawRecord, @NonNull TextView tvWithdrawal,
      @NonNull ConstraintLayout viewTitleBar) {
    // Plain reference copies in parameter order. With eleven TextView parameters next to each
    // other, a swapped argument in bind would still compile and would point a field at the wrong
    // view.
    this.rootView = rootView;
    this.clBalance = clBalance;
    this.clExchange = clExchange;
    this.clExchange2 = clExchange2;
    this.clWithdraw = clWithdraw;
    this.flPrice = flPrice;
    this.flSave = flSave;
    this.flWithdraw = flWithdraw;
    this.iv1 = iv1;
    this.llEmpty = llEmpty;
    this.llWithdrawEmpty = llWithdrawEmpty;
    this.rvPrice = rvPrice;
    this.rvWithdrawPrice = rvWithdrawPrice;
    this.statusView = statusView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvBack = tvBack;
    this.tvBalance = tvBalance;
    this.tvBalanceLabel = tvBalanceLabel;
    this.tvExchange = tvExchange;
    this.tvExchangeRecord = tvExchangeRecord;
    this.tvTitle = tvTitle;
    this.tvWithdraw = tvWithdraw;
    this.tvWithdrawRecord = tvWithdrawRecord;
    this.tvWithdrawal = tvWithdrawal;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object as the rootView argument of bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static WalletBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the returned root is detached and
    // has no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, so the inflater returns the
    // layout's own root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.ai, parent, false);
    // Attaching is done here by hand, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent by now, so a failing bind leaves it attached.
    return bind(root);
  }

  /**
   * Fails fast on the first absent id and reports it; views found before that point are discarded.
   */
  @NonNull
  public static WalletBinding2 bind(@NonNull View rootView) {
    // Updated before every lookup so the error path knows which id failed.
    int id;
    // Leaving this block with break skips the return and falls into the throw below. Example: if
    // clBalance and clExchange exist but R.id.i5 does not, id is R.id.i5 when the break fires, and
    // the message names that entry.
    missingId: {
      id = R.id.hz;
      ConstraintLayout clBalance = ViewBindings.findChildViewById(rootView, id);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.i4;
      ConstraintLayout clExchange = ViewBindings.findChildViewById(rootView, id);
      if (clExchange == null) {
        break missingId;
      }

      id = R.id.i5;
      ConstraintLayout clExchange2 = ViewBindings.findChildViewById(rootView, id);
      if (clExchange2 == null) {
        break missingId;
      }

      id = R.id.j1;
      ConstraintLayout clWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (clWithdraw == null) {
        break missingId;
      }

      id = R.id.od;
      ConstraintLayout flPrice = ViewBindings.findChildViewById(rootView, id);
      if (flPrice == null) {
        break missingId;
      }

      id = R.id.oe;
      FrameLayout flSave = ViewBindings.findChildViewById(rootView, id);
      if (flSave == null) {
        break missingId;
      }

      id = R.id.oh;
      ConstraintLayout flWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (flWithdraw == null) {
        break missingId;
      }

      id = R.id.ru;
      AppCompatImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.xp;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.yi;
      LinearLayout llWithdrawEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llWithdrawEmpty == null) {
        break missingId;
      }

      id = R.id.a5y;
      RecyclerView rvPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvPrice == null) {
        break missingId;
      }

      id = R.id.a65;
      RecyclerView rvWithdrawPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvWithdrawPrice == null) {
        break missingId;
      }

      // StatusBarView comes from another package. The lookup only checks that a view with this id
      // exists, and the typed local relies on it being of that class.
      id = R.id.a8u;
      StatusBarView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.abf;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.abg;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.abt;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.abu;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.abv;
      TextView tvBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceLabel == null) {
        break missingId;
      }

      id = R.id.ad6;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.ad7;
      TextView tvExchangeRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRecord == null) {
        break missingId;
      }

      id = R.id.ayw;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ajn;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.ajo;
      TextView tvWithdrawRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawRecord == null) {
        break missingId;
      }

      id = R.id.ajp;
      TextView tvWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawal == null) {
        break missingId;
      }

      // Uses the same R.id.b0i constant as the chat layout's title bar. An id name maps to one
      // value app-wide, and the lookup here is limited to this rootView.
      id = R.id.b0i;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // The cast succeeds only for a ConstraintLayout root; a different root type fails with
      // ClassCastException even though every child was found.
      return new WalletBinding2((ConstraintLayout) rootView, clBalance, clExchange, clExchange2,
          clWithdraw, flPrice, flSave, flWithdraw, iv1, llEmpty, llWithdrawEmpty, rvPrice,
          rvWithdrawPrice, statusView, tv1, tv2, tvBack, tvBalance, tvBalanceLabel, tvExchange,
          tvExchangeRecord, tvTitle, tvWithdraw, tvWithdrawRecord, tvWithdrawal, viewTitleBar);
    }
    // Converts the failing numeric id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so no WalletBinding2 is created when any required view is
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
