/*
 * Holds direct references to every required child of a settings layout: header views, an info
 * button, many row layouts, three plain-View dividers and several text views. The three-argument
 * inflate inflates the layout and passes its root to bind, and the one-argument form delegates to
 * it with no parent. bind looks up 29 children in a fixed order, stops at the first absent one and
 * throws NullPointerException with that id's resource name. Only when all are present does it call
 * the private constructor, so every instance carries non-null views.
 */
package jp.garrivan.papaikuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.garrivan.papaikuji.R;

public final class ContentSettingsBinding implements ViewBinding {
  /**
   * The inflated root. It is private and exposed only through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headerGrowth;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageButton infoButton;

  /**
   * The fields from here to informationRlTermOfUse are RelativeLayouts. A view that has one of
   * their ids but another class makes bind throw ClassCastException, not the missing-view
   * exception.
   */
  @NonNull
  public final RelativeLayout informationRlContactUs;

  @NonNull
  public final RelativeLayout informationRlNotice;

  @NonNull
  public final RelativeLayout informationRlPrivacyPolicy;

  @NonNull
  public final RelativeLayout informationRlRateUs;

  @NonNull
  public final RelativeLayout informationRlTermOfUse;

  @NonNull
  public final TextView informationTvVersionApp;

  @NonNull
  public final RelativeLayout otherFeatureRlAddBaby;

  /**
   * Unlike the other otherFeature fields this one is a LinearLayout, so the layout must declare
   * otherFeature_rlBabyList as a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout otherFeatureRlBabyList;

  @NonNull
  public final RelativeLayout otherFeatureRlEditBaby;

  @NonNull
  public final RelativeLayout otherFeatureRlRestore;

  @NonNull
  public final RelativeLayout rlIntroduceToFriends;

  /**
   * Typed as plain View. Together with the other two divider fields, these are the only fields not
   * narrowed to a widget or layout class, so any view carrying these ids satisfies them.
   */
  @NonNull
  public final View settingsDividerBabyCarePlusAbout;

  @NonNull
  public final View settingsDividerBabyCarePlusAccountLogin;

  @NonNull
  public final View settingsDividerBabyCarePlusAccountService;

  @NonNull
  public final RelativeLayout settingsMenuBabyCarePlusAbout;

  @NonNull
  public final RelativeLayout settingsMenuBabyCarePlusAccountLogin;

  @NonNull
  public final RelativeLayout settingsMenuBabyCarePlusAccountService;

  @NonNull
  public final RelativeLayout settingsMenuBabyCarePlusSyncFamily;

  @NonNull
  public final RelativeLayout settingsMenuSortIcons;

  @NonNull
  public final TextView settingsSectionFooterBabyCarePlus;

  @NonNull
  public final RelativeLayout usageHowToUse;

  @NonNull
  public final RelativeLayout usageTutorialAction;

  @NonNull
  public final RelativeLayout usageTutorialConsult;

  @NonNull
  public final RelativeLayout usageTutorialGrowth;

  @NonNull
  public final RelativeLayout usageTutorialSettings;

  @NonNull
  public final RelativeLayout usageTutorialSummary;

