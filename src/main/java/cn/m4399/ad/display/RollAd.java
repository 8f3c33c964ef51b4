/*
 * Shows an ad material inside a roll view with either a countdown close label or a close button.
 * configure sets the content scale and container before show. show runs the base show, inflates
 * the material, fills and fades in the roll view, then sets up the close control. The close button
 * hides and notifies the listener, while dismiss hides silently. close calls the base close only
 * while visible, and it always releases the view and the countdown.
 */
package cn.m4399.ad.display;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.m4399.ad.R;
import cn.m4399.ad.core.AdContent;
import cn.m4399.ad.core.AdPresenter;
import cn.m4399.ad.core.AdSize;
import cn.m4399.ad.core.content.RollContent;
import cn.m4399.ad.core.size.RollSize;
import cn.m4399.ad.advert.AdArchetype;
import cn.m4399.ad.api.AdCloseMode;
import cn.m4399.ad.api.AdListener;
import cn.m4399.ad.model.material.AdMaterial;
import cn.m4399.ad.view.RollAdView;
import cn.m4399.support.Logger;

public class RollAd extends AdPresenter {
    private RollAdView rollView;
    /**
     * Default used when configure is never called or is given a value outside (0, 2].
     */
    private double scale = 1.0;
    private ViewGroup container;
    private CountdownTimer countdown;


    public RollAd(RollAdView rollView, AdArchetype archetype, AdMaterial material) {
        super(archetype, material);
        this.rollView = rollView;
        this.rollView.removeAllViews();
        this.rollView.setVisibility(View.GONE);
    }

    /**
     * Acts only while visible, so a repeated hide does not cancel or notify twice; the flag is
     * passed to notifyClosed.
     */
    private void hide(boolean notifyListener) {
        if (isVisibleNow()) {
            rollView.setVisibility(View.INVISIBLE);
            if (container != null) {
                container.removeView(rollView);
            }
            if (countdown != null) {
                countdown.cancel();
            }
            notifyClosed(notifyListener);
        }
    }

    private void setupCloseButton() {
        AdCloseMode mode = archetype.getAdCloseMode();
        // An auto-closable mode shows a countdown in the close label and closes the ad when it
        // runs out; otherwise the close button just gets its icon.
        if (mode.isAutoClosable()) {
            TextView closeDelayed = rollView.findViewById(R.id.m4399ad_id_tv_close_ad);
            // Cancelling any earlier timer keeps a repeated show from leaving two countdowns
            // running.
            if (countdown != null) {
                countdown.cancel();
            }
            countdown = new CountdownTimer(
                    this,
                    closeDelayed, mode.getDelaySeconds(), context().getString(R.string.m4399ad_fmt_close_ad_delayed));
            // The first update both shows the starting value and schedules the next tick.
            countdown.updateText();
        } else {
            ImageButton btnClose = rollView.findViewById(R.id.m4399ad_id_view_close_ad);
            btnClose.setImageResource(R.drawable.m4399ad_ic_close_ad);
        }
    }

    /**
     * After this the roll view is gone, so isVisibleNow stays false and hide becomes a no-op.
     */
    private void release() {
        if (rollView != null) {
            rollView.setVisibility(View.INVISIBLE);
            rollView.removeAllViews();
            rollView = null;
        }
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
        container = null;
        Logger.verbose("Roll ad is destroyed");
    }

    @Override
    protected AdContent createContent() {
        // The scale is read when content is built, so configure must run before show to take
        // effect.
        return new RollContent(scale);
    }

    @Override
    public AdSize createSize() {
        // Sized from the interstitial dimension and integer resources.
        return new RollSize(R.dimen.m4399ad_interstitial_ad_width,
                R.dimen.m4399ad_interstitial_ad_height,
                R.integer.m4399ad_interstitial_ad_spec_width,
                R.integer.m4399ad_interstitial_ad_spec_height);
    }

    public void dismiss() {
        hide(false);
    }

    protected boolean isVisibleNow() {
        return rollView != null && rollView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("--------------: %s, %s, %s, %s", R.id.m4399ad_id_view_close_ad, R.id.m4399ad_id_view_ad_content, v.getId(), v.getClass().getName());
        int vId = v.getId();
        // The close button hides and notifies; the content view goes to the base click handling;
        // clicks on any other view are ignored.
        if (vId == R.id.m4399ad_id_view_close_ad) {
            hide(true);
        } else if (vId == R.id.m4399ad_id_view_ad_content) {
            super.onClick(v);
        }
    }

    public void configure(double scale, ViewGroup container) {
        // For example, 1.5 is kept, while 0 or 2.5 leave the previous scale; the container is
        // replaced even when null.
        if (scale > 0 && scale <= 2) {
            this.scale = scale;
        }
        this.container = container;
    }

    @Override
    public void show(Activity host, AdListener callback) {
        super.show(host, callback);

        View adView = material.inflate(this, createContent(), createSize(), archetype);
        rollView.removeAllViews();
        rollView.addView(adView);
        rollView.setVisibility(View.VISIBLE);

        rollView.startAnimation(AnimationUtils.loadAnimation(context(), R.anim.m4399ad_anim_fade_in));
        // Runs after the material is added because it looks up the close views inside the inflated
        // content.
        setupCloseButton();
    }

    @Override
    public void close() {
        // The base close runs only for a visible ad, but release always runs, so close also drops
        // an ad that was never shown.
        if (isVisibleNow()) {
            super.close();
        }
        release();
    }
}
