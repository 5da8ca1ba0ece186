/*
 * Inflates a form-style layout and binds twenty-six children under a ConstraintLayout root: a
 * RecyclerView, two EditTexts, three ImageViews, thirteen TextViews, five plain Views, a
 * StatusBarView and a nested ConstraintLayout. Both inflate overloads funnel into bind. bind walks
 * the ids in field order and keeps the current one in a single local. It leaves a labeled block at
 * the first null, so the thrown exception can name that id. Instances only hold references: the
 * fields are final and set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ProfileEditBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only located here; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView albumRecyclerView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final EditText etAbout;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClearNickname;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final StatusBarView statusView;

  @NonNull
  public final TextView tvAboutTitle;

  @NonNull
  public final TextView tvAlbumTip;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvAvatarTip;

  @NonNull
  public final TextView tvAvatarTitle;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderTitle;

  @NonNull
  public final TextView tvNicknameTitle;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvRegionTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * Parameter order must match the argument list at the return in bind. Many parameters share a
   * type (thirteen TextViews, five Views), so swapping two compiles without complaint but binds
   * the wrong widgets.
   */
  private ProfileEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView albumRecyclerView, @NonNull TextView btnConfirm,
      @NonNull TextView btnTitleBack, @NonNull EditText etAbout, @NonNull EditText etNickname,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivClearNickname, @NonNull ImageView ivRegion,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull View line6, @NonNull StatusBarView statusView, @NonNull TextView tvAboutTitle,
      @NonNull TextView tvAlbumTip, @NonNull TextView tvAlbumTitle, @NonNull TextView tvAvatarTip,
      @NonNull TextView tvAvatarTitle, @NonNull TextView tvGender,
      @NonNull TextView tvGenderTitle, @NonNull TextView tvNicknameTitle,
      @NonNull TextView tvRegion, @NonNull TextView tvRegionTitle, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewTitleBar) {
    // The fields are final, so a binding cannot be redirected to other views after construction.
    this.rootView = rootView;
    this.albumRecyclerView = albumRecyclerView;
    this.btnConfirm = btnConfirm;
    this.btnTitleBack = btnTitleBack;
    this.etAbout = etAbout;
    this.etNickname = etNickname;
    this.ivAvatar = ivAvatar;
    this.ivClearNickname = ivClearNickname;
    this.ivRegion = ivRegion;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.statusView = statusView;
    this.tvAboutTitle = tvAboutTitle;
    this.tvAlbumTip = tvAlbumTip;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvAvatarTip = tvAvatarTip;
    this.tvAvatarTitle = tvAvatarTitle;
    this.tvGender = tvGender;
    this.tvGenderTitle = tvGenderTitle;
    this.tvNicknameTitle = tvNicknameTitle;
    this.tvRegion = tvRegion;
    this.tvRegionTitle = tvRegionTitle;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the inflated root is what comes back. A supplied parent
    // contributes only layout params here.
    View root = inflater.inflate(R.layout.nb, parent, false);
    // parent is dereferenced directly on this branch, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // A null from any step skips every later lookup. If several ids are absent, only the first
      // in this order is reported per call.
      id = R.id.c3;
      RecyclerView albumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albumRecyclerView == null) {
        break missingId;
      }

      id = R.id.e9;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.gh;
      TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.lx;
      // findChildViewById's result is cast to the declared type at assignment. If a non-EditText
      // view sits at this id, the result is a ClassCastException, not a null.
      EditText etAbout = ViewBindings.findChildViewById(rootView, id);
      if (etAbout == null) {
        break missingId;
      }

      id = R.id.m0;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.w4;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.wa;
      ImageView ivClearNickname = ViewBindings.findChildViewById(rootView, id);
      if (ivClearNickname == null) {
        break missingId;
      }

      id = R.id.ws;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      // line2 through line6 use consecutive ids and are typed as plain View, so any widget class
      // matches. R.id.xc is also bound by IncomeSummaryBinding, but each search stays under its
      // own root.
      id = R.id.xc;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.xd;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.xe;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.xf;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.xg;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.a8u;
      // The declared type is StatusBarView, so the view at R.id.a8u must be that class or a
      // subclass, or the assignment throws ClassCastException.
      StatusBarView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.ajs;
      TextView tvAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutTitle == null) {
        break missingId;
      }

      id = R.id.ajv;
      TextView tvAlbumTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTip == null) {
        break missingId;
      }

      id = R.id.ajw;
      TextView tvAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.ak1;
      TextView tvAvatarTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarTip == null) {
        break missingId;
      }

      id = R.id.ak2;
      TextView tvAvatarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarTitle == null) {
        break missingId;
      }

      id = R.id.akn;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.ako;
      TextView tvGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderTitle == null) {
        break missingId;
      }

      id = R.id.akw;
      TextView tvNicknameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameTitle == null) {
        break missingId;
      }

      id = R.id.al3;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.al4;
      TextView tvRegionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionTitle == null) {
        break missingId;
      }

      id = R.id.ayw;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The last lookup; this nested ConstraintLayout is searched for below rootView, so it is
      // never the root itself.
      id = R.id.b0i;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeed. The cast then requires the layout's
      // root to be a ConstraintLayout.
      return new ProfileEditBinding((ConstraintLayout) rootView, albumRecyclerView, btnConfirm,
          btnTitleBack, etAbout, etNickname, ivAvatar, ivClearNickname, ivRegion, line2, line3,
          line4, line5, line6, statusView, tvAboutTitle, tvAlbumTip, tvAlbumTitle, tvAvatarTip,
          tvAvatarTitle, tvGender, tvGenderTitle, tvNicknameTitle, tvRegion, tvRegionTitle, tvTitle,
          viewTitleBar);
    }
    // id holds the first id that came back null. For example, a missing R.id.e9 yields "Missing
    // required view with ID: " plus that id's package:type/entry name, and the later ids are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