  private ContentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headerGrowth, @NonNull TextView headerTitle,
      @NonNull ImageButton infoButton, @NonNull RelativeLayout informationRlContactUs,
      @NonNull RelativeLayout informationRlNotice,
      @NonNull RelativeLayout informationRlPrivacyPolicy,
      @NonNull RelativeLayout informationRlRateUs, @NonNull RelativeLayout informationRlTermOfUse,
      @NonNull TextView informationTvVersionApp, @NonNull RelativeLayout otherFeatureRlAddBaby,
      @NonNull LinearLayout otherFeatureRlBabyList,
      @NonNull RelativeLayout otherFeatureRlEditBaby, @NonNull RelativeLayout otherFeatureRlRestore,
      @NonNull RelativeLayout rlIntroduceToFriends,
      @NonNull View settingsDividerBabyCarePlusAbout,
      @NonNull View settingsDividerBabyCarePlusAccountLogin,
      @NonNull View settingsDividerBabyCarePlusAccountService,
      @NonNull RelativeLayout settingsMenuBabyCarePlusAbout,
      @NonNull RelativeLayout settingsMenuBabyCarePlusAccountLogin,
      @NonNull RelativeLayout settingsMenuBabyCarePlusAccountService,
      @NonNull RelativeLayout settingsMenuBabyCarePlusSyncFamily,
      @NonNull RelativeLayout settingsMenuSortIcons,
      @NonNull TextView settingsSectionFooterBabyCarePlus,
      @NonNull RelativeLayout usageHowToUse, @NonNull RelativeLayout usageTutorialAction,
      @NonNull RelativeLayout usageTutorialConsult, @NonNull RelativeLayout usageTutorialGrowth,
      @NonNull RelativeLayout usageTutorialSettings,
      @NonNull RelativeLayout usageTutorialSummary) {
    this.rootView = rootView;
    this.headerGrowth = headerGrowth;
    this.headerTitle = headerTitle;
    this.infoButton = infoButton;
    this.informationRlContactUs = informationRlContactUs;
    this.informationRlNotice = informationRlNotice;
    this.informationRlPrivacyPolicy = informationRlPrivacyPolicy;
    this.informationRlRateUs = informationRlRateUs;
    this.informationRlTermOfUse = informationRlTermOfUse;
    this.informationTvVersionApp = informationTvVersionApp;
    this.otherFeatureRlAddBaby = otherFeatureRlAddBaby;
    this.otherFeatureRlBabyList = otherFeatureRlBabyList;
    this.otherFeatureRlEditBaby = otherFeatureRlEditBaby;
    this.otherFeatureRlRestore = otherFeatureRlRestore;
    this.rlIntroduceToFriends = rlIntroduceToFriends;
    this.settingsDividerBabyCarePlusAbout = settingsDividerBabyCarePlusAbout;
    this.settingsDividerBabyCarePlusAccountLogin = settingsDividerBabyCarePlusAccountLogin;
    this.settingsDividerBabyCarePlusAccountService = settingsDividerBabyCarePlusAccountService;
    this.settingsMenuBabyCarePlusAbout = settingsMenuBabyCarePlusAbout;
    this.settingsMenuBabyCarePlusAccountLogin = settingsMenuBabyCarePlusAccountLogin;
    this.settingsMenuBabyCarePlusAccountService = settingsMenuBabyCarePlusAccountService;
    this.settingsMenuBabyCarePlusSyncFamily = settingsMenuBabyCarePlusSyncFamily;
    this.settingsMenuSortIcons = settingsMenuSortIcons;
    this.settingsSectionFooterBabyCarePlus = settingsSectionFooterBabyCarePlus;
    this.usageHowToUse = usageHowToUse;
    this.usageTutorialAction = usageTutorialAction;
    this.usageTutorialConsult = usageTutorialConsult;
    this.usageTutorialGrowth = usageTutorialGrowth;
    this.usageTutorialSettings = usageTutorialSettings;
    this.usageTutorialSummary = usageTutorialSummary;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, which contains all the field views, so
   * callers can place it in a window or container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached.
   */
  @NonNull
  public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which bind needs for its cast; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.content_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a root inflated elsewhere, not only one from inflate. The root must be a
   * LinearLayout whose descendants include all 29 ids below.
   */
  @NonNull
  public static ContentSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup is still available after a
    // break.
    int id;
    // Each lookup below first stores its id in id and then breaks out of this block on null, so
    // control falls through to the throw with id naming the missing view. A complete pass ends in
    // the return and never reaches the throw.
    missingId: {
      id = R.id.header_growth;
      // findChildViewById is generic, so the assignment to ImageView inserts a cast. A child with
      // this id but of another type throws ClassCastException here.
      ImageView headerGrowth = ViewBindings.findChildViewById(rootView, id);
      if (headerGrowth == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.information_rlContactUs;
      RelativeLayout informationRlContactUs = ViewBindings.findChildViewById(rootView, id);
      if (informationRlContactUs == null) {
        break missingId;
      }

      id = R.id.information_rlNotice;
      RelativeLayout informationRlNotice = ViewBindings.findChildViewById(rootView, id);
      if (informationRlNotice == null) {
        break missingId;
      }

      id = R.id.information_rlPrivacyPolicy;
      RelativeLayout informationRlPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (informationRlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.information_rlRateUs;
      RelativeLayout informationRlRateUs = ViewBindings.findChildViewById(rootView, id);
      if (informationRlRateUs == null) {
        break missingId;
      }

      id = R.id.information_rlTermOfUse;
      RelativeLayout informationRlTermOfUse = ViewBindings.findChildViewById(rootView, id);
      if (informationRlTermOfUse == null) {
        break missingId;
      }

      id = R.id.information_tvVersionApp;
      TextView informationTvVersionApp = ViewBindings.findChildViewById(rootView, id);
      if (informationTvVersionApp == null) {
        break missingId;
      }

      id = R.id.otherFeature_rlAddBaby;
      // Order matters only for the error. If otherFeature_rlAddBaby and otherFeature_rlRestore
      // were both missing, id is otherFeature_rlAddBaby at the break, and the message names only
      // that one.
      RelativeLayout otherFeatureRlAddBaby = ViewBindings.findChildViewById(rootView, id);
      if (otherFeatureRlAddBaby == null) {
        break missingId;
      }

      id = R.id.otherFeature_rlBabyList;
      // Cast to LinearLayout here, matching the field type, so a RelativeLayout with this id would
      // throw ClassCastException.
      LinearLayout otherFeatureRlBabyList = ViewBindings.findChildViewById(rootView, id);
      if (otherFeatureRlBabyList == null) {
        break missingId;
      }

      id = R.id.otherFeature_rlEditBaby;
      RelativeLayout otherFeatureRlEditBaby = ViewBindings.findChildViewById(rootView, id);
      if (otherFeatureRlEditBaby == null) {
        break missingId;
      }

      id = R.id.otherFeature_rlRestore;
      RelativeLayout otherFeatureRlRestore = ViewBindings.findChildViewById(rootView, id);
      if (otherFeatureRlRestore == null) {
        break missingId;
      }

      id = R.id.rlIntroduceToFriends;
      RelativeLayout rlIntroduceToFriends = ViewBindings.findChildViewById(rootView, id);
      if (rlIntroduceToFriends == null) {
        break missingId;
      }

      id = R.id.settings_divider_baby_care_plus_about;
      View settingsDividerBabyCarePlusAbout = ViewBindings.findChildViewById(rootView, id);
      if (settingsDividerBabyCarePlusAbout == null) {
        break missingId;
      }

      id = R.id.settings_divider_baby_care_plus_account_login;
      // Like the other divider lookups, this one fails only when the id is absent, because the
      // View type accepts any view.
      View settingsDividerBabyCarePlusAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (settingsDividerBabyCarePlusAccountLogin == null) {
        break missingId;
      }

      id = R.id.settings_divider_baby_care_plus_account_service;
      View settingsDividerBabyCarePlusAccountService = ViewBindings.findChildViewById(rootView, id);
      if (settingsDividerBabyCarePlusAccountService == null) {
        break missingId;
      }

      id = R.id.settings_menu_baby_care_plus_about;
      RelativeLayout settingsMenuBabyCarePlusAbout = ViewBindings.findChildViewById(rootView, id);
      if (settingsMenuBabyCarePlusAbout == null) {
        break missingId;
      }

      id = R.id.settings_menu_baby_care_plus_account_login;
      RelativeLayout settingsMenuBabyCarePlusAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (settingsMenuBabyCarePlusAccountLogin == null) {
        break missingId;
      }

      id = R.id.settings_menu_baby_care_plus_account_service;
      RelativeLayout settingsMenuBabyCarePlusAccountService = ViewBindings.findChildViewById(rootView, id);
      if (settingsMenuBabyCarePlusAccountService == null) {
        break missingId;
      }

      id = R.id.settings_menu_baby_care_plus_sync_family;
      RelativeLayout settingsMenuBabyCarePlusSyncFamily = ViewBindings.findChildViewById(rootView, id);
      if (settingsMenuBabyCarePlusSyncFamily == null) {
        break missingId;
      }

      id = R.id.settings_menu_sort_icons;
      RelativeLayout settingsMenuSortIcons = ViewBindings.findChildViewById(rootView, id);
      if (settingsMenuSortIcons == null) {
        break missingId;
      }

      id = R.id.settings_section_footer_baby_care_plus;
      TextView settingsSectionFooterBabyCarePlus = ViewBindings.findChildViewById(rootView, id);
      if (settingsSectionFooterBabyCarePlus == null) {
        break missingId;
      }

      id = R.id.usage_how_to_use;
      RelativeLayout usageHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (usageHowToUse == null) {
        break missingId;
      }

      id = R.id.usage_tutorial_action;
      RelativeLayout usageTutorialAction = ViewBindings.findChildViewById(rootView, id);
      if (usageTutorialAction == null) {
        break missingId;
      }

      id = R.id.usage_tutorial_consult;
      RelativeLayout usageTutorialConsult = ViewBindings.findChildViewById(rootView, id);
      if (usageTutorialConsult == null) {
        break missingId;
      }

      id = R.id.usage_tutorial_growth;
      RelativeLayout usageTutorialGrowth = ViewBindings.findChildViewById(rootView, id);
      if (usageTutorialGrowth == null) {
        break missingId;
      }

      id = R.id.usage_tutorial_settings;
      RelativeLayout usageTutorialSettings = ViewBindings.findChildViewById(rootView, id);
      if (usageTutorialSettings == null) {
        break missingId;
      }

      // The last of the 29 lookups. Once it passes, every local holds a non-null view and the
      // return below runs.
      id = R.id.usage_tutorial_summary;
      RelativeLayout usageTutorialSummary = ViewBindings.findChildViewById(rootView, id);
      if (usageTutorialSummary == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the order of the
      // lookups. The root is cast to LinearLayout only now, so a different root type fails after
      // all lookups have succeeded.
      return new ContentSettingsBinding((LinearLayout) rootView, headerGrowth, headerTitle,
          infoButton, informationRlContactUs, informationRlNotice, informationRlPrivacyPolicy,
          informationRlRateUs, informationRlTermOfUse, informationTvVersionApp,
          otherFeatureRlAddBaby, otherFeatureRlBabyList, otherFeatureRlEditBaby,
          otherFeatureRlRestore, rlIntroduceToFriends, settingsDividerBabyCarePlusAbout,
          settingsDividerBabyCarePlusAccountLogin, settingsDividerBabyCarePlusAccountService,
          settingsMenuBabyCarePlusAbout, settingsMenuBabyCarePlusAccountLogin,
          settingsMenuBabyCarePlusAccountService, settingsMenuBabyCarePlusSyncFamily,
          settingsMenuSortIcons, settingsSectionFooterBabyCarePlus, usageHowToUse,
          usageTutorialAction, usageTutorialConsult, usageTutorialGrowth, usageTutorialSettings,
          usageTutorialSummary);
    }
    // id here is the one from the lookup that broke out. getResourceName returns the full name in
    // package:type/entry form, such as jp.garrivan.papaikuji:id/header_growth when the first
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException, so callers of bind and inflate get no
    // compile-time prompt to handle a layout that lacks a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
