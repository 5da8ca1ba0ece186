/*
 * Binds the main navigation layout to sixteen typed view references: image views, FrameLayout and
 * ConstraintLayout containers, a TextView, a plain View and a ViewPager2. inflate builds the tree
 * and passes the root to bind. bind looks up each required view in a fixed order and returns a
 * holder with all fields set. Otherwise it throws, naming the first id not found. The holder
 * stores references only; the root must be a ConstraintLayout for the final cast to succeed.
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

public final class MainNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View bgNav;

  @NonNull
  public final AppCompatImageView ivGame;

  @NonNull
  public final AppCompatImageView ivNavChatroom;

  @NonNull
  public final AppCompatImageView ivNavDynamic;

  @NonNull
  public final AppCompatImageView ivNavHome;

  @NonNull
  public final AppCompatImageView ivNavMatch;

  @NonNull
  public final AppCompatImageView ivNavMessage;

  @NonNull
  public final AppCompatImageView ivNavMy;

  @NonNull
  public final FrameLayout navChatroom;

  @NonNull
  public final FrameLayout navDynamic;

  @NonNull
  public final FrameLayout navHome;

  @NonNull
  public final FrameLayout navMatch;

  /**
   * Unlike the other nav containers this one is a ConstraintLayout. A FrameLayout under this id
   * would fail the generic lookup with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout navMessage;

  @NonNull
  public final FrameLayout navMy;

  @NonNull
  public final TextView tvMessageTips;

  @NonNull
  public final ViewPager2 viewPage;

  private MainNavBinding(@NonNull ConstraintLayout rootView, @NonNull View bgNav,
      @NonNull AppCompatImageView ivGame, @NonNull AppCompatImageView ivNavChatroom,
      @NonNull AppCompatImageView ivNavDynamic, @NonNull AppCompatImageView ivNavHome,
      @NonNull AppCompatImageView ivNavMatch, @NonNull AppCompatImageView ivNavMessage,
      @NonNull AppCompatImageView ivNavMy, @NonNull FrameLayout navChatroom,
      @NonNull FrameLayout navDynamic, @NonNull FrameLayout navHome, @NonNull FrameLayout navMatch,
      @NonNull ConstraintLayout navMessage, @NonNull FrameLayout navMy,
      @NonNull TextView tvMessageTips, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.bgNav = bgNav;
    this.ivGame = ivGame;
    this.ivNavChatroom = ivNavChatroom;
    this.ivNavDynamic = ivNavDynamic;
    this.ivNavHome = ivNavHome;
    this.ivNavMatch = ivNavMatch;
    this.ivNavMessage = ivNavMessage;
    this.ivNavMy = ivNavMy;
    this.navChatroom = navChatroom;
    this.navDynamic = navDynamic;
    this.navHome = navHome;
    this.navMatch = navMatch;
    this.navMessage = navMessage;
    this.navMy = navMy;
    this.tvMessageTips = tvMessageTips;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNavBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes become no LayoutParams and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root rather than parent, and parent still
    // supplies LayoutParams when given. The addView below attaches it, so attachToParent set to
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.nh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNavBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id, so breaking out on a null leaves id pointing at the first
    // missing view, and later views are not checked. For example, if the first lookup succeeds and
    // the second finds nothing, only the second view's id is reported.
    missingId: {
      id = R.id.da;
      View bgNav = ViewBindings.findChildViewById(rootView, id);
      if (bgNav == null) {
        break missingId;
      }

      id = R.id.t2;
      AppCompatImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.ud;
      AppCompatImageView ivNavChatroom = ViewBindings.findChildViewById(rootView, id);
      if (ivNavChatroom == null) {
        break missingId;
      }

      id = R.id.wh;
      AppCompatImageView ivNavDynamic = ViewBindings.findChildViewById(rootView, id);
      if (ivNavDynamic == null) {
        break missingId;
      }

      id = R.id.wi;
      AppCompatImageView ivNavHome = ViewBindings.findChildViewById(rootView, id);
      if (ivNavHome == null) {
        break missingId;
      }

      id = R.id.ue;
      AppCompatImageView ivNavMatch = ViewBindings.findChildViewById(rootView, id);
      if (ivNavMatch == null) {
        break missingId;
      }

      id = R.id.wj;
      AppCompatImageView ivNavMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivNavMessage == null) {
        break missingId;
      }

      id = R.id.wk;
      AppCompatImageView ivNavMy = ViewBindings.findChildViewById(rootView, id);
      if (ivNavMy == null) {
        break missingId;
      }

      id = R.id.a19;
      FrameLayout navChatroom = ViewBindings.findChildViewById(rootView, id);
      if (navChatroom == null) {
        break missingId;
      }

      id = R.id.a1a;
      FrameLayout navDynamic = ViewBindings.findChildViewById(rootView, id);
      if (navDynamic == null) {
        break missingId;
      }

      id = R.id.a1b;
      FrameLayout navHome = ViewBindings.findChildViewById(rootView, id);
      if (navHome == null) {
        break missingId;
      }

      id = R.id.a1_;
      FrameLayout navMatch = ViewBindings.findChildViewById(rootView, id);
      if (navMatch == null) {
        break missingId;
      }

      id = R.id.a1c;
      ConstraintLayout navMessage = ViewBindings.findChildViewById(rootView, id);
      if (navMessage == null) {
        break missingId;
      }

      id = R.id.a1d;
      FrameLayout navMy = ViewBindings.findChildViewById(rootView, id);
      if (navMy == null) {
        break missingId;
      }

      id = R.id.afk;
      TextView tvMessageTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTips == null) {
        break missingId;
      }

      id = R.id.b07;
      // This is the last required view; once it is found, every field the constructor needs is
      // available.
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root, and the argument order must match the
      // private constructor's parameters.
      return new MainNavBinding((ConstraintLayout) rootView, bgNav, ivGame, ivNavChatroom,
          ivNavDynamic, ivNavHome, ivNavMatch, ivNavMessage, ivNavMy, navChatroom, navDynamic,
          navHome, navMatch, navMessage, navMy, tvMessageTips, viewPage);
    }
    // getResourceName converts the failing integer id into a readable resource name for the
    // message. It throws its own exception if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
