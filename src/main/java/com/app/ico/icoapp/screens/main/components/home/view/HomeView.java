/*
 * A RelativeLayout that inflates the home layout, binds its child views and implements
 * HomeDisplayer by driving a RecyclerView of items, two progress bars, a refresh container and an
 * autocomplete search box. User actions leave through the attached HomeListener: scrolling near
 * the bottom calls onLoadMore, the refresh container calls onRefreshClick, and picking a
 * suggestion calls onIcoSearchClick. The loadMoreActive flag blocks repeated load requests until
 * hideLoadingIcos clears it, so each onLoadMore should be answered with hideLoadingIcos. Row
 * actions go to a separate HomeAdapterListener handed to the adapter through setAdapterListener.
 * setIcoSuggestions must run before a suggestion is picked, because the item click handler reads
 * nameAdapter.
 */
package com.app.ico.icoapp.screens.main.components.home.view;

import android.content.Context;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ico.icoapp.R;
import com.app.ico.icoapp.data.Ico;

import java.util.ArrayList;
import java.util.List;

public class HomeView extends RelativeLayout implements HomeDisplayer{

    @BindView(R.id.main_recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.bottom_loading) ProgressBar mBottomLoadingView;
    @BindView(R.id.center_loading) ProgressBar mCenterLoadingView;
    @BindView(R.id.nested_scroll_view) NestedScrollView nestedScrollView;
    @BindView(R.id.refresh_container) RelativeLayout refreshView;
    @BindView(R.id.search_ico) AutoCompleteTextView searchIcos;
    @BindView(R.id.home_bar_layout) AppBarLayout appBarLayout;
    @BindView(R.id.search_container) RelativeLayout searchContainer;
    @BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;

    private IcoAdaper icoAdaper;
    private SearchAdapter nameAdapter;
    /**
     * Set by showLoadingIcos; hideLoadingIcos compares against it to keep the spinner up for a
     * minimum time.
     */
    private long loadingDisplayTime;
    /**
     * True from a scroll-triggered load request until hideLoadingIcos resets it.
     */
    private boolean loadMoreActive;
    private HomeListener listener;
    /**
     * Kept between calls so the next login message can tell whether this one is still showing.
     */
    private Toast mustLoginToast;

    public HomeView(Context context) {
        super(context);
        init(context);
    }

