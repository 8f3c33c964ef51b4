/*
 * Passes the MATCH_PARENT constant as both pixel values, and AdContent then hands them to
 * LayoutParams.
 */
package cn.m4399.ad.core.size;

import android.view.ViewGroup;

import cn.m4399.ad.core.AdSize;

/**
 * A canvas ad fills the screen.
 */
public class CanvasSize extends AdSize {
    public CanvasSize() {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
