/*
 * Counts down on the main thread, writing the remaining seconds into a text view about once a
 * second, then closes the given presenter. One call to updateText starts it: it shows the current
 * value, decrements it, and reposts this runnable, and run keeps doing so while the count is at
 * least zero. Starting at 3, the text shows 3, 2, 1, 0 and close runs about four seconds after the
 * start. cancel then removes pending posts and drops every reference.
 */
package cn.m4399.ad.display;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import cn.m4399.ad.core.AdPresenter;

class CountdownTimer implements Runnable {

    private int secondsLeft;
    private TextView countText;
    private Handler handler;
    private AdPresenter ad;
    private final String textFormat;

    CountdownTimer(AdPresenter ad, TextView countText, int secondsLeft, String textFormat) {
        this.ad = ad;
        this.countText = countText;
        this.secondsLeft = secondsLeft;
        this.textFormat = textFormat;

        // Bound to the main looper so text updates run on the UI thread whatever thread built the
        // timer.
        handler = new Handler(Looper.getMainLooper());
    }

    void updateText() {
        countText.setText(String.format(textFormat, secondsLeft));
        // update every one second
        --secondsLeft;
        handler.postDelayed(this, 1000);
    }

    void cancel() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        secondsLeft = -1;
        countText = null;
        ad = null;
        handler = null;
    }

    @Override
    public void run() {
        // Zero is still shown, so the close happens one tick after the text reads 0.
        if (secondsLeft > -1) {
            updateText();
        } else {
            if (ad != null) {
                ad.close();
            }
            cancel();
        }
    }
}
