package com.app.ico.icoapp.data;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A reminder for one ICO, stored in the notification table. The id is a number kept as text, and
 * the date has the form "2018-3-5T9:5".
 */
@Entity(tableName = "notification")
public class Notification {

    @PrimaryKey
    private String id;
    private String message;
    @ColumnInfo(name = "ico_id")
    private String icoId;
    @ColumnInfo(name = "ico_name")
    private String icoName;
    private String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIcoId() {
        return icoId;
    }

    public void setIcoId(String icoId) {
        this.icoId = icoId;
    }

    public String getIcoName() {
        return icoName;
    }

    public void setIcoName(String icoName) {
        this.icoName = icoName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
