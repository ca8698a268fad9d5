/*
 * Binds one list row's date, hour and delete views to the holder's fields, and unbind clears them
 * again. Each lookup is by id in the row view and throws if the view is missing or has another
 * type. unbind may run only once; a second call throws IllegalStateException because target is
 * already null.
 */
package com.app.ico.icoapp.screens.notifications.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ico.icoapp.R;

public class NotificationsAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  private NotificationsAdapter.NotificationViewHolder target;

  @UiThread
  public NotificationsAdapter$NotificationViewHolder_ViewBinding(
      NotificationsAdapter.NotificationViewHolder target, View source) {
    this.target = target;

    target.notificationDate = Utils.findRequiredViewAsType(source, R.id.notification_date, "field 'notificationDate'", TextView.class);
    target.notificationHour = Utils.findRequiredViewAsType(source, R.id.notification_hour, "field 'notificationHour'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete_notification, "field 'delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsAdapter.NotificationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes a repeated unbind detectable.
    this.target = null;

    target.notificationDate = null;
    target.notificationHour = null;
    target.delete = null;
  }
}
