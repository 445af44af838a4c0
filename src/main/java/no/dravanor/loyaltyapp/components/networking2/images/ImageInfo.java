/*
 * Image reference read from JSON through the @Expose fields, with optional pixel dimensions.
 */
package no.dravanor.loyaltyapp.components.networking2.images;

import android.graphics.Rect;

import com.google.gson.annotations.Expose;

public class ImageInfo {
    @Expose
    private String url;

    @Expose
    private Integer width;

    @Expose
    private Integer height;

    public ImageInfo(String url, Integer width, Integer height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    /**
     * Null if either dimension is missing; width 320 and height 200 give a Rect from (0,0) to
     * (320,200).
     */
    public Rect toRect() {
        return width == null || height == null ? null : new Rect(0, 0, width, height);
    }

    public String getUrl() {
        return url;
    }
}
