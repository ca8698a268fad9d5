package com.app.ico.icoapp.data;

import java.util.List;

/**
 * One page of ICOs from the server, with the number of pages it holds.
 */
public class ServerResponse {

    private List<Ico> content;
    private int totalPages;

    public List<Ico> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
