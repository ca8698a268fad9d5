/*
 * Binds NewsView's three annotated fields by looking up each id in a source view, which for the
 * one-argument constructor is the NewsView itself. findRequiredViewAsType throws if a view is
 * missing or has the wrong type, so a layout lacking one of these ids fails at bind time rather
 * than later.
 */
package com.app.ico.icoapp.screens.main.components.news.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ico.icoapp.R;

public class NewsView_ViewBinding implements Unbinder {
  private NewsView target;

  @UiThread
  public NewsView_ViewBinding(NewsView target) {
    this(target, target);
  }

  @UiThread
  public NewsView_ViewBinding(NewsView target, View source) {
    this.target = target;

    target.mRecyclerView =
        Utils.findRequiredViewAsType(
            source, R.id.news_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar =
        Utils.findRequiredViewAsType(
            source, R.id.news_progress_view, "field 'mProgressBar'", ProgressBar.class);
    target.refreshView =
        Utils.findRequiredViewAsType(
            source, R.id.refresh_container, "field 'refreshView'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NewsView target = this.target;
    // Unbinding is one-shot: target is cleared first, so a second call throws instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.refreshView = null;
  }
}
