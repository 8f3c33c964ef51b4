/*
 * Holds the context and the title-bar flag that every ad reads, in one eagerly created instance
 * that the host fills through init before building any ad.
 */
package cn.m4399.ad.core;

import android.content.Context;

/**
 * Library wide settings, given once by the host app through init.
 */
public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();

    /**
     * Null until init runs, so AdSize's resource lookups fail before init.
     */
    private Context context;
    private boolean showsTitleBar;

    public static AdConfig instance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context, so no activity is held after it ends.
     */
    public void init(Context context, boolean showsTitleBar) {
        this.context = context.getApplicationContext();
        this.showsTitleBar = showsTitleBar;
    }

    public Context getContext() {
        return context;
    }

    public boolean showsTitleBar() {
        return showsTitleBar;
    }
}
