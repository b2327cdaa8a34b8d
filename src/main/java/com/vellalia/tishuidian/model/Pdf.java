package com.vellalia.tishuidian.model;

/**
 * One document of the list.
 */
public class Pdf {
    /**
     * Gson fills these by field name; renaming a field loses its value.
     */
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
