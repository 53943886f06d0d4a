package com.example.ylxt.model.event;

import android.graphics.Bitmap;

/**
 * A picture handed to the next screen with its uploaded url; type 2001 marks a new poster.
 */
public class EventBitmap {
    private int type;
    private Bitmap bitmap;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
