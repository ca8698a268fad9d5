/*
 * Room DAO for the ico table: it reads all rows or one by id, inserts one or many, updates by
 * primary key, and deletes by id or the whole table.
 */
package com.app.ico.icoapp.storage.database.room;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.app.ico.icoapp.data.Ico;

import java.util.List;

@Dao
public interface IcoDao {
    @Query("SELECT * FROM ico")
    List<Ico> getAll();

    /**
     * IN with one bound string works as equality on id; when no row matches, the result is null.
     */
    @Query("SELECT * FROM ico WHERE id IN (:icoId)")
    Ico getById(String icoId);

    @Insert
    void insert(Ico ico);

    @Update
    void update(Ico ico);

    @Insert
    void insertAll(List<Ico> icos);

    @Query("DELETE FROM ico WHERE id IN (:icoId)")
    void delete(String icoId);

    @Query("DELETE FROM ico")
    void deleteAll();

}
