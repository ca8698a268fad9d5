/*
 * Declares the Room schema as the ico and notification tables at version 1, and exposes one DAO
 * accessor for each table.
 */
package com.app.ico.icoapp.storage.database.room;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.app.ico.icoapp.data.Ico;
import com.app.ico.icoapp.data.Notification;

@Database(entities = {Ico.class, Notification.class}, version = 1)
public abstract class AppRoomDatabase extends RoomDatabase {
    public abstract IcoDao getIcoDao();
    public abstract NotificationDao getNotificationDao();
}
