/*
 * Gives typed access to the layout R.layout.ns, whose root is a LinearLayout holding fourteen
 * required TextViews: a logout button, a row for each setting, and two value labels for cache size
 * and version. inflate builds the view tree and always finishes in bind. bind looks up all
 * fourteen children in a fixed order and constructs the binding only when none is missing.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class SettingsBinding implements ViewBinding {
  /**
   * Unlike most bindings in this package, the root here is a LinearLayout, and getRoot returns it
   * with that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView itemAccount;

  @NonNull
  public final TextView itemAgreement;

  @NonNull
  public final TextView itemAnchorCertification;

  @NonNull
  public final TextView itemCache;

  @NonNull
  public final TextView itemContactUs;

  /**
   * This row is required like every other one, so a layout without R.id.r4 makes bind fail even if
   * the row is never shown.
   */
  @NonNull
  public final TextView itemDebugEndPoint;

  @NonNull
  public final TextView itemLanguage;

  @NonNull
  public final TextView itemNotifications;

  @NonNull
  public final TextView itemPrivacy;

  @NonNull
  public final TextView itemPrivacyPolicy;

  @NonNull
  public final TextView itemVersion;

  /**
   * This label is looked up under its own id, R.id.ak8, apart from the itemCache row; bind needs
   * both to exist.
   */
  @NonNull
  public final TextView tvCacheSize;

  /**
   * This is separate from the itemVersion row and is found under R.id.ayz.
   */
  @NonNull
  public final TextView tvVersion;

  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogout,
      @NonNull TextView itemAccount, @NonNull TextView itemAgreement,
      @NonNull TextView itemAnchorCertification, @NonNull TextView itemCache,
      @NonNull TextView itemContactUs, @NonNull TextView itemDebugEndPoint,
      @NonNull TextView itemLanguage, @NonNull TextView itemNotifications,
      @NonNull TextView itemPrivacy, @NonNull TextView itemPrivacyPolicy,
      @NonNull TextView itemVersion, @NonNull TextView tvCacheSize, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.itemAccount = itemAccount;
    this.itemAgreement = itemAgreement;
    this.itemAnchorCertification = itemAnchorCertification;
    this.itemCache = itemCache;
    this.itemContactUs = itemContactUs;
    this.itemDebugEndPoint = itemDebugEndPoint;
    this.itemLanguage = itemLanguage;
    this.itemNotifications = itemNotifications;
    this.itemPrivacy = itemPrivacy;
    this.itemPrivacyPolicy = itemPrivacyPolicy;
    this.itemVersion = itemVersion;
    this.tvCacheSize = tvCacheSize;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false gives a root with no container layout params, not added to any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the false flag the inflater never attaches the root; the addView call below does it,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.ns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The lookup order starts with the logout button, then the rows in field order, then the cache
    // size and version labels. A missing logout button is reported before any missing row.
    missingId: {
      id = R.id.ga;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.rc;
      TextView itemAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemAccount == null) {
        break missingId;
      }

      id = R.id.rd;
      TextView itemAgreement = ViewBindings.findChildViewById(rootView, id);
      if (itemAgreement == null) {
        break missingId;
      }

      id = R.id.qz;
      TextView itemAnchorCertification = ViewBindings.findChildViewById(rootView, id);
      if (itemAnchorCertification == null) {
        break missingId;
      }

      id = R.id.rg;
      TextView itemCache = ViewBindings.findChildViewById(rootView, id);
      if (itemCache == null) {
        break missingId;
      }

      id = R.id.rh;
      TextView itemContactUs = ViewBindings.findChildViewById(rootView, id);
      if (itemContactUs == null) {
        break missingId;
      }

      id = R.id.r4;
      TextView itemDebugEndPoint = ViewBindings.findChildViewById(rootView, id);
      if (itemDebugEndPoint == null) {
        break missingId;
      }

      id = R.id.rk;
      TextView itemLanguage = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguage == null) {
        break missingId;
      }

      id = R.id.rl;
      TextView itemNotifications = ViewBindings.findChildViewById(rootView, id);
      if (itemNotifications == null) {
        break missingId;
      }

      id = R.id.rn;
      TextView itemPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = R.id.ro;
      TextView itemPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rs;
      TextView itemVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemVersion == null) {
        break missingId;
      }

      id = R.id.ak8;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.ayz;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a ConstraintLayout or any other root
      // throws ClassCastException here, after all fourteen lookups pass.
      return new SettingsBinding((LinearLayout) rootView, btnLogout, itemAccount, itemAgreement,
          itemAnchorCertification, itemCache, itemContactUs, itemDebugEndPoint, itemLanguage,
          itemNotifications, itemPrivacy, itemPrivacyPolicy, itemVersion, tvCacheSize, tvVersion);
    }
    // getResourceName resolves the id left by the failed lookup. If only the version label is
    // absent, that id is R.id.ayz.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
