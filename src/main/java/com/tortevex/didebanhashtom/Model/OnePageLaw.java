package com.tortevex.didebanhashtom.Model;

import java.io.Serializable;

/**
 * A top-level law of the law bank. Serializable because OnePageLoweBook puts it in the intent as
 * ".page"; TwoPageLoweBook reads it with getSerializableExtra(".page") and lists the sections
 * under its id.
 */
public class OnePageLaw implements Serializable {

    private int id;
    private String title;

    public OnePageLaw(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
