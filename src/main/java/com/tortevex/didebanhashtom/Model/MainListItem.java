package com.tortevex.didebanhashtom.Model;

/**
 * One tile or drawer row: a code the screens dispatch on, its text and its drawable.
 */
public class MainListItem {

    private int id;
    private String title;
    private int icon;

    public MainListItem(int id, String title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
