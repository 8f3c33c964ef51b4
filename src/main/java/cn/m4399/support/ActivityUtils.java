/*
 * Static check that DialogAd makes before showing, so no dialog is built on a null, finishing or
 * destroyed host.
 */
package cn.m4399.support;

import android.app.Activity;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * An activity can host a window only while it is neither finishing nor destroyed.
     */
    public static boolean isValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
