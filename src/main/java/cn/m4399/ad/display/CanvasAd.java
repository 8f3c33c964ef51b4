/*
 * Dialog-based ad that pairs CanvasContent with a default-sized CanvasSize and takes its dialog
 * style from the global configuration.
 */
package cn.m4399.ad.display;

import cn.m4399.ad.R;
import cn.m4399.ad.core.AdConfig;
import cn.m4399.ad.core.AdContent;
import cn.m4399.ad.core.AdSize;
import cn.m4399.ad.core.content.CanvasContent;
import cn.m4399.ad.core.size.CanvasSize;
import cn.m4399.ad.advert.AdArchetype;
import cn.m4399.ad.model.material.AdMaterial;

public class CanvasAd extends DialogAd {

    public CanvasAd(AdArchetype archetype, AdMaterial material) {
        super(archetype, material);
    }

    @Override
    protected AdContent createContent() {
        return new CanvasContent();
    }

    @Override
    public AdSize createSize() {
        return new CanvasSize();
    }

    @Override
    protected int getDialogStyle() {
        // Uses the titled dialog style only when the global config asks for a title bar.
        return AdConfig.instance().showsTitleBar() ?
                R.style.m4399ad_Dialog_WithTitleBar : R.style.m4399ad_Dialog_NoTitleBar;
    }
}
