/*
 * Links FavoritesView's progress bar, list and empty-state text to views in its layout by id, and
 * clears those links again. The constructor looks each id up under the source view and stores the
 * result in the target's field. unbind() nulls the same three fields and can be called only once.
 */
package com.app.ico.icoapp.screens.main.components.favorites.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ico.icoapp.R;

public class FavoritesView_ViewBinding implements Unbinder {
  private FavoritesView target;

  @UiThread
  public FavoritesView_ViewBinding(FavoritesView target) {
    // With no source given, the view itself is the root that the ids are searched under.
    this(target, target);
  }

  @UiThread
  public FavoritesView_ViewBinding(FavoritesView target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an error that names the field, rather
    // than leaving the field null.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.subscription_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.subscription_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoSubscriptionsText = Utils.findRequiredViewAsType(source, R.id.no_subscriptions, "field 'mNoSubscriptionsText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesView target = this.target;
    // Clearing this.target first makes a second unbind() throw instead of silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mRecyclerView = null;
    target.mNoSubscriptionsText = null;
  }
}
