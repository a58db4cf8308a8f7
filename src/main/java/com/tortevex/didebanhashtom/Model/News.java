package com.tortevex.didebanhashtom.Model;

/**
 * A news item as the news service sends it (Gson fills the fields by name) and as table News and
 * FavoriteNews store it.
 */
public class News {

    private int id;
    private String title;
    private String introtext;
    private int catid;
    private String publish_up;
    private String metadesc;
    private int hits;
    private String image;

    public News(int id, String title, String introtext, int catid, String publish_up, String metadesc, int hits, String image) {
        this.id = id;
        this.title = title;
        this.introtext = introtext;
        this.catid = catid;
        this.publish_up = publish_up;
        this.metadesc = metadesc;
        this.hits = hits;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntrotext() {
        return introtext;
    }

    public int getCatid() {
        return catid;
    }

    public String getPublish_up() {
        return publish_up;
    }

    public String getMetadesc() {
        return metadesc;
    }

    public int getHits() {
        return hits;
    }

    public String getImage() {
        return image;
    }
}
