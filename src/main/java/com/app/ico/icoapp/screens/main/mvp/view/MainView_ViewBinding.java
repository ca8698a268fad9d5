/*
 * ButterKnife binder for MainView. It assigns each @BindView field by finding its id under a
 * source view and casting it to the field's type, and unbind later sets those fields back to null.
 * The single-argument constructor uses the view itself as the source, as ButterKnife.bind(this) in
 * MainView does.
 */
package com.app.ico.icoapp.screens.main.mvp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ico.icoapp.R;
import com.google.android.gms.ads.AdView;

public class MainView_ViewBinding implements Unbinder {
  private MainView target;

  @UiThread
  public MainView_ViewBinding(MainView target) {
    // Uses the target as its own search root, so the ids must belong to children inflated into
    // MainView.
    this(target, target);
  }

  @UiThread
  public MainView_ViewBinding(MainView target, View source) {
    this.target = target;

    // Fails at once when an id is absent or of another type, naming the quoted field in the error,
    // rather than leaving a null field for later.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.main_frame_layout, "field 'mLayout'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'toolbar'", Toolbar.class);
    target.noInternetView = Utils.findRequiredViewAsType(source, R.id.no_internet_view, "field 'noInternetView'", RelativeLayout.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.adView, "field 'bannerAd'", AdView.class);
    target.homeSelector = Utils.findRequiredViewAsType(source, R.id.home_selector, "field 'homeSelector'", TextView.class);
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.home, "field 'homeTab'", LinearLayout.class);
    target.loginSelector = Utils.findRequiredViewAsType(source, R.id.login_selector, "field 'loginSelector'", TextView.class);
    target.loginTab = Utils.findRequiredViewAsType(source, R.id.login, "field 'loginTab'", LinearLayout.class);
    target.newsSelector = Utils.findRequiredViewAsType(source, R.id.news_selector, "field 'newsSelector'", TextView.class);
    target.newsTab = Utils.findRequiredViewAsType(source, R.id.news, "field 'newsTab'", LinearLayout.class);
    target.favoritesSelector = Utils.findRequiredViewAsType(source, R.id.favorites_selector, "field 'favoritesSelector'", TextView.class);
    target.favoritesTab = Utils.findRequiredViewAsType(source, R.id.favorites, "field 'favoritesTab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binder keeps no reference to the view
    // afterwards.
    this.target = null;

    // After this, any MainView method that touches these fields, such as a tab switch or a toast
    // that uses the frame, would hit a null field.
    target.mLayout = null;
    target.toolbar = null;
    target.noInternetView = null;
    target.bannerAd = null;
    target.homeSelector = null;
    target.homeTab = null;
    target.loginSelector = null;
    target.loginTab = null;
    target.newsSelector = null;
    target.newsTab = null;
    target.favoritesSelector = null;
    target.favoritesTab = null;
  }
}
