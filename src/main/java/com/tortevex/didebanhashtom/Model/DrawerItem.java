package com.tortevex.didebanhashtom.Model;

/**
 * One spinner entry: the text shown and the number the DD adapters report as the row id. The
 * numbers are chosen by the caller and need not follow the positions.
 */
public class DrawerItem {

    private String title;
    private int id;

    public DrawerItem(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}
