/*
 * Checks a BannerAd placed in a container. One show adds the view with its image and a fade, and a
 * repeat show changes nothing. Close is heard at once but removes the views only after the fade,
 * and an auto-closable banner closes after its delay. It also traces AdSize's ratio fitting with
 * the banner and interstitial resources.
 */
package cn.m4399.ad.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import cn.m4399.ad.R;
import cn.m4399.ad.core.AdSize;
import cn.m4399.ad.view.BannerAdView;

public class BannerAdTest extends AdTest {
    private FrameLayout container;
    private BannerAdView view;

    @Before
    public void setUp() {
        container = new FrameLayout(activity);
        activity.setContentView(container);
        view = new BannerAdView(activity);
    }

    private BannerAd showBanner(int delaySeconds) {
        BannerAd ad = new BannerAd(view, container, closingAfter(delaySeconds), material);
        ad.showMaterial(material);
        ad.show(activity, this);
        return ad;
    }

    @Test
    public void showPutsTheBannerWithItsImageInTheContainerOnce() {
        BannerAd ad = showBanner(0);
        assertSame(view, container.getChildAt(0));
        assertEquals(View.VISIBLE, view.getVisibility());
        ImageView content = view.findViewById(R.id.m4399ad_id_view_ad_content);
        assertSame(image, ((BitmapDrawable) content.getDrawable()).getBitmap());

        Animation fadeIn = view.getAnimation();
        ad.show(activity, this);
        // Getting the same animation object back shows the fade-in was not restarted.
        assertSame(fadeIn, view.getAnimation());
        assertEquals(1, view.getChildCount());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void closeReleasesTheViewsAfterTheFadeAndALaterShowReportsTheMissingContainer() {
        BannerAd ad = showBanner(0);
        ad.close();
        assertEquals(List.of("closed"), heard);
        // The view is still attached here; its removal waits for the fade.
        assertSame(view, container.getChildAt(0));

        idle(1000);
        assertEquals(0, container.getChildCount());
        assertEquals(0, view.getChildCount());

        ad.show(activity, this);
        assertEquals(List.of("closed", "error: " + activity.getString(R.string.m4399ad_error_bad_container)), heard);
    }

    @Test
    public void autoClosableBannerClosesFiveSecondsAfterShow() {
        showBanner(5);
        // Just under the five seconds nothing is heard; the next second crosses the delay.
        idle(4900);
        assertTrue(heard.isEmpty());

        idle(1000);
        assertEquals(List.of("closed"), heard);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void sizeFitsTheSpecRatioInsideTheBox() {
        // 320x60 dp box with a 640x100 spec: the height shrinks.
        AdSize banner = new BannerAd(view, container, null, null).createSize();
        // createSize reads only resources, so the null archetype and material do no harm. Since
        // 320*100 is below 60*640, the height becomes 320*100/640 = 50.
        assertEquals(320, banner.getWidth());
        assertEquals(50, banner.getHeight());
        // 320x240 dp box with a 600x500 spec: the width shrinks.
        AdSize interstitial = new InterstitialAd(null, null).createSize();
        // Since 320*500 exceeds 240*600, the width becomes 240*600/500 = 288.
        assertEquals(288, interstitial.getWidth());
        assertEquals(240, interstitial.getHeight());
    }
}