    public HomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Shared by both constructors.
     */
    private void init(final Context context) {
        // Layout must be inflated into this view before ButterKnife.bind, which looks the bound
        // ids up among the inflated children.
        inflate(context, R.layout.view_home_merge, this);
        ButterKnife.bind(this);
        loadingDisplayTime = 0;
        loadMoreActive = false;
        // A Toast built this way has no view, so the first login message sees getView() as null
        // and builds a real one.
        mustLoginToast = new Toast(getContext());

        icoAdaper = new IcoAdaper(context);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                mRecyclerView.getContext(), linearLayoutManager.getOrientation());
        mRecyclerView.setHasFixedSize(true);
        // Scrolling is left to the enclosing NestedScrollView, which is why the load-more check
        // listens there rather than on the RecyclerView.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(icoAdaper);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(
                new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        // Request more items when the scroll is within five rows of the bottom
                        if(!loadMoreActive){
                            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
                            // diff is the pixel gap between the content bottom and the visible
                            // bottom; with content bottom 3000, height 1000 and scrollY 1700, diff
                            // is 300, under the 400 threshold for 80px rows, so a load fires.
                            int diff = view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView
                                    .getScrollY());
                            // Row height comes from the first child, so an empty list never
                            // triggers a load.
                            if(mRecyclerView.getChildAt(0)!= null && diff <= mRecyclerView.getChildAt(0).getHeight()*5 && listener != null){
                                listener.onLoadMore();
                                // Further scroll events are ignored until hideLoadingIcos clears
                                // the flag.
                                loadMoreActive = true;
                            }
                        }
                    }
                });

        refreshView.setOnClickListener(v -> {
            if(listener != null) {
                // With no listener attached, the click does nothing and the container stays
                // visible.
                hideRefreshView();
                listener.onRefreshClick();
            }
        });

        // Suggestions start filtering after a single typed character.
        searchIcos.setThreshold(1);
        // Tapping the field opens the dropdown without typing; with empty text the filter yields
        // every name.
        searchIcos.setOnClickListener(v -> searchIcos.showDropDown());

        searchIcos.setOnItemClickListener((parent, view, position, id) -> {
            // This placeholder comes from SearchAdapter's filter when nothing matches; choosing it
            // clears the field instead of searching, so both strings must stay equal.
            if(!nameAdapter.getItem(position).equals("No results")) {
                if (listener != null)
                    listener.onIcoSearchClick(nameAdapter.getItem(position));

            }
            else {
                searchIcos.setText("");
            }
        });
    }

    @Override
    public void showIcos(List<Ico> icos) {
        // setData appends, so replacing the list needs clearIcos first.
        icoAdaper.setData(icos);
        icoAdaper.notifyDataSetChanged();
    }

    @Override
    public void clearIcos() {
        // The adapter is not notified here; the emptied list reaches the screen at the next
        // showIcos.
        icoAdaper.clearData();
    }

    @Override
    public void showLoadingIcos() {
        // Start time used by hideLoadingIcos for the one-second minimum.
        loadingDisplayTime = System.currentTimeMillis();
        // With no rows yet, the centered spinner replaces the list; otherwise the bottom spinner
        // appears below existing rows.
        if(icoAdaper.isEmpty()) {
            mCenterLoadingView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
        else
            mBottomLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingIcos() {
        // Keep the loading indicator visible for at least one second
        if (System.currentTimeMillis() - loadingDisplayTime  <= 1000){
            // The delay is a fixed 1000ms, not the remainder: shown at 0ms and hidden at 400ms,
            // the spinner disappears at 1400ms. Handler() binds to the calling thread's Looper, so
            // this must run on the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCenterLoadingView.setVisibility(View.GONE);
                    mBottomLoadingView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    loadingDisplayTime = System.currentTimeMillis();
                    // Re-enables scroll-triggered loading.
                    loadMoreActive = false;
                }
            }, 1000);
        } else  {
            mCenterLoadingView.setVisibility(View.GONE);
            mBottomLoadingView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            loadingDisplayTime = System.currentTimeMillis();
            loadMoreActive = false;
        }

    }

    @Override
    public void setAdapterListener(HomeDisplayer.HomeAdapterListener adapterListener) {
        icoAdaper.setListener(adapterListener);
    }

    @Override
    public void showErrorMessage() {
        Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUserMustBeLoggedInMessage() {

        // A second request while the login toast is still visible counts as a repeated subscribe
        // tap and is reported to the listener.
        if(mustLoginToast.getView() != null && mustLoginToast.getView().isShown()) {
            if(listener != null) {
                mustLoginToast.cancel();
                listener.onDoubleClickSubscribe();
            }
        }
        else
            mustLoginToast = Toast.makeText(getContext(), R.string.user_must_login, Toast.LENGTH_SHORT);

        mustLoginToast.show();
    }

    @Override
    public void showSubscribingMessage() {
        // Anchored to this view; the dismiss action closes it before its short duration ends, as
        // in the three methods below.
        Snackbar snackbar = Snackbar.make(this, R.string.subscribe_on_going, Snackbar.LENGTH_SHORT);
        snackbar.setAction(R.string.dismiss, v -> snackbar.dismiss()).show();
    }

    @Override
    public void showUnsubscribingMessage() {
        Snackbar snackbar = Snackbar.make(this, R.string.unsubscribe_on_going, Snackbar.LENGTH_SHORT);
        snackbar.setAction(R.string.dismiss, v -> snackbar.dismiss()).show();
    }

    @Override
    public void showRefreshView() {
        refreshView.setVisibility(VISIBLE);
    }

    @Override
    public void hideRefreshView() {
        refreshView.setVisibility(GONE);
    }

    @Override
    public void showFinishSuscription() {
        Snackbar snackbar = Snackbar.make(this, R.string.subscription_finished, Snackbar.LENGTH_SHORT);
        snackbar.setAction(R.string.dismiss, v -> snackbar.dismiss()).show();
    }

    @Override
    public void showFinishUnsuscription() {
        Snackbar snackbar = Snackbar.make(this, R.string.unsubscription_finished, Snackbar.LENGTH_SHORT);
        snackbar.setAction(R.string.dismiss, v -> snackbar.dismiss()).show();
    }

    @Override
    public void setIcoSuggestions(List<String> names) {
        // A new adapter on each call replaces all earlier suggestions.
        nameAdapter = new SearchAdapter(getContext(), R.layout.view_suggestion);
        // The cast requires the caller to pass an ArrayList; another List type throws
        // ClassCastException.
        nameAdapter.setIcoNames((ArrayList<String>) names);
        // setIcoNames feeds the filter's source list, while addAll fills the items shown before
        // any filtering runs.
        nameAdapter.addAll(names);
        searchIcos.setAdapter(nameAdapter);
    }

    @Override
    public void attachListener(HomeListener listener) {
        this.listener = listener;
    }

    @Override
    public void detachListener() {
        // The scroll, refresh and search handlers all check for null, so after this they do
        // nothing.
        listener = null;
    }

    @Override
    public void changeSubscriptionIcon(Ico ico) {
        // The adapter uses only the id and flips the stored item's following flag.
        icoAdaper.updateIco(ico);
    }
}
