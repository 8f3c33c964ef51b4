/*
 * Shows an ad material as a banner inside a caller-supplied container, with fade-in and fade-out
 * animations. The constructor empties and hides the banner view. show checks the container, runs
 * the base presenter's show, attaches the banner view to the container and, for an auto-closable
 * mode, schedules close after the configured delay. close fades a visible banner out and calls
 * release when the animation ends. release empties both views and drops them, so a later show
 * fails the container check and reports an error.
 */
package cn.m4399.ad.display;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.m4399.ad.R;
import cn.m4399.ad.core.AdContent;
import cn.m4399.ad.core.AdPresenter;
import cn.m4399.ad.core.AdSize;
import cn.m4399.ad.core.content.BannerContent;
import cn.m4399.ad.core.size.BannerSize;
import cn.m4399.ad.advert.AdArchetype;
import cn.m4399.ad.api.AdCloseMode;
import cn.m4399.ad.api.AdListener;
import cn.m4399.ad.model.material.AdMaterial;
import cn.m4399.ad.view.BannerAdView;
import cn.m4399.support.Logger;

public class BannerAd extends AdPresenter {
    private BannerAdView adView;
    private ViewGroup container;

    public BannerAd(BannerAdView adView, ViewGroup container, AdArchetype archetype,
            AdMaterial material) {
        super(archetype, material);
        this.adView = adView;
        // Starting empty and GONE keeps isShowing false until show makes the view visible.
        this.adView.removeAllViews();
        this.adView.setVisibility(View.GONE);
        this.container = container;
    }

    /**
     * Nulling both fields makes isShowing false and sends any later show into the bad-container
     * branch.
     */
    private void release() {
        if (adView != null) {
            adView.setVisibility(View.INVISIBLE);
            adView.removeAllViews();
            adView = null;
        }

        if (container != null) {
            container.removeAllViews();
            container = null;
        }
        Logger.verbose("banner ad is destroyed");
    }

    @Override
    protected AdContent createContent() {
        return new BannerContent();
    }

    @Override
    public AdSize createSize() {
        return new BannerSize(R.dimen.m4399ad_banner_ad_width, R.dimen.m4399ad_banner_ad_height,
                R.integer.m4399ad_banner_ad_spec_width,
                R.integer.m4399ad_banner_ad_spec_height);
    }

    /**
     * Guards both show and close; false once release has nulled the view.
     */
    protected boolean isShowing() {
        return adView != null && adView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showMaterial(AdMaterial material) {
        adView.addView(material.inflate(this, createContent(), createSize(), archetype));
    }

    @Override
    public void show(Activity host, final AdListener callback) {
        // A second show while visible does nothing, so the base show and the auto-close timer are
        // not started twice.
        if (isShowing()) {
            return;
        }

        // The container is null when none was supplied or after release has run.
        if (container == null) {
            callback.onAdError(host.getString(R.string.m4399ad_error_bad_container));
            Logger.error("Have you provide banner ad container use: 'MobileAds.Banner.Prototype.withContainer" +
                    "(ViewGroup)' ?");
            return;
        }

        super.show(host, callback);

        // Clears whatever the container held, so the banner view is its only child.
        container.removeAllViews();
        container.addView(adView);
        adView.setVisibility(View.VISIBLE);
        adView.startAnimation(AnimationUtils.loadAnimation(context(), R.anim.m4399ad_anim_fade_in));

        AdCloseMode mode = archetype.getAdCloseMode();
        if (mode.isAutoClosable()) {
            // The delay is in seconds, so 5 becomes 5000 ms; if the banner is no longer showing
            // when this fires, close takes its release branch.
            adView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    close();
                }
            }, mode.getDelaySeconds() * 1000);
        }
    }

    @Override
    public void close() {
        // While visible, release waits for the fade-out to end so the view stays on screen during
        // the animation, but the base close runs at once.
        if (isShowing()) {
            Animation anim = AnimationUtils.loadAnimation(context(), R.anim.m4399ad_anim_fade_out);
            adView.startAnimation(anim);

            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    release();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            super.close();
        } else {
            // Not visible, so there is nothing to animate and the views are dropped right away.
            release();
        }
    }
}
