/*
 * Gives typed, final references to the views of the activity_main_drawer layout. Both inflate
 * overloads build that layout and hand its root to bind, which passes each of eighteen required
 * IDs with the root to o_2.h, casts each result to the field's type, and constructs the binding
 * only when none is null. The root must itself be a DrawerLayout and fills both root and
 * drawerLayout. A null result stops binding with a NullPointerException that names the first
 * absent ID in the order bind checks them.
 */
package com.draronor.apps.restorephotos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.o_2;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.draronor.apps.restorephotos.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class ActivityMainDrawerBinding {
  /**
   * When built by bind, this is the same object as drawerLayout, since both come from rootView.
   */
  @NonNull
  public final DrawerLayout root;

  @NonNull
  public final AVLoadingIndicatorView avi;

  @NonNull
  public final ImageView btnHamburger;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imgMainBg;

  @NonNull
  public final LinearLayout layoutAds;

  @NonNull
  public final LinearLayout loadingPanel;

  @NonNull
  public final ImageView mainImg;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final LinearLayout relTvSub;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final RelativeLayout showButton;

  @NonNull
  public final LinearLayout showQuickbutton;

  @NonNull
  public final TextView showText;

  @NonNull
  public final TextView showText1;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each argument as given and checks nothing; the non-null guarantee comes from bind,
   * which only calls this after every check passes.
   */
  public ActivityMainDrawerBinding(@NonNull DrawerLayout rootView,
      @NonNull AVLoadingIndicatorView avi, @NonNull ImageView btnHamburger,
      @NonNull ImageView btnSettings, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView imgMainBg, @NonNull LinearLayout layoutAds,
      @NonNull LinearLayout loadingPanel, @NonNull ImageView mainImg,
      @NonNull NavigationView navView, @NonNull TextView numberText,
      @NonNull LinearLayout relTvSub, @NonNull ImageView scanIcon,
      @NonNull RelativeLayout showButton, @NonNull LinearLayout showQuickbutton,
      @NonNull TextView showText, @NonNull TextView showText1, @NonNull Toolbar toolbar,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.avi = avi;
    this.btnHamburger = btnHamburger;
    this.btnSettings = btnSettings;
    this.drawerLayout = drawerLayout;
    this.imgMainBg = imgMainBg;
    this.layoutAds = layoutAds;
    this.loadingPanel = loadingPanel;
    this.mainImg = mainImg;
    this.navView = navView;
    this.numberText = numberText;
    this.relTvSub = relTvSub;
    this.scanIcon = scanIcon;
    this.showButton = showButton;
    this.showQuickbutton = showQuickbutton;
    this.showText = showText;
    this.showText1 = showText1;
    this.toolbar = toolbar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflater has no container to resolve the root's XML layout params against,
   * and nothing is attached.
   */
  @NonNull
  public static ActivityMainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; a non-null parent only supplies layout params here,
    // and attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_main_drawer, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainDrawerBinding bind(@NonNull View rootView) {
    // Holds the ID being checked; each break leaves it unchanged, so the code after the block
    // knows which view was absent.
    int id;
    // Every break leaves this labeled block, and its only normal exit is the return at its end, so
    // the lines after it run only when a required view was null.
    missingId: {
      id = R.id.avi;
      // A view of another class under this ID throws ClassCastException here, before the null
      // check runs.
      AVLoadingIndicatorView avi = (AVLoadingIndicatorView) o_2.h(rootView, id);
      if (avi == null) {
        break missingId;
      }

      id = R.id.btn_hamburger;
      ImageView btnHamburger = (ImageView) o_2.h(rootView, id);
      if (btnHamburger == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      ImageView btnSettings = (ImageView) o_2.h(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      // The root is taken as the drawer layout without a lookup; a root that is not a DrawerLayout
      // fails this cast only after avi and both buttons were found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.img_main_bg;
      ImageView imgMainBg = (ImageView) o_2.h(rootView, id);
      if (imgMainBg == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      LinearLayout layoutAds = (LinearLayout) o_2.h(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.loadingPanel;
      LinearLayout loadingPanel = (LinearLayout) o_2.h(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.main_img;
      ImageView mainImg = (ImageView) o_2.h(rootView, id);
      if (mainImg == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = (NavigationView) o_2.h(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.number_text;
      TextView numberText = (TextView) o_2.h(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.rel_tv_sub;
      LinearLayout relTvSub = (LinearLayout) o_2.h(rootView, id);
      if (relTvSub == null) {
        break missingId;
      }

      id = R.id.scan_icon;
      ImageView scanIcon = (ImageView) o_2.h(rootView, id);
      if (scanIcon == null) {
        break missingId;
      }

      id = R.id.show_button;
      RelativeLayout showButton = (RelativeLayout) o_2.h(rootView, id);
      if (showButton == null) {
        break missingId;
      }

      id = R.id.show_Quickbutton;
      LinearLayout showQuickbutton = (LinearLayout) o_2.h(rootView, id);
      if (showQuickbutton == null) {
        break missingId;
      }

      id = R.id.show_text;
      TextView showText = (TextView) o_2.h(rootView, id);
      if (showText == null) {
        break missingId;
      }

      id = R.id.show_text1;
      TextView showText1 = (TextView) o_2.h(rootView, id);
      if (showText1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The cast is to the AppCompat Toolbar, not android.widget.Toolbar, so a platform toolbar
      // under this ID does not pass.
      Toolbar toolbar = (Toolbar) o_2.h(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) o_2.h(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) o_2.h(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityMainDrawerBinding((DrawerLayout) rootView, avi, btnHamburger, btnSettings,
          drawerLayout, imgMainBg, layoutAds, loadingPanel, mainImg, navView, numberText, relTvSub,
          scanIcon, showButton, showQuickbutton, showText, showText1, toolbar, tvSubtitle,
          tvTitle);
    }
    // Example: if avi and btn_hamburger are found but btn_settings is null, id still equals
    // R.id.btn_settings, and getResourceName turns it into a name ending in id/btn_settings for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
