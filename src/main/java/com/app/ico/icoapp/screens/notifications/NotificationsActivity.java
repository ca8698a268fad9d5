/*
 * Screen that lists and schedules reminders for the one Ico passed in the launching intent.
 * onCreate injects the database, builds the model over that Ico, the database and a
 * NotificationScheduler, and hands model, view and a Navigator to the presenter, whose constructor
 * already sets the title and starts loading. onResume and onPause then attach and detach the
 * presenter's listeners, and onPause also drops its pending work.
 */
package com.app.ico.icoapp.screens.notifications;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.app.ico.icoapp.BaseApp;
import com.app.ico.icoapp.Presenter;
import com.app.ico.icoapp.R;
import com.app.ico.icoapp.navigator.Navigator;
import com.app.ico.icoapp.notifications.NotificationScheduler;
import com.app.ico.icoapp.screens.notifications.model.LocalNotificationsModel;
import com.app.ico.icoapp.screens.notifications.model.NotificationsModel;
import com.app.ico.icoapp.screens.notifications.presenter.NotificationsPresenter;
import com.app.ico.icoapp.screens.notifications.view.NotificationsDisplayer;
import com.app.ico.icoapp.storage.database.DatabaseHelper;

import javax.inject.Inject;

public class NotificationsActivity extends AppCompatActivity{

    /**
     * Intent extra key under which the Ico to show is passed as a Parcelable.
     */
    public static final String NOTIFICATIONS_ICO = "NOTIFICATIONS_ICO";

    private Presenter editPresenter;

    @Inject
    DatabaseHelper database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        ((BaseApp)getApplication()).getAppComponent().inject(this);
        NotificationsDisplayer notificationsDisplayer = (NotificationsDisplayer) findViewById(R.id.notifications_view);
        // database is set here only because the injection call above runs first. A missing extra
        // leaves the Ico null, and the presenter's constructor then fails when it calls
        // getIcoName.
        NotificationsModel notificationsModel = new LocalNotificationsModel(getIntent().getParcelableExtra(NOTIFICATIONS_ICO), database,
                new NotificationScheduler(this));
        editPresenter = new NotificationsPresenter(notificationsDisplayer, notificationsModel,
                new Navigator(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume only re-attaches listeners; the list itself is loaded once, from the
        // presenter's constructor.
        editPresenter.startPresenting();
    }

    @Override
    protected void onPause() {
        super.onPause();
        editPresenter.stopPresenting();
    }
}
