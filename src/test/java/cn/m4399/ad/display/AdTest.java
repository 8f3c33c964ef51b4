/*
 * Base for the display tests. It gives each test an initialised AdConfig, a resumed activity, one
 * material, and a listener that appends every event to heard in order, so tests compare heard with
 * an expected list. Its helpers build archetypes, advance the main looper's clock, format the
 * expected countdown text and read the next intent started from the application.
 */
package cn.m4399.ad.display;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.m4399.ad.R;
import cn.m4399.ad.advert.AdArchetype;
import cn.m4399.ad.api.AdCloseMode;
import cn.m4399.ad.api.AdListener;
import cn.m4399.ad.core.AdConfig;
import cn.m4399.ad.model.material.AdMaterial;

/** A host activity for the ads under test, which listens to them and records what it hears. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTest implements AdListener {
    static final String LINK = "https://ads.example/ad";
    /**
     * Tests compare this exact bitmap with assertSame, so its size does not matter.
     */
    final Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    final AdMaterial material = new AdMaterial(image, LINK);
    final List<String> heard = new ArrayList<>();
    Activity activity;

    @Before
    public void setUpHost() {
        // AdConfig is one static instance, so initialising it again before each test undoes any
        // test that changed it.
        AdConfig.instance().init(RuntimeEnvironment.getApplication(), false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static AdArchetype closingAfter(int delaySeconds) {
        return new AdArchetype(new AdCloseMode(delaySeconds));
    }

    static void idle(long millis) {
        // Runs every main-looper task due within that time, which is how timers and fades are
        // driven forward.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    String countdownText(int seconds) {
        return activity.getString(R.string.m4399ad_fmt_close_ad_delayed, seconds);
    }

    static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Override
    public void onAdError(String message) {
        heard.add("error: " + message);
    }

    @Override
    public void onAdClosed() {
        heard.add("closed");
    }

    @Override
    public void onAdClicked() {
        heard.add("clicked");
    }
}
