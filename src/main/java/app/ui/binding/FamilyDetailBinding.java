/*
 * Binds a screen layout whose root is a ConstraintLayout and exposes seventeen views from it.
 * These include a RecyclerView, a FrameLayout, two nested ConstraintLayout groups, a StatusBarView
 * and a run of text and image views. Inflation in either overload feeds bind. bind checks each id
 * in a set order, builds the object once every view is present, and otherwise raises an exception
 * carrying the name of the first absent id. The resulting object shares no state beyond the view
 * references it holds.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.syveza.app.utils.StatusBarView;

public final class FamilyDetailBinding implements ViewBinding {
  /**
   * The same view that bind was given, kept so getRoot can return it without another lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clView1;

  @NonNull
  public final FrameLayout flMore;

  @NonNull
  public final ImageView ivFamilyPortrait;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final StatusBarView statusView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvFamilyMemberCount;

  @NonNull
  public final TextView tvFamilyName;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMemberLabel;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvNoticeLabel;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * Private, and invoked only from bind after all seventeen views were found. Every parameter is
   * therefore non-null by the time it is stored.
   */
  private FamilyDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clView1,
      @NonNull FrameLayout flMore, @NonNull ImageView ivFamilyPortrait, @NonNull ImageView ivRegion,
      @NonNull RecyclerView rvMember, @NonNull StatusBarView statusView, @NonNull TextView tvBack,
      @NonNull TextView tvFamilyMemberCount, @NonNull TextView tvFamilyName,
      @NonNull TextView tvIntro, @NonNull TextView tvJoin, @NonNull TextView tvLevel,
      @NonNull TextView tvMemberLabel, @NonNull TextView tvNotice, @NonNull TextView tvNoticeLabel,
      @NonNull TextView tvType, @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.clView1 = clView1;
    this.flMore = flMore;
    this.ivFamilyPortrait = ivFamilyPortrait;
    this.ivRegion = ivRegion;
    this.rvMember = rvMember;
    this.statusView = statusView;
    this.tvBack = tvBack;
    this.tvFamilyMemberCount = tvFamilyMemberCount;
    this.tvFamilyName = tvFamilyName;
    this.tvIntro = tvIntro;
    this.tvJoin = tvJoin;
    this.tvLevel = tvLevel;
    this.tvMemberLabel = tvMemberLabel;
    this.tvNotice = tvNotice;
    this.tvNoticeLabel = tvNoticeLabel;
    this.tvType = tvType;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that passes a null parent and no attach. The two-argument path through the
    // other overload is therefore always safe from the addView call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching happens on
    // the next line, and only when requested, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.ac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each step overwrites id before its lookup. When a break leaves the block, id names exactly
    // the view that came back null, and no later lookup has run.
    missingId: {
      id = R.id.iz;
      ConstraintLayout clView1 = ViewBindings.findChildViewById(rootView, id);
      if (clView1 == null) {
        break missingId;
      }

      id = R.id.oc;
      FrameLayout flMore = ViewBindings.findChildViewById(rootView, id);
      if (flMore == null) {
        break missingId;
      }

      id = R.id.sy;
      ImageView ivFamilyPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyPortrait == null) {
        break missingId;
      }

      id = R.id.uy;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.a5u;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.a8u;
      // StatusBarView comes from outside this package. The result is cast to it on assignment, so
      // the view under this id must be of that class or a subclass.
      StatusBarView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.abt;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.adb;
      TextView tvFamilyMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyMemberCount == null) {
        break missingId;
      }

      id = R.id.adc;
      TextView tvFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyName == null) {
        break missingId;
      }

      // Lookups are scoped to rootView. The same resource id can be used in other layouts without
      // conflict, as long as this layout has a view carrying it.
      id = R.id.aep;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.aev;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.af1;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.afg;
      TextView tvMemberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberLabel == null) {
        break missingId;
      }

      id = R.id.ag8;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.ag_;
      TextView tvNoticeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeLabel == null) {
        break missingId;
      }

      id = R.id.aiu;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.b0i;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. A different root class would throw
      // ClassCastException after every child had been found.
      return new FamilyDetailBinding((ConstraintLayout) rootView, clView1, flMore, ivFamilyPortrait,
          ivRegion, rvMember, statusView, tvBack, tvFamilyMemberCount, tvFamilyName, tvIntro, tvJoin,
          tvLevel, tvMemberLabel, tvNotice, tvNoticeLabel, tvType, viewTitleBar);
    }
    // Only reachable by a break from the block above. For example, if the tvJoin lookup returned
    // null, id equals R.id.aev and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
