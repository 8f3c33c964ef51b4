/*
 * Roll size fitted from the given resources by the same ratio rule as AdSize.
 */
package cn.m4399.ad.core.size;

import cn.m4399.ad.core.AdSize;

public class RollSize extends AdSize {
    public RollSize(int widthDimen, int heightDimen, int specWidthInteger, int specHeightInteger) {
        super(widthDimen, heightDimen, specWidthInteger, specHeightInteger);
    }
}
