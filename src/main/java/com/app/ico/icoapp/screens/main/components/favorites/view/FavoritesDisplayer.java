/*
 * Contract the favorites presenter uses to drive its view. FavoritesView implements it. The nested
 * listener carries row taps, remove clicks and the empty-list signal back from the list to the
 * presenter.
 */
package com.app.ico.icoapp.screens.main.components.favorites.view;

import android.support.v7.widget.helper.ItemTouchHelper;

import com.app.ico.icoapp.data.Ico;

import java.util.List;

public interface FavoritesDisplayer {

    void showErrorMessage();
    void attachAdapterListener(SubscribeAdapterListener adapterListener, ItemTouchHelper touchHelper);
    void detachAdapterListener();
    void setAdapter(List<Ico> icos);
    void showNoSubscriptions();
    void hideNoSubscriptions();
    void showLoading();
    void hideLoading();
    /**
     * Position is an index into the list most recently set on the adapter.
     */
    Ico getIcoAt(int position);
    void removeIco(String id);
    void clearAdapter();

    interface SubscribeAdapterListener {
        void onRemoveFavoriteItem(Ico ico);
        void onFavoriteClick(Ico ico);
        void onEmptyList();
    }
}
