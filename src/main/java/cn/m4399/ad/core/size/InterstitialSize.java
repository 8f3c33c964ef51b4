/*
 * Interstitial size fitted from the given resources by AdSize's ratio rule; the test resources
 * give 288x240.
 */
package cn.m4399.ad.core.size;

import cn.m4399.ad.core.AdSize;

public class InterstitialSize extends AdSize {
    public InterstitialSize(int widthDimen, int heightDimen, int specWidthInteger, int specHeightInteger) {
        super(widthDimen, heightDimen, specWidthInteger, specHeightInteger);
    }
}
