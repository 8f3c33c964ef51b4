/*
 * Holds one delay in seconds. DialogAd and AdMaterial call isAutoClosable to choose between a
 * countdown text and a close button.
 */
package cn.m4399.ad.api;

/**
 * How an ad closes: a positive delay closes it by itself after that many seconds, otherwise the
 * user closes it.
 */
public class AdCloseMode {
    private final int delaySeconds;

    public AdCloseMode(int delaySeconds) {
        this.delaySeconds = delaySeconds;
    }

    public boolean isAutoClosable() {
        return delaySeconds > 0;
    }

    public int getDelaySeconds() {
        return delaySeconds;
    }
}
