/*
 * Record of a downloadable form whose id, title and url are fixed by the constructor and only read
 * through getters.
 */
package com.tortevex.didebanhashtom.Model;

/**
 * A legal form or sample text to download.
 */
public class Requirement {

    private int id;
    private String title;
    private String url;

    public Requirement(int id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
