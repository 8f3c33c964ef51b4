/*
 * Pairs a bitmap with a link and builds the ad's view from them. AdContent inflates and sizes the
 * layout, then the image and the presenter's click handling are attached.
 */
package cn.m4399.ad.model.material;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.m4399.ad.R;
import cn.m4399.ad.advert.AdArchetype;
import cn.m4399.ad.core.AdContent;
import cn.m4399.ad.core.AdPresenter;
import cn.m4399.ad.core.AdSize;

/**
 * The image of an ad and the link that a tap on it opens.
 */
public class AdMaterial {
    private final Bitmap image;
    private final String link;

    public AdMaterial(Bitmap image, String link) {
        this.image = image;
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    /**
     * Inflates the content with the image on it and the presenter listening to its content and
     * close views. Where the layout has them, the countdown text is shown for an auto-closable
     * archetype and the close button otherwise.
     */
    public View inflate(AdPresenter presenter, AdContent content, AdSize size, AdArchetype archetype) {
        View view = content.inflate(presenter.context(), size);
        // Every layout must have the content view, or the next line throws.
        ImageView imageView = view.findViewById(R.id.m4399ad_id_view_ad_content);
        imageView.setImageBitmap(image);
        imageView.setOnClickListener(presenter);
        // The close view is optional; where it exists, it takes clicks even when the countdown
        // text is the control made visible.
        View close = view.findViewById(R.id.m4399ad_id_view_close_ad);
        if (close != null) {
            close.setOnClickListener(presenter);
            int shown = archetype.getAdCloseMode().isAutoClosable() ?
                    R.id.m4399ad_id_tv_close_ad : R.id.m4399ad_id_view_close_ad;
            // In an auto-closable layout the countdown text must exist too; the other control
            // keeps the layout's own visibility.
            view.findViewById(shown).setVisibility(View.VISIBLE);
        }
        return view;
    }
}
