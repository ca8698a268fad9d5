/*
 * Hosts the main screen: after dependency injection it builds a main presenter over the main view
 * and model, then creates one sub-presenter per section (home, news, login, favorites) lazily, the
 * first time that section is requested through a listener. onResume starts presenting, attaches
 * the listener, registers a connectivity receiver and shows either login or home. onPause undoes
 * the first three. Connectivity broadcasts are forwarded to the main presenter, with a flag that
 * keeps the enabled signal from repeating. Activity results go to the login presenter, which is
 * created on demand if it does not exist yet.
 */
package com.app.ico.icoapp.screens.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.app.ico.icoapp.BaseApp;
import com.app.ico.icoapp.Presenter;
import com.app.ico.icoapp.R;
import com.app.ico.icoapp.navigator.INavigator;
import com.app.ico.icoapp.navigator.Navigator;
import com.app.ico.icoapp.network.IcoApi;
import com.app.ico.icoapp.notifications.NotificationScheduler;
import com.app.ico.icoapp.screens.main.components.favorites.model.FavoritesModel;
import com.app.ico.icoapp.screens.main.components.favorites.model.RemoteFavoritesModel;
import com.app.ico.icoapp.screens.main.components.favorites.presenter.FavoritesPresenter;
import com.app.ico.icoapp.screens.main.components.favorites.view.FavoritesDisplayer;
import com.app.ico.icoapp.screens.main.components.favorites.view.FavoritesView;
import com.app.ico.icoapp.screens.main.components.home.model.HomeModel;
import com.app.ico.icoapp.screens.main.components.home.model.RemoteHomeModel;
import com.app.ico.icoapp.screens.main.components.home.presenter.HomePresenter;
import com.app.ico.icoapp.screens.main.components.home.view.HomeDisplayer;
import com.app.ico.icoapp.screens.main.components.home.view.HomeView;
import com.app.ico.icoapp.screens.main.components.login.model.LoginModel;
import com.app.ico.icoapp.screens.main.components.login.model.RemoteLoginModel;
import com.app.ico.icoapp.screens.main.components.login.presenter.LoginPresenter;
import com.app.ico.icoapp.screens.main.components.login.view.LoginDisplayer;
import com.app.ico.icoapp.screens.main.components.login.view.LoginView;
import com.app.ico.icoapp.screens.main.components.news.model.NewsModel;
import com.app.ico.icoapp.screens.main.components.news.model.RemoteNewsModel;
import com.app.ico.icoapp.screens.main.components.news.presenter.NewsPresenter;
import com.app.ico.icoapp.screens.main.components.news.view.NewsDisplayer;
import com.app.ico.icoapp.screens.main.components.news.view.NewsView;
import com.app.ico.icoapp.screens.main.mvp.model.MainModel;
import com.app.ico.icoapp.screens.main.mvp.presenter.MainListener;
import com.app.ico.icoapp.screens.main.mvp.presenter.MainPresenter;
import com.app.ico.icoapp.screens.main.mvp.view.MainView;
import com.app.ico.icoapp.storage.database.DatabaseHelper;
import com.app.ico.icoapp.storage.sharedpreference.PreferenceHelper;
import com.app.ico.icoapp.util.NetworkManager;

import javax.inject.Inject;

public class MainActivity extends AppCompatActivity {

	/**
	 * Filled by the inject call in onCreate, so these three fields are null before that call.
	 */
	@Inject
	IcoApi service;

	@Inject
	DatabaseHelper database;

	@Inject
	PreferenceHelper preferences;

	/**
	 * Each stays null until its section is first loaded, then is reused for the rest of the
	 * activity's life.
	 */
	private Presenter favoritesPresenter;
	private Presenter homePresenter;
	private Presenter newsPresenter;
	private Presenter loginPresenter;

	private MainPresenter presenter;
	private MainModel model;
	private MainView view;
	private INavigator navigator;
	private NotificationScheduler notificationScheduler;

	/**
	 * Last known connectivity state; it is set to true in onCreate, and only a change from false
	 * to connected calls networkConnectivityEnabled.
	 */
	private boolean networkConnection;

	/**
	 * True only when the launching intent carries a "Message" extra equal to "requestLogin"; it is
	 * never reset afterwards.
	 */
	private boolean loginRequested;

	/** Tracks internet connection states */
	private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();

			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				ConnectivityManager cm = (ConnectivityManager) getBaseContext()
						.getSystemService(Context.CONNECTIVITY_SERVICE);

