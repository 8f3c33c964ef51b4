/*
 * Dialog layout at scale 1, which keeps the canvas MATCH_PARENT size intact.
 */
package cn.m4399.ad.core.content;

import cn.m4399.ad.R;
import cn.m4399.ad.core.AdContent;

public class CanvasContent extends AdContent {
    public CanvasContent() {
        super(R.layout.m4399ad_dialog, 1);
    }
}
