/*
 * A plain FrameLayout with the two constructors that code and XML inflation need; BannerAdTest
 * passes it to BannerAd as the ad's view.
 */
package cn.m4399.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The host app's place for a banner ad, from code or from a layout file.
 */
public class BannerAdView extends FrameLayout {
    public BannerAdView(Context context) {
        super(context);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
