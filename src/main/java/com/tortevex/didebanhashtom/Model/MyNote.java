/*
 * Mutable bean for a row of table Note. It is built with the default constructor and filled field
 * by field through setters, so any field left unset stays null or 0.
 */
package com.tortevex.didebanhashtom.Model;

/**
 * A row of table Note. type is 0 hearing, 1 case archive, 2 fee, 3 appointment, 4 simple note;
 * date is "H:M Y-M-D".
 */
public class MyNote {

    /**
     * A code from 0 to 4 as listed above; nothing here checks the range.
     */
    private int type;
    private int id;
    private String name;
    private String location;
    private String number;
    private String subject;
    /**
     * Kept as text in the "H:M Y-M-D" form and not parsed here.
     */
    private String date;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
