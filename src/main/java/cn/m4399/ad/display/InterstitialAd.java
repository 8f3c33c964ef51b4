/*
 * Dialog-based ad that shows its material as an interstitial. It pairs InterstitialContent with an
 * InterstitialSize built from the interstitial dimension and integer resources. Its dialog style
 * has a title bar only when the global configuration asks for one.
 */
package cn.m4399.ad.display;

import cn.m4399.ad.R;
import cn.m4399.ad.core.AdConfig;
import cn.m4399.ad.core.AdContent;
import cn.m4399.ad.core.AdSize;
import cn.m4399.ad.core.content.InterstitialContent;
import cn.m4399.ad.core.size.InterstitialSize;
import cn.m4399.ad.advert.AdArchetype;
import cn.m4399.ad.model.material.AdMaterial;

public class InterstitialAd extends DialogAd {
    public InterstitialAd(AdArchetype archetype, AdMaterial material) {
        super(archetype, material);
    }

    @Override
    protected AdContent createContent() {
        return new InterstitialContent();
    }

    @Override
    public AdSize createSize() {
        // Passes the width and height dimensions followed by the spec width and spec height
        // integers.
        return new InterstitialSize(
                R.dimen.m4399ad_interstitial_ad_width, R.dimen.m4399ad_interstitial_ad_height,
                R.integer.m4399ad_interstitial_ad_spec_width, R.integer.m4399ad_interstitial_ad_spec_height);
    }

    @Override
    protected int getDialogStyle() {
        return AdConfig.instance().showsTitleBar() ?
                R.style.m4399ad_Dialog_WithTitleBar : R.style.m4399ad_Dialog_NoTitleBar;
    }
}
