/*
 * Holds typed references to the twelve child views of layout R.layout.gq plus its ConstraintLayout
 * root, so callers read fields instead of searching by id. Either inflate overload builds the tree
 * and passes it to bind. bind finds each child in a fixed order and only then calls the private
 * constructor. A lookup that returns null stops bind with an exception, so any instance that
 * exists has every field set and non-null. The fields are final, and nothing is cached or shared
 * between instances.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.duoyo.bolo.R;

public final class MainTabsBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which ViewBinding requires; its type narrows
   * that method's View return to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final AppCompatImageView ivRank;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatImageView ivWallet;

  @NonNull
  public final TextView tabMessage;

  @NonNull
  public final View tabMessageIndicator;

  @NonNull
  public final TextView tabMy;

  @NonNull
  public final View tabMyIndicator;

  @NonNull
  public final ViewPager2 viewPage;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  @NonNull
  public final FrameLayout vipGuide;

  private MainTabsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull AppCompatImageView ivRank, @NonNull AppCompatImageView ivSearch,
      @NonNull AppCompatImageView ivSetting, @NonNull AppCompatImageView ivWallet,
      @NonNull TextView tabMessage, @NonNull View tabMessageIndicator, @NonNull TextView tabMy,
      @NonNull View tabMyIndicator, @NonNull ViewPager2 viewPage,
      @NonNull ConstraintLayout viewTitleBar, @NonNull FrameLayout vipGuide) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivRank = ivRank;
    this.ivSearch = ivSearch;
    this.ivSetting = ivSetting;
    this.ivWallet = ivWallet;
    this.tabMessage = tabMessage;
    this.tabMessageIndicator = tabMessageIndicator;
    this.tabMy = tabMy;
    this.tabMyIndicator = tabMyIndicator;
    this.viewPage = viewPage;
    this.viewTitleBar = viewTitleBar;
    this.vipGuide = vipGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so it can build matching layout params. attachToRoot
    // stays false so the call returns the layout's own root rather than parent, and that root is
    // what bind needs.
    View root = inflater.inflate(R.layout.gq, parent, false);
    // parent may be null only in the false case: with attachToParent true and parent null, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block, and a full success returns from
    // inside it, so control reaches the code after the block only when some view is missing.
    missingId: {
      id = R.id.e9;
      // findChildViewById searches below rootView, not rootView itself, so an id set on the
      // layout's root element would come back null.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.uu;
      AppCompatImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.v4;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.v7;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.vz;
      AppCompatImageView ivWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.a9v;
      TextView tabMessage = ViewBindings.findChildViewById(rootView, id);
      if (tabMessage == null) {
        break missingId;
      }

      id = R.id.a9w;
      View tabMessageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabMessageIndicator == null) {
        break missingId;
      }

      id = R.id.a9y;
      TextView tabMy = ViewBindings.findChildViewById(rootView, id);
      if (tabMy == null) {
        break missingId;
      }

      id = R.id.a9z;
      View tabMyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabMyIndicator == null) {
        break missingId;
      }

      id = R.id.b07;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      id = R.id.b0_;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      id = R.id.b0q;
      FrameLayout vipGuide = ViewBindings.findChildViewById(rootView, id);
      if (vipGuide == null) {
        break missingId;
      }

      return new MainTabsBinding((ConstraintLayout) rootView, btnConfirm, ivRank, ivSearch,
          ivSetting, ivWallet, tabMessage, tabMessageIndicator, tabMy, tabMyIndicator, viewPage,
          viewTitleBar, vipGuide);
    }
    // id still holds the lookup that failed. For example, if ivSearch is absent, id is R.id.v4,
    // the later ids are never tried, and the message names only that first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
