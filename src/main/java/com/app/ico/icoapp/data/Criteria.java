package com.app.ico.icoapp.data;

/**
 * The criteria an ICO is listed under. Stored inside the ico table as criteriaid and criterianame.
 */
public class Criteria {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
