/*
 * Declares the Room queries for the notification table: reading all rows or those with a given
 * ico_id, inserting one or many, and deleting by ico_id or by entity.
 */
package com.app.ico.icoapp.storage.database.room;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.app.ico.icoapp.data.Notification;

import java.util.List;

@Dao
public interface NotificationDao {
    @Query("SELECT * FROM notification")
    List<Notification> getAll();

    @Query("SELECT * FROM notification WHERE ico_id IN (:icoId)")
    List<Notification> getAllById(String icoId);

    /**
     * A null icoId makes ico_id IN (NULL), which matches and removes nothing.
     */
    @Query("DELETE FROM notification WHERE ico_id IN (:icoId)")
    void delete(String icoId);

    @Insert
    void insertAll(List<Notification> notifications);

    @Insert
    void insert(Notification notification);

    @Delete
    void delete(Notification notification);
}