				NetworkInfo networkInfo = cm.getActiveNetworkInfo();

				// Counts as connected only when an active network exists and is fully CONNECTED;
				// no active network (null) or an intermediate state such as CONNECTING is treated
				// as disconnected.
				if (networkInfo != null &&
						networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {

					// Network connection activated
					if(!networkConnection) {
                        presenter.networkConnectivityEnabled();
                    }
					networkConnection = true;
				} else {

					// Network connection disconnected
					presenter.networkConnectivityDisabled();
					networkConnection = false;
				}
			}
		}
	};

	/**
	 * Handed to the main presenter; each method creates its section on first use, which also adds
	 * that section's view to the main view, and then passes the section presenter to setPresenter.
	 */
	MainListener presenterLoader = new MainListener() {
		@Override
		public void loadHome() {
			if (homePresenter == null) initializeHome();
			presenter.setPresenter(homePresenter);
		}

		@Override
		public void loadNews() {
			if (newsPresenter == null) initializeNews();
			presenter.setPresenter(newsPresenter);
		}

		@Override
		public void loadLogin() {
			if (loginPresenter == null) initializeLogin();
			presenter.setPresenter(loginPresenter);
		}

		@Override
		public void loadFavorites() {
			if(favoritesPresenter == null) initializeFavorites();
			presenter.setPresenter(favoritesPresenter);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		((BaseApp) getApplication()).getAppComponent().inject(this);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
				String message = extras.getString("Message");
				if(message != null) {
					loginRequested = message.equals("requestLogin");
				}
		}

		networkConnection = true;

		ButterKnife.bind(this);

		navigator = new Navigator(this);
		notificationScheduler = new NotificationScheduler(this);
		// The main view must be assigned before any initialize method runs, since each of them
		// adds its section view to it.
		view = findViewById(R.id.main_view);
		model = new MainModel(service, preferences, database);
		presenter = new MainPresenter(view, model);
	}

	@Override
	protected void onResume() {
		super.onResume();
		presenter.startPresenting();
		presenter.attachListener(presenterLoader);

		// Reports an offline state right away instead of waiting for a connectivity broadcast.
		if(!NetworkManager.isConnected(this)) {
			presenter.networkConnectivityDisabled();
		}

		registerReceiver(networkReceiver,
				new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		// Because loginRequested is set only in onCreate, every resume of this instance picks the
		// same section.
		if (loginRequested) {
			presenterLoader.loadLogin();
			view.showLoginView();
		} else {
			presenterLoader.loadHome();
			view.showHomeView();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reverses the presenting, listener and receiver setup from onResume, so no listener call
		// or broadcast reaches the presenter while the activity is paused.
		presenter.stopPresenting();
		presenter.detachListener();
		unregisterReceiver(networkReceiver);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Android delivers onActivityResult before onResume, so the login section may not exist
		// yet; it is created here so the result can still be handled.
		if(loginPresenter == null) initializeLogin();
		((LoginPresenter) loginPresenter).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Each initialize method builds a display and a remote model, wraps them in a presenter and
	 * adds the display to the main view. Calling one twice would add a second view, which the null
	 * checks in the callers prevent.
	 */
	private void initializeLogin() {
		final LoginDisplayer loginView = new LoginView(this);
		final LoginModel loginModel = new RemoteLoginModel(service, preferences, database);

		loginPresenter = new LoginPresenter(loginView, loginModel);
		view.loadLoginView(loginView);
	}

	private void initializeNews() {
		final NewsDisplayer newsView = new NewsView(this);
		final NewsModel newsModel = new RemoteNewsModel(service);

		newsPresenter = new NewsPresenter(newsView, newsModel);
		view.loadNewsView(newsView);
	}

	private void initializeHome() {
		final HomeDisplayer homeDisplayer = new HomeView(this);
		// The home and favorites models share the single NotificationScheduler created in
		// onCreate.
		final HomeModel homeModel = new RemoteHomeModel(service, preferences, database, notificationScheduler);

		homePresenter = new HomePresenter(homeModel, homeDisplayer, navigator);
		view.loadHomeView(homeDisplayer);
	}

	private void initializeFavorites() {
		final FavoritesDisplayer favoritesDisplayer = new FavoritesView(this);
		final FavoritesModel favoritesModel = new RemoteFavoritesModel(database, service, preferences, notificationScheduler);

		favoritesPresenter = new FavoritesPresenter(favoritesDisplayer, favoritesModel, navigator);
		view.loadFavoritesView(favoritesDisplayer);
	}
}
