/*
 * Sizes an ad in one of two ways: from raw values, as CanvasSize does with MATCH_PARENT, or by
 * fitting a spec ratio read from integer resources inside a box read from dimension resources.
 */
package cn.m4399.ad.core;

import android.content.res.Resources;

/**
 * Width and height of an ad in pixels, or in LayoutParams constants.
 */
public class AdSize {
    private int width;
    private int height;

    protected AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The spec's aspect ratio fitted inside the box of the two dimensions: a 300x250 box with a
     * 600x100 spec gives 300x50, with a 100x100 spec 250x250.
     */
    public AdSize(int widthDimen, int heightDimen, int specWidthInteger, int specHeightInteger) {
        // AdConfig.init must have run first, or getContext returns null.
        Resources res = AdConfig.instance().getContext().getResources();
        width = res.getDimensionPixelSize(widthDimen);
        height = res.getDimensionPixelSize(heightDimen);
        int specWidth = res.getInteger(specWidthInteger);
        int specHeight = res.getInteger(specHeightInteger);
        // Cross-multiplying compares the two ratios without dividing. The division that follows
        // truncates: a 100x100 box with a 3x2 spec gives 100x66. A zero in the spec value used as
        // divisor makes it throw.
        if (width * specHeight > height * specWidth) {
            width = height * specWidth / specHeight;
        } else {
            height = width * specHeight / specWidth;
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
