/*
 * Response whose data field holds a list of Pdf items, or null if never set.
 */
package com.vellalia.tishuidian.model;

import java.util.List;

public class PdfResponse extends Response {
    private List<Pdf> data;

    public List<Pdf> getData() {
        return data;
    }

    public void setData(List<Pdf> data) {
        this.data = data;
    }
}
