package com.vellalia.tishuidian.model;

/**
 * The account the server returns on log in; vi "41" marks a member.
 */
public class TUser {
    /**
     * Gson fills these by name; a key the JSON lacks stays null, vi included.
     */
    private String id;
    private String username;
    private String email;
    private String vi;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getVi() {
        return vi;
    }
}
