/*
 * Banner layout at scale 1, so the AdSize is used as it is.
 */
package cn.m4399.ad.core.content;

import cn.m4399.ad.R;
import cn.m4399.ad.core.AdContent;

public class BannerContent extends AdContent {
    public BannerContent() {
        super(R.layout.m4399ad_banner, 1);
    }
}
