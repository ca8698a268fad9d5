/*
 * A RecyclerView adapter that holds an accumulating list of items and binds each to a row showing
 * the name, a subscription star, a photo loaded with Glide and a formatted release date. Tapping a
 * row's star area calls subscribe or unsubscribe on the listener, depending on the item's current
 * following flag, while tapping the row reports the item with its picture view. updateIco flips
 * that flag for the item with a matching id and redraws the list, so the star and the next tap
 * stay in step.
 */
package com.app.ico.icoapp.screens.main.components.home.view;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class IcoAdaper extends RecyclerView.Adapter<IcoAdaper.IcoViewHolder> {

    private Context context;
    private HomeDisplayer.HomeAdapterListener mListener;
    private List<Ico> mData;


    public IcoAdaper(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    public void setListener(HomeDisplayer.HomeAdapterListener listener){
        mListener = listener;
    }

    public void setData(List<Ico> data) {
        // Appends to the existing list; clearData is needed to replace it.
        mData.addAll(data);
    }

    public void clearData() {mData.clear();}

    /**
     * Only the first item whose id equals the argument's id is changed, and the argument's own
     * following value is ignored; with no match nothing happens.
     */
    public void updateIco(Ico icoToUpdate) {
        for(Ico ico : mData)
            if(ico.getId().equals(icoToUpdate.getId())) {
                ico.setFollowing(!ico.isFollowing());
                // Writes the same object back at its own index, so the list is not structurally
                // changed during the loop.
                mData.set(mData.indexOf(ico), ico);
                // A full redraw updates the star drawable chosen in onBindViewHolder.
                notifyDataSetChanged();
                break;
            }
    }

    @Override
    public IcoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
        return new IcoViewHolder(view);
    }


    @Override
    public void onBindViewHolder(IcoViewHolder holder, int position) {
        // Holders are reused, so the item is stored at each bind for the click listeners to act on
        // the row's current item.
        holder.mIco = mData.get(position);
        holder.icoTitle.setText(mData.get(position).getName());

        if(holder.mIco.isFollowing())
            holder.subscribeImage.setBackgroundResource(R.drawable.ic_star_selected_accent);
        else
            holder.subscribeImage.setBackgroundResource(R.drawable.ic_star_unselected_accent);

        // Rows without a photo skip loading, and clear what a reused row showed or still loads.
        if(holder.mIco.getPhoto() != null) {
            Glide
                    .with(context)
                    .load(GlideHeaders.getUrlWithHeaders(holder.mIco.getPhoto()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.icoPicture);
        } else {
            Glide.clear(holder.icoPicture);
        }

        String releaseDate = holder.mIco.getReleaseDate();

        holder.timeLeft.setText("Release date : " + TimeFormater.getHomeFormat(releaseDate));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public boolean isEmpty(){
        return mData.size() == 0;
    }

    public class IcoViewHolder extends RecyclerView.ViewHolder {

        private TextView icoTitle, timeLeft;
        private ImageView subscribeImage, icoPicture;
        private RelativeLayout subscribeContainer;
        /**
         * Null until the holder is first bound; both click listeners read it.
         */
        private Ico mIco;

        public IcoViewHolder(View view) {
            super(view);

            icoTitle = view.findViewById(R.id.item_name);
            timeLeft = view.findViewById(R.id.time_left);
            icoPicture = view.findViewById(R.id.ico_picture);
            subscribeImage = view.findViewById(R.id.subscribe_home);
            subscribeContainer = view.findViewById(R.id.subscribe_ico);

            subscribeContainer.setOnClickListener(v -> {
                if(mListener != null) {
                    // The following flag chooses the action, so a tap on a followed item
                    // unsubscribes it.
                    if(mIco.isFollowing())
                        mListener.onItemUnsubscribe(mIco);
                    else
                        mListener.onItemSubscribe(mIco);
                }
            });

            view.setOnClickListener(v -> {
                if(mListener != null) mListener.onItemSelected(icoPicture, mIco);
            });

        }

    }
}
