/*
 * Keeps the unit and, once initPrivacyDialog has run, the dialog to show; calling
 * showPrivacyDialog before that does nothing. The dialog is built from the adUnit argument, which
 * need not be the stored unit. isOpenInApp returns false unless a subclass overrides it.
 */
package com.dorvazo.adsdk;

import android.app.Activity;

import com.dorvazo.adsdk.base.models.HbyAdUnit;

/**
 * Server settings of one ad unit; also owns the unit's privacy dialog.
 */
public abstract class BaseAdSettings {
    protected final HbyAdUnit adUnit;
    private DialogView privacyDialog;

    protected BaseAdSettings(HbyAdUnit adUnit) {
        this.adUnit = adUnit;
    }

    /**
     * Whether landing pages open inside the app.
     */
    public boolean isOpenInApp() {
        return false;
    }

    public void initPrivacyDialog(Activity activity, HbyAdUnit adUnit, DialogView.DialogCallback callback) {
        privacyDialog = new DialogView(activity, adUnit, callback);
    }

    public void showPrivacyDialog() {
        if (privacyDialog != null) {
            privacyDialog.show();
        }
    }
}
