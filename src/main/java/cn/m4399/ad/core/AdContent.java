/*
 * Inflates a layout resource and gives its root explicit pixel params scaled from an AdSize; each
 * subclass fixes the layout and the scale.
 */
package cn.m4399.ad.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The layout an ad is shown in, sized by an AdSize times the scale.
 */
public class AdContent {
    private final int layout;
    private final double scale;

    protected AdContent(int layout, double scale) {
        this.layout = layout;
        this.scale = scale;
    }

    public View inflate(Context context, AdSize size) {
        // Inflating with a null root drops the layout's own root size, which is why the params are
        // set on the next line.
        View view = LayoutInflater.from(context).inflate(layout, null);
        // The cast truncates, so 288 times 0.5 gives 144; the MATCH_PARENT value of -1 survives
        // only at scale 1.
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (size.getWidth() * scale),
                (int) (size.getHeight() * scale)));
        return view;
    }
}
