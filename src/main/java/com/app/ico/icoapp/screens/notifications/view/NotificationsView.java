/*
 * Custom layout that implements the notifications display: a RecyclerView run by
 * NotificationsAdapter, an empty-list message, a title, a back arrow and an add button. Tapping
 * add opens a date dialog, whose Next opens a time dialog, whose Finish sends the picked date and
 * time to the attached view listener. The two picks are held in fields between the dialogs, and
 * alertDialog refers to whichever dialog is currently open. List changes are passed on to the
 * adapter, and the whole list is then redrawn.
 */
package com.app.ico.icoapp.screens.notifications.view;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ico.icoapp.R;
import com.app.ico.icoapp.data.Notification;

import java.util.Calendar;
import java.util.List;

public class NotificationsView extends RelativeLayout implements NotificationsDisplayer {

    @BindView(R.id.notification_list)
    RecyclerView notificationList;
    @BindView(R.id.no_notifications) TextView emptyListMessage;
    @BindView(R.id.add_notification) FloatingActionButton addButton;
    @BindView(R.id.notifications_ico_toolbar_title) TextView title;
    @BindView(R.id.notifications_back) ImageView backArrow;

    private NotificationsAdapter notificationsAdapter;
    /**
     * Null while detached; every use checks for null, so taps then do nothing.
     */
    private viewListener listener;
    /**
     * Reassigned by each dialog loader, so each dismiss call acts on the dialog that is open at
     * tap time.
     */
    private AlertDialog alertDialog;
    private String notificationDate;
    private String notificationTime;

    public NotificationsView(Context context) {
        super(context);
        init(context);
    }

    public NotificationsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflates the merge layout straight into this RelativeLayout before binding, so the views
        // exist when ButterKnife looks them up.
        inflate(context, R.layout.activity_notifications_merge, this);
        ButterKnife.bind(this);

        notificationsAdapter = new NotificationsAdapter();
        notificationList.setHasFixedSize(true);
        notificationList.setAdapter(notificationsAdapter);
        notificationList.setLayoutManager(new LinearLayoutManager(context));

        addButton.setOnClickListener(v -> loadCalendarDialog());
        backArrow.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClick();
            }
        });
    }

    private void loadCalendarDialog() {
        // The date picker always opens on today's date, also when it is reached through Back from
        // the time dialog.
        final Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        AlertDialog.Builder dialogBuilder= new AlertDialog.Builder(getContext());
        // Requires the view's context to be an Activity; otherwise the cast throws.
        View dialogView= ((Activity)getContext()).getLayoutInflater().inflate(R.layout.dialog_date, null);
        dialogBuilder.setView(dialogView);

        final DatePicker datePicker = dialogView.findViewById(R.id.datePicker);
        datePicker.updateDate(mYear,mMonth,mDay);
        TextView next = dialogView.findViewById(R.id.next);
        next.setOnClickListener(v -> {
            // alertDialog still holds this date dialog here, because loadTimeDialog replaces it
            // only afterwards.
            alertDialog.dismiss();
            // DatePicker months count from 0, hence the +1. The parts are not zero-padded, so
            // month index 2 and day 5 end the string with "-3-5".
            notificationDate = datePicker.getYear() + "-" + (datePicker.getMonth()+1) + "-" + datePicker.getDayOfMonth();
            loadTimeDialog();
        });

        TextView cancel = dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> alertDialog.dismiss());

        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    private void loadTimeDialog() {
        AlertDialog.Builder dialogBuilder= new AlertDialog.Builder(getContext());
        View dialogView= ((Activity)getContext()).getLayoutInflater().inflate(R.layout.dialog_time, null);
        dialogBuilder.setView(dialogView);

        final TimePicker timePicker = dialogView.findViewById(R.id.timePicker);
        TextView finish = dialogView.findViewById(R.id.finish);
        finish.setOnClickListener(v -> {
            int hour = timePicker.getCurrentHour();
            int minute = timePicker.getCurrentMinute();
            // Not zero-padded: hour 9 and minute 5 become "9:5".
            notificationTime = hour + ":" + minute;
            if (listener != null) {
                listener.onSaveNotification(notificationDate, notificationTime);
            }
            // The dialog closes whether or not a listener received the save.
            alertDialog.dismiss();
        });

        TextView back = dialogView.findViewById(R.id.back);
        back.setOnClickListener(v -> {
            alertDialog.dismiss();
            // Going back reopens the date dialog, and the next Next overwrites notificationDate.
            loadCalendarDialog();
        });

        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void setList(List<Notification> notificationList) {
        notificationsAdapter.setList(notificationList);
        // notifyDataSetChanged redraws every row; the same happens after each add and remove.
        notificationsAdapter.notifyDataSetChanged();
    }

    @Override
    public void addNotification(Notification notification) {
        notificationsAdapter.addNotification(notification);
        notificationsAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeNotification(Notification notification) {
        notificationsAdapter.removeNotification(notification);
        notificationsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTitle(String title) {
        this.title.setText(title);
    }

    @Override
    public void showEmptyListMessage() {
        emptyListMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyListMessage() {
        emptyListMessage.setVisibility(View.GONE);
    }

    @Override
    public void attachListener(NotificationsDisplayer.viewListener listener) {
        this.listener = listener;
    }

    @Override
    public void detachListener() {
        this.listener = null;
    }

    @Override
    public void attachAdapterListener(NotificationsDisplayer.adapterListener listener) {
        notificationsAdapter.attachListener(listener);
    }

    @Override
    public void detachAdapterListener() {
        notificationsAdapter.detachListener();
    }

    @Override
    public void showErrorMessage() {
        Snackbar snackbar = Snackbar.make(this, "Something went wrong. Try again",
                Snackbar.LENGTH_LONG);
        // The action only dismisses the snackbar; it does not retry anything.
        snackbar.setAction("Dismiss", v1 -> {
            snackbar.dismiss();
        }).show();
    }

    @Override
    public void showNotificationSetMessage(String date) {
        // date is the raw stored string, such as "Y-M-DT9:5", not the formatted date the list
        // shows.
        Toast.makeText(getContext(), "Notification set for " + date, Toast.LENGTH_SHORT).show();
    }
}
