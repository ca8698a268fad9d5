/*
 * Read-only news item with getters and no setters or constructor, so only reflection-based
 * deserialization fills its fields.
 */
package com.app.ico.icoapp.data;

/**
 * One news item from the server.
 */
public class News {

    private String title;
    private String description;
    private String date;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }
}
