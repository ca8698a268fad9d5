/*
 * Main screen layout: a toolbar, a frame that holds one tab's content at a time, four tabs each
 * with a selector marker, a banner ad and a no-internet panel. Tab clicks and the logout dialog's
 * confirm button go to the attached MainViewListener, or nowhere when none is attached. Child
 * displayers are stored by the load methods and later cast to View and placed in the frame by the
 * show methods, so each one must be a View.
 */
package com.app.ico.icoapp.screens.main.mvp.view;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ico.icoapp.R;
import com.app.ico.icoapp.screens.main.components.favorites.view.FavoritesDisplayer;
import com.app.ico.icoapp.screens.main.components.home.view.HomeDisplayer;
import com.app.ico.icoapp.screens.main.components.login.view.LoginDisplayer;
import com.app.ico.icoapp.screens.main.components.news.view.NewsDisplayer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainView extends RelativeLayout implements MainDisplayer {

    @BindView(R.id.main_toolbar) Toolbar toolbar;
    @BindView(R.id.no_internet_view) RelativeLayout noInternetView;
    @BindView(R.id.main_frame_layout) FrameLayout mLayout;
    @BindView(R.id.adView) AdView bannerAd;

    @BindView(R.id.home_selector) TextView homeSelector;
    @BindView(R.id.home) LinearLayout homeTab;
    @BindView(R.id.news_selector) TextView newsSelector;
    @BindView(R.id.news) LinearLayout newsTab;
    @BindView(R.id.favorites_selector) TextView favoritesSelector;
    @BindView(R.id.favorites) LinearLayout favoritesTab;
    @BindView(R.id.login_selector) TextView loginSelector;
    @BindView(R.id.login) LinearLayout loginTab;

    /**
     * Set and cleared by the presenter; while it is null, every click handler and the dialog's
     * confirm button skip their call.
     */
    private MainDisplayer.MainViewListener mListener;

    private HomeDisplayer homeView;
    private NewsDisplayer newsView;
    private LoginDisplayer loginView;
    private FavoritesDisplayer favoritesView;

    public MainView(Context context) {
        super(context);
        init(context);
    }

    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflating must come before ButterKnife.bind, since binding looks up the inflated child
        // ids; the banner and tab fields are used right after.
        inflate(context, R.layout.activity_main_merge, this);
        ButterKnife.bind(this);

        Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        AdRequest request = new AdRequest.Builder().build();
        bannerAd.loadAd(request);
        // Each lambda reads mListener at click time, not at setup, so attach and detach take
        // effect on later clicks.
        homeTab.setOnClickListener(v -> {
            if(mListener != null) {
                mListener.setHome();
            }
        });
        newsTab.setOnClickListener(v -> {
            if(mListener != null) {
                mListener.setNews();
            }
        });
        favoritesTab.setOnClickListener(v -> {
            if(mListener != null) {
                mListener.setFavorites();
            }
        });
        loginTab.setOnClickListener(v -> {
            if(mListener != null) {
                mListener.setLogin();
            }
        });
    }

    @Override
    public void attachListener(MainViewListener listener) {
        mListener = listener;
    }

    @Override
    public void detachListener() {
        mListener = null;
    }

    @Override
    public void setView(View view) {
        // The frame is emptied first so it never holds more than one child.
        mLayout.removeAllViews();
        mLayout.addView(view);
    }

    @Override
    public void loadHomeView(HomeDisplayer displayer) {
        homeView = displayer;
    }

    @Override
    public void loadLoginView(LoginDisplayer displayer) {
        loginView = displayer;
    }

    @Override
    public void loadNewsView(NewsDisplayer displayer) {
        newsView = displayer;
    }

    @Override
    public void loadFavoritesView(FavoritesDisplayer displayer) {
        favoritesView = displayer;
    }

    @Override
    public void showHomeView() {
        // Emptying the frame first means the same stored view can be shown again, because a View
        // can have only one parent at a time.
        mLayout.removeAllViews();
        mLayout.addView((View) homeView);
        // Every marker is hidden, then only this tab's marker is shown, so exactly one tab is
        // marked.
        hideTabSelectors();
        homeSelector.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFavoritesView() {
        mLayout.removeAllViews();
        mLayout.addView((View) favoritesView);
        hideTabSelectors();
        favoritesSelector.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNewsView() {
        mLayout.removeAllViews();
        mLayout.addView((View) newsView);
        hideTabSelectors();
        newsSelector.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoginView() {
        mLayout.removeAllViews();
        mLayout.addView((View) loginView);
        hideTabSelectors();
        loginSelector.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLogOutDialog() {
        AlertDialog.Builder builder;
        // From Lollipop on, the dialog uses the platform Material alert theme; older versions use
        // the default theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getContext(),
                    android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(getContext());
        }
        builder.setTitle("Log out")
                .setMessage(R.string.log_out_question)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    if(mListener != null) {
                        mListener.onLogOutClick();
                    }
                })
                .setNegativeButton(android.R.string.no, (dialog, which) -> {
                    // do nothing
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @Override
    public void showNoInternetView() {
        noInternetView.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.GONE);
        // The frame's children are removed without requesting a layout pass; the tab displayers
        // stay referenced in their fields, so a later show call can add them back.
        mLayout.removeAllViewsInLayout();
    }

    @Override
    public void hideNoInternetView() {
        // Only the panel and toolbar are restored; the frame stays empty until a show method
        // refills it.
        noInternetView.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkErrorMessage() {
        Toast.makeText(getContext(), R.string.no_internet_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLogoutErrorMessage() {
        Toast.makeText(getContext(), R.string.login_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLogoutSuccessfully() {
        Toast.makeText(getContext(), R.string.logout_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLogoutOnGoing() {
        Toast.makeText(getContext(), "Loggin out...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoginSuccessfully() {
        Toast.makeText(getContext(), "You have logged in successfully", Toast.LENGTH_SHORT).show();
    }

    private void hideTabSelectors() {
        // INVISIBLE rather than GONE keeps each marker's space in the layout, so the tabs do not
        // shift when the selection changes.
        homeSelector.setVisibility(INVISIBLE);
        newsSelector.setVisibility(INVISIBLE);
        favoritesSelector.setVisibility(INVISIBLE);
        loginSelector.setVisibility(INVISIBLE);
    }
}
