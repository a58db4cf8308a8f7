package com.tortevex.didebanhashtom.Model;

/**
 * A text row shown by the law, convention, terminology and my-law lists. title is the text itself
 * (the content column, for my laws the content) and dir the line above it (the article heading,
 * for terms the word, for my laws the title). headerId is copied into the favourite tables.
 */
public class Item {

    private int id;
    private int headerId;
    private String title;
    private String dir;
    private String note;

    public Item(int id, int headerId, String title, String dir, String note) {
        this.id = id;
        this.headerId = headerId;
        this.title = title;
        this.dir = dir;
        this.note = note;
    }

    public int getId() {
        return id;
    }

    public int getHeaderId() {
        return headerId;
    }

    public String getTitle() {
        return title;
    }

    public String getDir() {
        return dir;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
