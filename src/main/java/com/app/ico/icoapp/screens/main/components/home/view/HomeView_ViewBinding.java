/*
 * Fills HomeView's nine view fields from its inflated layout, then drops them in unbind(). The
 * constructor resolves each id under the source view and casts the view to the declared type:
 * list, two progress bars, scroll view, refresh container, search box, app bar, search container
 * and coordinator. Until this constructor runs, those fields are unset in HomeView. After unbind()
 * they are null again, and this binding refuses a second unbind().
 */
package com.app.ico.icoapp.screens.main.components.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ico.icoapp.R;

public class HomeView_ViewBinding implements Unbinder {
  private HomeView target;

  @UiThread
  public HomeView_ViewBinding(HomeView target) {
    // Searches the ids inside HomeView itself, so its layout must already be inflated when the
    // binding is created.
    this(target, target);
  }

  @UiThread
  public HomeView_ViewBinding(HomeView target, View source) {
    this.target = target;

    // Each lookup is required: an absent id or a view of the wrong class throws at bind time, with
    // the field name in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBottomLoadingView = Utils.findRequiredViewAsType(source, R.id.bottom_loading, "field 'mBottomLoadingView'", ProgressBar.class);
    target.mCenterLoadingView = Utils.findRequiredViewAsType(source, R.id.center_loading, "field 'mCenterLoadingView'", ProgressBar.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_container, "field 'refreshView'", RelativeLayout.class);
    target.searchIcos = Utils.findRequiredViewAsType(source, R.id.search_ico, "field 'searchIcos'", AutoCompleteTextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.home_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", RelativeLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeView target = this.target;
    // Guards against double unbinding, which would otherwise go unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the view even if a later line
    // threw.
    this.target = null;

    target.mRecyclerView = null;
    target.mBottomLoadingView = null;
    target.mCenterLoadingView = null;
    target.nestedScrollView = null;
    target.refreshView = null;
    target.searchIcos = null;
    target.appBarLayout = null;
    target.searchContainer = null;
    target.coordinatorLayout = null;
  }
}
