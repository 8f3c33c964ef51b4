/*
 * Carries the close mode that an ad presenter reads when it builds its countdown text or its close
 * button.
 */
package cn.m4399.ad.advert;

import cn.m4399.ad.api.AdCloseMode;

/**
 * The settings an ad is shown with.
 */
public class AdArchetype {
    private final AdCloseMode adCloseMode;

    public AdArchetype(AdCloseMode adCloseMode) {
        this.adCloseMode = adCloseMode;
    }

    public AdCloseMode getAdCloseMode() {
        return adCloseMode;
    }
}
