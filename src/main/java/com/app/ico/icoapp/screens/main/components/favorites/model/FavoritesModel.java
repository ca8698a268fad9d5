/*
 * Defines the data operations of the favorites section: reading and deleting saved ICOs and their
 * notifications locally, unsubscribing remotely, and cancelling scheduled notifications.
 */
package com.app.ico.icoapp.screens.main.components.favorites.model;

import com.app.ico.icoapp.data.Ico;
import com.app.ico.icoapp.data.Notification;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface FavoritesModel {

	Observable<List<Ico>> getIcosFromDatabase();

	Completable removeIcoFromDatabase(String id);

	Observable<Boolean> unsubscribeIco(String icoId);

	Completable removeNotificationsFromDatabase(Ico ico);

	Observable<List<Notification>> getNotificationsForIco(Ico ico);

	void cancelNotifications(List<Notification> notifications);
}
