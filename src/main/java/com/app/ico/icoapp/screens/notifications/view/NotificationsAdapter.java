/*
 * RecyclerView adapter for the notification rows. The view feeds it through setList,
 * addNotification and removeNotification and then notifies it. Each bound row shows the date part
 * and the time part of the notification's stored date, which holds both joined by "T". Delete taps
 * go to the attached adapter listener, if there is one.
 */
package com.app.ico.icoapp.screens.notifications.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ico.icoapp.R;
import com.app.ico.icoapp.data.Notification;
import com.app.ico.icoapp.util.TimeFormater;

import java.util.ArrayList;
import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before the first setList.
     */
    private List<Notification> notificationList = new ArrayList<>();
    private NotificationsDisplayer.adapterListener listener;

    public void setList(List<Notification> notificationList) {
        // Keeps the given list itself, so later adds and removes also change the caller's list.
        this.notificationList = notificationList;
    }

    public void addNotification(Notification notification) {
        this.notificationList.add(notification);
    }

    public void removeNotification(Notification notification) {
        // List.remove(Object) matches by equals; if nothing matches, the list is unchanged.
        this.notificationList.remove(notification);
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification, parent, false);
        return new NotificationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        holder.mNotification = notificationList.get(position);
        // The date must contain "T": the part before it goes through TimeFormater, and the part
        // after it is shown as it is. With no "T", the index 1 lookup on the next line throws.
        holder.notificationDate.setText(TimeFormater.detailsFormatDate(notificationList.get(position).getDate().split("T")[0]));
        holder.notificationHour.setText(notificationList.get(position).getDate().split("T")[1]);
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notification_date) TextView notificationDate;
        @BindView(R.id.notification_hour) TextView notificationHour;
        @BindView(R.id.delete_notification) ImageView delete;

        /**
         * Set on each bind, so a delete tap reports the notification this reused row currently
         * shows.
         */
        Notification mNotification;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // As an inner class, the holder reads the adapter's listener at tap time, so later
            // attach or detach calls still apply; taps while detached do nothing.
            delete.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDeleteNotification(mNotification);
                }
            });
        }
    }

    public void attachListener(NotificationsDisplayer.adapterListener listener) {
        this.listener = listener;
    }

    public void detachListener() {
        this.listener = null;
    }
}
