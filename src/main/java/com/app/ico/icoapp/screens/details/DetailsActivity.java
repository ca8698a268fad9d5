/*
 * Hosts the details screen for one Ico passed in through the launching Intent. onCreate sets up
 * the toolbar and layout, has the app component fill the three injected fields, and then wires the
 * view, a model built from those fields, and a navigator into a presenter. The presenter starts in
 * onResume and stops in onPause, so it only presents while the screen is in the foreground.
 */
package com.app.ico.icoapp.screens.details;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.app.ico.icoapp.BaseApp;
import com.app.ico.icoapp.Presenter;
import com.app.ico.icoapp.R;
import com.app.ico.icoapp.navigator.INavigator;
import com.app.ico.icoapp.navigator.Navigator;
import com.app.ico.icoapp.network.IcoApi;
import com.app.ico.icoapp.notifications.NotificationScheduler;
import com.app.ico.icoapp.screens.details.model.DetailsModel;
import com.app.ico.icoapp.screens.details.model.RemoteDetailsModel;
import com.app.ico.icoapp.screens.details.presenter.DetailsPresenter;
import com.app.ico.icoapp.screens.details.view.DetailsDisplayer;
import com.app.ico.icoapp.screens.details.view.DetailsView;
import com.app.ico.icoapp.storage.database.DatabaseHelper;
import com.app.ico.icoapp.storage.sharedpreference.PreferenceHelper;

import javax.inject.Inject;

public class DetailsActivity extends AppCompatActivity {

    /**
     * Intent extra key under which the launcher puts the Ico parcelable that onCreate hands to the
     * model.
     */
    public static final String SELECTED_ICO = "SELECTED_ICO";
    public static final String TRANSITION_ICO = "TRANSITION_ICO";
    private Presenter mPresenter;

    @Inject IcoApi service;
    @Inject DatabaseHelper database;
    @Inject PreferenceHelper preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setContentView(R.layout.activity_details);

        ((BaseApp)getApplication()).getAppComponent().inject(this);

        // Injection must already have run here, because the model below takes service, database
        // and preferences, and those stay null until the app component fills them.
        DetailsDisplayer view = (DetailsView) findViewById(R.id.details_view);
        DetailsModel model = new RemoteDetailsModel(getIntent().getParcelableExtra(SELECTED_ICO), database, service, preferences, new NotificationScheduler(this));
        INavigator navigator = new Navigator(this);

        mPresenter = new DetailsPresenter(view, model, navigator);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, not only the first, so the listener and the drawn follow state
        // are set up again after each pause.
        mPresenter.startPresenting();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.stopPresenting();
    }
}
