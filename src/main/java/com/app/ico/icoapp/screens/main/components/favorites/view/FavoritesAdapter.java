/*
 * RecyclerView adapter for the favorites list. It binds each item's name, formatted release date
 * and picture, loaded through Glide. Each holder remembers its bound item, so the row-click and
 * remove-click handlers it sets once report that item to the listener. The listener can be null,
 * for example after detach, and clicks are then ignored. removeIco drops an item by id and reports
 * when the list becomes empty.
 */
package com.app.ico.icoapp.screens.main.components.favorites.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ico.icoapp.R;
import com.app.ico.icoapp.data.Ico;
import com.app.ico.icoapp.network.GlideHeaders;
import com.app.ico.icoapp.util.TimeFormater;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before any data arrives. setSubscriptionList replaces
     * this with the caller's list itself, so removeIco and clear change that list object and need
     * it to support removal.
     */
    private List<Ico> favoritesIcos = new ArrayList<>();
    private FavoritesDisplayer.SubscribeAdapterListener listener;
    private Context context;

    public FavoritesAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not notify. FavoritesView.setAdapter calls notifyDataSetChanged right after.
     */
    public void setSubscriptionList(List<Ico> subscriptionList) {
        this.favoritesIcos = subscriptionList;
    }

    public void setListener(FavoritesDisplayer.SubscribeAdapterListener listener) {
        this.listener = listener;
    }

    public Ico getIcoAt(int position) {
        return favoritesIcos.get(position);
    }

    /**
     * Does a linear scan and removes only the first item whose id matches. For example, with [a,
     * b], removeIco("a") leaves [b] and redraws. A later removeIco("b") leaves [] and calls
     * onEmptyList.
     */
    public void removeIco(String id) {
        Ico icoToRemove = null;
        for (Ico ico : favoritesIcos) {
            if (ico.getId().equals(id)) {
                icoToRemove = ico;
                break;
            }
        }
        if (icoToRemove != null) {
            this.favoritesIcos.remove(icoToRemove);
            notifyDataSetChanged();
        }
        // The check runs even when no id matched, so an unknown id on an already empty list still
        // reports onEmptyList.
        if (this.favoritesIcos.size() == 0 && listener != null) {
            listener.onEmptyList();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_favorites, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mTitleView.setText(favoritesIcos.get(position).getName());
        String releaseDate = favoritesIcos.get(position).getReleaseDate();
        holder.mTimeLeftView.setText("Release date : " + TimeFormater.getHomeFormat(releaseDate));
        // Storing the item here is what lets the click lambdas, set once in the constructor,
        // report whichever item the holder shows now.
        holder.mIco = favoritesIcos.get(position);
        if (holder.mIco.getPhoto() != null) {
            Glide.with(context)
                    .load(GlideHeaders.getUrlWithHeaders(holder.mIco.getPhoto()))
                    .into(holder.mPictureView);
        } else {
            // A reused row drops the picture that it showed or still loads.
            Glide.clear(holder.mPictureView);
        }
    }

    @Override
    public int getItemCount() {
        return favoritesIcos.size();
    }

    /**
     * Neither notifies nor calls onEmptyList. FavoritesView.clearAdapter does the notify.
     */
    public void clear() {
        this.favoritesIcos.clear();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleView;
        private TextView mTimeLeftView;
        private RelativeLayout mRemoveView;
        private Ico mIco;
        private ImageView mPictureView;

        public ViewHolder(View view) {
            super(view);
            mTitleView = view.findViewById(R.id.subscribe_name);
            mTimeLeftView = view.findViewById(R.id.subscribe_time_left);
            mRemoveView = view.findViewById(R.id.remove_favorites);
            mPictureView = view.findViewById(R.id.subscribe_picture);
            // The lambdas read the adapter's listener field at click time, so setListener also
            // affects holders that already exist.
            mRemoveView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRemoveFavoriteItem(mIco);
                }
            });
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onFavoriteClick(mIco);
                }
            });
        }
    }
}
