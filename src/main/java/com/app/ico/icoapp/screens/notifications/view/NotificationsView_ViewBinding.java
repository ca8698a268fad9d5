/*
 * Binds NotificationsView's five view fields by id and clears them on unbind. The one-argument
 * constructor uses the view as both target and search root, which matches init, where the layout
 * is inflated into the view itself before binding. Each lookup throws if the id is missing or the
 * view has another type. unbind may run only once; after it target is null, and a second call
 * throws IllegalStateException.
 */
package com.app.ico.icoapp.screens.notifications.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ico.icoapp.R;

public class NotificationsView_ViewBinding implements Unbinder {
  private NotificationsView target;

  @UiThread
  public NotificationsView_ViewBinding(NotificationsView target) {
    // Searching from the target works because the merge layout's children are added directly to
    // the view.
    this(target, target);
  }

  @UiThread
  public NotificationsView_ViewBinding(NotificationsView target, View source) {
    this.target = target;

    target.notificationList = Utils.findRequiredViewAsType(source, R.id.notification_list, "field 'notificationList'", RecyclerView.class);
    target.emptyListMessage = Utils.findRequiredViewAsType(source, R.id.no_notifications, "field 'emptyListMessage'", TextView.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.add_notification, "field 'addButton'", FloatingActionButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.notifications_ico_toolbar_title, "field 'title'", TextView.class);
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.notifications_back, "field 'backArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes a repeated unbind fail.
    this.target = null;

    target.notificationList = null;
    target.emptyListMessage = null;
    target.addButton = null;
    target.title = null;
    target.backArrow = null;
  }
}
