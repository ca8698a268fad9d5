/*
 * Custom RelativeLayout that inflates its merge layout, binds its children with ButterKnife and
 * sets up a RecyclerView with a vertical LinearLayoutManager, dividers and a FavoritesAdapter. Its
 * FavoritesDisplayer methods pass list operations to the adapter, show or hide the spinner and the
 * empty-list text through visibility, and show errors as a Snackbar with a dismiss action.
 */
package com.app.ico.icoapp.screens.main.components.favorites.view;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ico.icoapp.R;
import com.app.ico.icoapp.data.Ico;

import java.util.List;

public class FavoritesView extends RelativeLayout
        implements FavoritesDisplayer {

    @BindView(R.id.subscription_progress_bar) ProgressBar mProgressBar;
    @BindView(R.id.subscription_recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.no_subscriptions) TextView mNoSubscriptionsText;
    private FavoritesAdapter favoritesAdapter;

    public FavoritesView(Context context) {
        super(context);
        init(context);
    }

    public FavoritesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors run this. The inflate must come first, because ButterKnife.bind looks up
     * children of this view and they exist only after the merge layout is added.
     */
    private void init(Context context) {
        // A merge layout adds its children directly to this RelativeLayout, with no extra wrapper.
        inflate(context, R.layout.view_favorites_merge, this);
        ButterKnife.bind(this);
        favoritesAdapter = new FavoritesAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // The divider takes its orientation from the layout manager, so divider lines match the
        // direction rows are stacked in.
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(mRecyclerView.getContext(), linearLayoutManager.getOrientation());
        // This tells RecyclerView that its own size does not change with adapter contents.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(favoritesAdapter);
    }

    @Override
    public void attachAdapterListener(SubscribeAdapterListener adapterListener, ItemTouchHelper touchHelper) {
        favoritesAdapter.setListener(adapterListener);
        touchHelper.attachToRecyclerView(mRecyclerView);
    }

    @Override
    public void detachAdapterListener() {
        // Only the listener is cleared, so rows ignore taps afterwards. The touch helper stays
        // attached to the RecyclerView.
        favoritesAdapter.setListener(null);
    }

    @Override
    public void setAdapter(List<Ico> icos) {
        // The adapter keeps this list reference, and the full notify redraws every row.
        favoritesAdapter.setSubscriptionList(icos);
        favoritesAdapter.notifyDataSetChanged();
    }

    @Override
    public Ico getIcoAt(int position) {
        return favoritesAdapter.getIcoAt(position);
    }

    @Override
    public void removeIco(String id) {
        favoritesAdapter.removeIco(id);
    }

    @Override
    public void showNoSubscriptions() {
        mNoSubscriptionsText.setVisibility(VISIBLE);
    }

    @Override
    public void hideNoSubscriptions() {
        mNoSubscriptionsText.setVisibility(GONE);
    }

    @Override
    public void showErrorMessage() {
        Snackbar snackbar = Snackbar.make(this, R.string.server_error, Snackbar.LENGTH_SHORT);
        // The action click dismisses the Snackbar. Otherwise it hides itself after LENGTH_SHORT.
        snackbar.setAction(R.string.dismiss, v -> snackbar.dismiss()).show();
    }

    @Override
    public void showLoading() {
        mProgressBar.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(GONE);
    }

    @Override
    public void clearAdapter() {
        // The notify is needed because the adapter's clear does not redraw on its own.
        favoritesAdapter.clear();
        favoritesAdapter.notifyDataSetChanged();
    }
}
