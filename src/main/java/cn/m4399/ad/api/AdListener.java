/*
 * AdPresenter calls these methods, and only after show has stored the listener.
 */
package cn.m4399.ad.api;

/**
 * What the host app hears of an ad it shows.
 */
public interface AdListener {
    void onAdError(String message);

    void onAdClosed();

    void onAdClicked();
}
