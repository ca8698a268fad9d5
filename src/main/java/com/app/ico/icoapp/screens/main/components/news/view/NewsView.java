/*
 * Renders news as a RelativeLayout that inflates its own layout, binds three child views and shows
 * the list in a RecyclerView through a NewsAdapter with row dividers. The progress bar and the
 * list swap visibility, and errors appear as a short Snackbar. When the refresh area is tapped, it
 * forwards the click to whatever listener the presenter attached. Both constructors run the same
 * setup, so the view works whether it is built in code or from XML.
 */
package com.app.ico.icoapp.screens.main.components.news.view;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ico.icoapp.R;
import com.app.ico.icoapp.data.News;

import java.util.List;

public class NewsView extends RelativeLayout implements NewsDisplayer {
    @BindView(R.id.news_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.news_progress_view)
    ProgressBar mProgressBar;
    @BindView(R.id.refresh_container)
    RelativeLayout refreshView;
    private NewsDisplayer.OnRefreshClick refreshListener;
    private NewsAdapter adapter;

    public NewsView(Context context) {
        super(context);
        init(context);
    }

    public NewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflating a merge layout into this view adds its children directly here, and binding
        // must follow so the bound fields are set before they are used below.
        inflate(context, R.layout.view_news_merge, this);
        ButterKnife.bind(this);
        adapter = new NewsAdapter(getContext());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // The divider direction is taken from the layout manager, so the lines fall between rows
        // in its orientation.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
                linearLayoutManager.getOrientation());
        // Declares that changes to the adapter's contents do not alter the RecyclerView's own
        // size, which lets it skip relaying itself out on updates.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        refreshView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Between detachListener and the next attachListener, taps are ignored and the
                // refresh area stays visible.
                if (refreshListener != null) {
                    // Hiding first keeps the refresh area from being tapped again while the new
                    // load runs; the presenter shows it again on error.
                    hideRefreshView();
                    refreshListener.onClick();
                }
            }
        });
    }

    @Override
    public void showProgress() {
        // The list and the progress bar are never visible together; hideProgress reverses both.
        mRecyclerView.setVisibility(GONE);
        mProgressBar.setVisibility(VISIBLE);
    }

    @Override
    public void hideProgress() {
        mRecyclerView.setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
    }

    @Override
    public void showNews(List<News> news) {
        adapter.setData(news);
        // setData alone does not redraw the list; the full-change notification rebinds every row.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorMessage() {
        Snackbar snackbar = Snackbar.make(this, R.string.server_error, Snackbar.LENGTH_SHORT);
        // The action's only effect is to close the Snackbar before its short timeout.
        snackbar.setAction(R.string.dismiss, v -> {
            snackbar.dismiss();
        }).show();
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
    public void attachListener(OnRefreshClick listener) {
        refreshListener = listener;
    }

    @Override
    public void detachListener() {
        refreshListener = null;
    }
}
