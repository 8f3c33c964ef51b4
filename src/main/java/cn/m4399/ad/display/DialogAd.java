/*
 * Shows an ad in a Dialog on the host activity, in a fixed order. First, showMaterial inflates the
 * view from the current material. Then show replaces any earlier dialog, checks the host, builds
 * the dialog, sets up the close control and finally stores the listener through super.show. close
 * tells the listener, stops any countdown and drops the view, so showing again needs a new
 * showMaterial.
 */
package cn.m4399.ad.display;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.m4399.ad.R;
import cn.m4399.ad.core.AdPresenter;
import cn.m4399.ad.advert.AdArchetype;
import cn.m4399.ad.api.AdCloseMode;
import cn.m4399.ad.api.AdListener;
import cn.m4399.ad.model.material.AdMaterial;
import cn.m4399.support.ActivityUtils;
import cn.m4399.support.Logger;

/**
 * Base for ads shown in a Dialog. showMaterial inflates dialogView, show wraps it in a dialog, and
 * close dismisses it and drops both.
 */
public abstract class DialogAd extends AdPresenter {
    private View dialogView;
    private Dialog dialog;
    private CountdownTimer countdown;

    DialogAd(AdArchetype archetype, AdMaterial material) {
        super(archetype, material);
    }

    /**
     * The theme passed to the Dialog constructor; each subclass picks its own.
     */
    protected abstract int getDialogStyle();

    /**
     * Auto-closable ads get a countdown text that closes the ad after zero; others get the close
     * icon. dialogView must contain the matching view id.
     */
    private void setupCloseButton() {
        AdCloseMode mode = archetype.getAdCloseMode();
        if (mode.isAutoClosable()) {
            TextView closeDelayed = dialogView.findViewById(R.id.m4399ad_id_tv_close_ad);
            // A second show restarts the count, so the old timer is stopped first; otherwise it
            // could still close the ad.
            if (countdown != null) {
                countdown.cancel();
            }
            // The timer gets this presenter to close, the text to write into, the delay and the
            // format string.
            countdown = new CountdownTimer(
                    this,
                    closeDelayed, mode.getDelaySeconds(), context().getString(R.string.m4399ad_fmt_close_ad_delayed));
            countdown.updateText();
        } else {
            ImageButton btnClose = dialogView.findViewById(R.id.m4399ad_id_view_close_ad);
            btnClose.setImageResource(R.drawable.m4399ad_ic_close_ad);
        }
    }

    @Override
    public void showMaterial(AdMaterial material) {
        super.showMaterial(material);
        // show needs this view, so showMaterial must run first.
        dialogView = material.inflate(this, createContent(), createSize(),
                archetype);
    }

    protected boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void close() {
        super.close();
        if (isDialogShowing()) {
            dialog.dismiss();
        }
        // Cancelled here so the countdown cannot call close again later.
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
        dialogView = null;
        dialog = null;
        Logger.info("%s: canvas or interstitial ad is destroyed", this.getClass().getSimpleName());
    }

    @Override
    public void show(Activity host, AdListener callback) {
        // An earlier dialog still on screen is dismissed so only one is up.
        if (isDialogShowing()) {
            dialog.dismiss();
            // Dismissed without close, so the listener hears nothing, and a running countdown is
            // replaced later in setupCloseButton.
            dialog = null;
        }

        // An invalid host ends here with an error and without super.show.
        if (!ActivityUtils.isValid(host)) {
            reportError(context().getString(R.string.m4399ad_error_invalid_context));
            return;
        }

        try {
            // A Dialog needs an activity's window, so it is built on the host rather than the
            // application context.
            dialog = new Dialog(host, getDialogStyle());
            // If there has been no showMaterial since the last close, dialogView is null and this
            // line throws; the catch reports it as a show error.
            dialog.setContentView(dialogView, dialogView.getLayoutParams());
            dialog.show();
            // Cancelling the dialog, e.g. with back, goes through close so the countdown and
            // references are cleared too.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    close();
                }
            });
            setupCloseButton();
        } catch (Exception e) {
            Logger.error("ERROR: show ad dialog failed: %s", e.getMessage());
            reportError(context().getString(R.string.m4399ad_error_show_dialog_exception));
        }

        // Reached both on success and after a caught exception, so the listener is stored either
        // way.
        super.show(host, callback);
    }
}
