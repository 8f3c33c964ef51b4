/*
 * Dialog layout at a scale the caller chooses; RollAdTest shows half the interstitial size at 0.5.
 */
package cn.m4399.ad.core.content;

import cn.m4399.ad.R;
import cn.m4399.ad.core.AdContent;

public class RollContent extends AdContent {
    public RollContent(double scale) {
        super(R.layout.m4399ad_dialog, scale);
    }
}
