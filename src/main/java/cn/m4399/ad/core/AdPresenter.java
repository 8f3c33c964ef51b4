/*
 * Holds an ad's archetype, material and listener, and routes taps on the ad: the close view closes
 * it, and the content view reports a click and opens the material's link. Subclasses build the
 * content and size, call showMaterial before show, and call super.show to store the listener.
 * Every later close, click and error event goes to that listener.
 */
package cn.m4399.ad.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.m4399.ad.R;
import cn.m4399.ad.advert.AdArchetype;
import cn.m4399.ad.api.AdListener;
import cn.m4399.ad.model.material.AdMaterial;
import cn.m4399.support.Logger;

/**
 * Base of every ad: keeps what it shows and tells the listener given to show what happens to it.
 * It is the click listener of the close and content views that its material inflates.
 */
public abstract class AdPresenter implements View.OnClickListener {
    protected final AdArchetype archetype;
    /**
     * Replaced by each showMaterial call; onClick reads its link.
     */
    protected AdMaterial material;
    private AdListener listener;

    protected AdPresenter(AdArchetype archetype, AdMaterial material) {
        this.archetype = archetype;
        this.material = material;
    }

    protected abstract AdContent createContent();

    public abstract AdSize createSize();

    /**
     * The application context given to AdConfig; views are inflated with it before show.
     */
    public Context context() {
        return AdConfig.instance().getContext();
    }

    public void showMaterial(AdMaterial material) {
        this.material = material;
    }

    public void show(Activity host, AdListener listener) {
        // Only stores the listener; subclasses such as DialogAd do the showing and then call this.
        this.listener = listener;
    }

    public void close() {
        notifyClosed(true);
    }

    protected void notifyClosed(boolean notifyListener) {
        // With false nothing is heard, so a subclass can hide an ad quietly.
        if (notifyListener && listener != null) {
            listener.onAdClosed();
        }
    }

    protected void reportError(String message) {
        Logger.error(message);
        if (listener != null) {
            listener.onAdError(message);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.m4399ad_id_view_close_ad) {
            close();
        } else if (vId == R.id.m4399ad_id_view_ad_content) {
            if (listener != null) {
                listener.onAdClicked();
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(material.getLink()));
            // The application context is not an activity, so the new-task flag is needed to start
            // an activity from it.
            context().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
