package com.tortevex.didebanhashtom.Model;

/**
 * A unified ruling or an advisory opinion. For a ruling title is its number and date its date; for
 * an opinion title is the opinion number (shomarenazarie) and date the file number
 * (shomareparvande). headerId is copied into the favourite tables.
 */
public class AraVahdatItem {

    private int id;
    private int headerId;
    private String title;
    private String date;
    private String content;
    private String note;

    public AraVahdatItem(int id, int headerId, String title, String date, String content, String note) {
        this.id = id;
        this.headerId = headerId;
        this.title = title;
        this.date = date;
        this.content = content;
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

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
