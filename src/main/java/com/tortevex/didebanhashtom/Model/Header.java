package com.tortevex.didebanhashtom.Model;

/**
 * A node of one of the header trees (laws, conventions, opinions, terminology, law books) or a
 * my-law title in a title search. parentId is 0 for a top-level header.
 */
public class Header {

    private int id;
    private String title;
    private int parentId;

    public Header(int id, String title, int parentId) {
        this.id = id;
        this.title = title;
        this.parentId = parentId;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getParentId() {
        return parentId;
    }

    /**
     * The id as text. OnePageConvancion sends String.valueOf(header) as ".page", so the receiving
     * screen gets the header back with Integer.parseInt.
     */
    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
