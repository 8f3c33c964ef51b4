/*
 * Checks RollAd inside a RollAdView that the container already holds. configure sets the scale and
 * container; the close button and close both hide the roll with a closed event, while dismiss
 * hides it quietly. An image tap opens the link, and an auto-closable roll counts down, restarts
 * on a new show and stops on dismiss.
 */
package cn.m4399.ad.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import cn.m4399.ad.R;
import cn.m4399.ad.view.RollAdView;

public class RollAdTest extends AdTest {
    private FrameLayout container;
    private RollAdView rollView;

    @Before
    public void setUp() {
        container = new FrameLayout(activity);
        rollView = new RollAdView(activity);
        container.addView(rollView);
        activity.setContentView(container);
    }

    private RollAd showRoll(int delaySeconds) {
        RollAd ad = new RollAd(rollView, closingAfter(delaySeconds), material);
        // Scale 1 keeps the content at the interstitial size.
        ad.configure(1, container);
        ad.show(activity, this);
        return ad;
    }

    @Test
    public void showHoldsTheContentAtTheScaledInterstitialSizeIgnoringAScaleAboveTwo() {
        RollAd ad = new RollAd(rollView, closingAfter(0), material);
        ad.configure(0.5, container);
        // A scale above two leaves the earlier 0.5 in place, as the sizes asserted below show.
        ad.configure(2.5, null);
        // The roll shows without a separate showMaterial call.
        ad.show(activity, this);
        assertEquals(View.VISIBLE, rollView.getVisibility());
        // The 288x240 interstitial size, halved.
        ViewGroup.LayoutParams params = rollView.getChildAt(0).getLayoutParams();
        assertEquals(144, params.width);
        assertEquals(120, params.height);
        rollView.findViewById(R.id.m4399ad_id_view_close_ad).performClick();
        assertEquals(List.of("closed"), heard);
    }

    @Test
    public void closeButtonHidesAndTellsDismissHidesQuietlyAndImageTapIsHeard() {
        RollAd ad = showRoll(0);
        rollView.findViewById(R.id.m4399ad_id_view_ad_content).performClick();
        assertEquals(LINK, nextStartedActivity().getDataString());

        rollView.findViewById(R.id.m4399ad_id_view_close_ad).performClick();
        // Closing takes the roll view out of the container.
        assertNull(rollView.getParent());
        assertEquals(List.of("clicked", "closed"), heard);

        // Put back by hand, since close removed it.
        container.addView(rollView);
        ad.show(activity, this);
        ad.dismiss();
        assertNull(rollView.getParent());
        // dismiss removed the view again but added no event.
        assertEquals(List.of("clicked", "closed"), heard);
    }

    @Test
    public void closeTellsTheListenerAndReleasesTheView() {
        showRoll(0).close();
        assertEquals(List.of("closed"), heard);
        assertEquals(0, rollView.getChildCount());
        assertEquals(View.INVISIBLE, rollView.getVisibility());
    }

    @Test
    public void autoClosableRollCountsDownAndClosesByItself() {
        RollAd ad = showRoll(2);
        TextView countdown = rollView.findViewById(R.id.m4399ad_id_tv_close_ad);
        assertEquals(countdownText(2), countdown.getText().toString());
        idle(1000);
        assertEquals(countdownText(1), countdown.getText().toString());
        // Showing again counts anew; dismiss stops the count.
        ad.show(activity, this);
        // Nothing is heard across both waits, so dismiss stopped the restarted count before it
        // could close the roll.
        idle(2500);
        ad.dismiss();
        idle(3000);
        assertEquals(List.of(), heard);

        ad.show(activity, this);
        // The fade-in's animation frames move Robolectric's clock on a little, hence the spare second.
        idle(3000);
        assertEquals(List.of("closed"), heard);
        // The auto close, like close, leaves the view with no children.
        assertEquals(0, rollView.getChildCount());
    }
}
