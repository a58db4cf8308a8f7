/*
 * Plain value holder whose six fields are fixed by the constructor and only read through getters.
 * headerId ties the book to its level-2 header, and link is kept as the raw text it was given.
 */
package com.tortevex.didebanhashtom.Model;

/**
 * A legal book: where to find it (link) and the level-2 header it is filed under.
 */
public class LawBook {

    private int id;
    private String title;
    private String writer;
    private String publisher;
    /**
     * Stored as given; nothing here checks its form.
     */
    private String link;
    private int headerId;

    public LawBook(int id, String title, String writer, String publisher, String link, int headerId) {
        this.id = id;
        this.title = title;
        this.writer = writer;
        this.publisher = publisher;
        this.link = link;
        this.headerId = headerId;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getWriter() {
        return writer;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getLink() {
        return link;
    }

    public int getHeaderId() {
        return headerId;
    }
}
