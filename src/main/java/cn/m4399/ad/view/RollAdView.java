/*
 * A plain FrameLayout built from code or from XML; RollAdTest hands it to RollAd, which fills it
 * and later empties and hides it.
 */
package cn.m4399.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The host app's place for a roll ad, from code or from a layout file.
 */
public class RollAdView extends FrameLayout {
    public RollAdView(Context context) {
        super(context);
    }

    public RollAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
