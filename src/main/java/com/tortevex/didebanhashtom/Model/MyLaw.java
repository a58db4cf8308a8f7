package com.tortevex.didebanhashtom.Model;

/**
 * A law the user typed in. Id -1 marks the placeholder row of MyLawList_Adapter.
 */
public class MyLaw {

    private int id;
    private String title;
    private String content;

    public MyLaw(int id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
