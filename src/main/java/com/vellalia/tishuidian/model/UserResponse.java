/*
 * Response whose data field holds a single TUser, or null until set.
 */
package com.vellalia.tishuidian.model;

public class UserResponse extends Response {
    private TUser data;

    public TUser getData() {
        return data;
    }

    public void setData(TUser data) {
        this.data = data;
    }
}
