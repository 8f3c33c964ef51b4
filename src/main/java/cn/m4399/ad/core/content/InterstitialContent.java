/*
 * Dialog layout at scale 1, so the content takes the interstitial size unchanged.
 */
package cn.m4399.ad.core.content;

import cn.m4399.ad.R;
import cn.m4399.ad.core.AdContent;

public class InterstitialContent extends AdContent {
    public InterstitialContent() {
        super(R.layout.m4399ad_dialog, 1);
    }
}
