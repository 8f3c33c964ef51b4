/*
 * Checks DialogAd through InterstitialAd and CanvasAd. It covers the window feature and content
 * size of each, the close button and back each closing the ad once, and the countdown text for
 * each second until the ad closes. It also covers the refusal of a finished host and an image tap
 * opening the link. The show helper runs showMaterial before show and returns the latest dialog
 * Robolectric saw.
 */
package cn.m4399.ad.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import cn.m4399.ad.R;
import cn.m4399.ad.core.AdConfig;
import cn.m4399.ad.core.AdSize;

public class DialogAdTest extends AdTest {

    private Dialog show(DialogAd ad) {
        ad.showMaterial(material);
        ad.show(activity, this);
        // Null when this test opened no dialog, which the finished-host test relies on.
        return ShadowDialog.getLatestDialog();
    }

    private ImageView content(Dialog dialog) {
        ImageView content = dialog.findViewById(R.id.m4399ad_id_view_ad_content);
        assertSame(image, ((BitmapDrawable) content.getDrawable()).getBitmap());
        return content;
    }

    private void assertContentSize(Dialog dialog, int width, int height) {
        ViewGroup.LayoutParams params = ((View) content(dialog).getParent()).getLayoutParams();
        assertEquals(width, params.width);
        assertEquals(height, params.height);
    }

    @Test
    public void interstitialShowsWithoutTitleAtItsSizeAndItsCloseButtonClosesIt() {
        InterstitialAd ad = new InterstitialAd(closingAfter(0), material);
        Dialog dialog = show(ad);
        assertTrue(dialog.isShowing());
        // setUpHost passed false for the title bar; the canvas test below passes true and sees it.
        assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        AdSize size = ad.createSize();
        assertContentSize(dialog, size.getWidth(), size.getHeight());

        ImageView close = dialog.findViewById(R.id.m4399ad_id_view_close_ad);
        // A zero delay makes the close button the visible control, and setupCloseButton gives it
        // this drawable.
        assertEquals(R.drawable.m4399ad_ic_close_ad, shadowOf(close.getDrawable()).getCreatedFromResId());
        close.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("closed"), heard);
    }

    @Test
    public void canvasShowsWithTitleFillingTheScreen() {
        // Even when passed an activity, init stores its application context; the next test's
        // setUpHost resets the flag.
        AdConfig.instance().init(activity, true);
        Dialog dialog = show(new CanvasAd(closingAfter(0), material));
        assertTrue(dialog.isShowing());
        assertFalse(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertContentSize(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Test
    public void countdownShowsEachSecondDownToZeroThenCloses() {
        InterstitialAd ad = new InterstitialAd(closingAfter(3), material);
        show(ad);
        // The first dialog's count now shows one; the second show replaces that dialog and counts
        // again from three.
        idle(2000);
        Dialog dialog = show(ad);
        TextView countdown = dialog.findViewById(R.id.m4399ad_id_tv_close_ad);
        for (int seconds = 3; seconds >= 0; seconds--) {
            assertEquals(countdownText(seconds), countdown.getText().toString());
            // The dialog is still up at zero; the close comes one second after the text shows
            // zero.
            assertTrue(dialog.isShowing());
            idle(1000);
        }
        assertFalse(dialog.isShowing());
        // Only one closed event: the replaced dialog was dismissed without close, and its timer
        // was cancelled.
        assertEquals(List.of("closed"), heard);
    }

    @Test
    public void backClosesTheAdAndStopsTheCountdown() {
        Dialog dialog = show(new InterstitialAd(closingAfter(3), material));
        TextView countdown = dialog.findViewById(R.id.m4399ad_id_tv_close_ad);
        dialog.cancel();
        // Dialog.cancel reaches onCancel through the main looper, so pending tasks are run before
        // checking.
        idle(0);
        assertFalse(dialog.isShowing());
        assertEquals(List.of("closed"), heard);

        idle(10000);
        // The text stays at three and nothing more is heard, so close stopped the timer.
        assertEquals(countdownText(3), countdown.getText().toString());
        assertEquals(List.of("closed"), heard);
    }

    @Test
    public void finishedHostOpensNoDialogAndReportsTheError() {
        activity.finish();
        // Only super.show stores the listener, and an invalid host never reaches it, so the error
        // is looked for in the log rather than in heard.
        assertNull(show(new InterstitialAd(closingAfter(0), material)));
        String error = activity.getString(R.string.m4399ad_error_invalid_context);
        assertTrue(ShadowLog.getLogsForTag("m4399ad").stream().anyMatch(log -> log.msg.equals(error)));
    }

    @Test
    public void imageTapIsHeardAndOpensTheLink() {
        content(show(new InterstitialAd(closingAfter(0), material))).performClick();
        assertEquals(List.of("clicked"), heard);
        // Started from the application context with the new-task flag, and read back from
        // Robolectric's record.
        Intent opened = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(LINK, opened.getDataString());
    }
}
