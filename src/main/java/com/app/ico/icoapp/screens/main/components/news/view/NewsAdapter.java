/*
 * Shows news items in a RecyclerView, one row per News, with title, description and date. setData
 * swaps in the caller's list without notifying, so the caller must call a notify method
 * afterwards. getItemCount and onBindViewHolder both read that list.
 */
package com.app.ico.icoapp.screens.main.components.news.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.ico.icoapp.R;
import com.app.ico.icoapp.data.News;

import java.util.ArrayList;
import java.util.List;

/**
 * News rows: title, description and date. setData replaces the list, and the caller notifies.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    private Context context;
    /**
     * Starts empty, so the list shows no rows and getItemCount returns 0 before the first setData.
     */
    private List<News> mData = new ArrayList<>();

    public NewsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show up on the next bind.
     * A null list makes getItemCount throw a NullPointerException.
     */
    public void setData(List<News> data) {
        mData = data;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params, but not attached, because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        // The position comes from RecyclerView and stays below getItemCount, as long as the list
        // is not changed without a notify.
        News news = mData.get(position);
        holder.title.setText(news.getTitle());
        holder.description.setText(news.getDescription());
        holder.date.setText(news.getDate());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up its three TextViews once per row view, so rebinding only sets text.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {

        private TextView title, description, date;

        public NewsViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.news_title);
            description = view.findViewById(R.id.news_description);
            date = view.findViewById(R.id.news_date);
        }
    }
}
