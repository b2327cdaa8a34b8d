package com.vellalia.tishuidian.model;

/**
 * The server's answer: code 200 is success, message tells why otherwise.
 */
public class Response {
    /**
     * Gson leaves code at 0 when the JSON lacks it, which ApiCall treats as failure.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
