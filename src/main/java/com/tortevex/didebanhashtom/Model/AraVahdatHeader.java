package com.tortevex.didebanhashtom.Model;

/**
 * A parent or child header of the unified rulings.
 */
public class AraVahdatHeader {

    private int id;
    private String title;

    public AraVahdatHeader(int id, String title) {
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
