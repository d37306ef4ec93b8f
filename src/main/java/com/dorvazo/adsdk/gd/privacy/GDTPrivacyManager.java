/*
 * Lazily creates one GDTPrivacyManager whose controller starts as DefaultPrivacyControllerImpl.
 * setAdGDTCustomController replaces that controller, and all later getPrivacyController calls
 * return the replacement.
 */
package com.dorvazo.adsdk.gd.privacy;

import com.dorvazo.adsdk.gd.PlatformPrivacyController;

public class GDTPrivacyManager {
    private static GDTPrivacyManager instance;
    private PlatformPrivacyController customController;

    private GDTPrivacyManager() {
        customController = new DefaultPrivacyControllerImpl();
    }

    public static GDTPrivacyManager getInstance() {
        if (instance == null) {
            instance = new GDTPrivacyManager();
        }
        return instance;
    }

    public PlatformPrivacyController getPrivacyController() {
        return customController;
    }

    /**
     * The argument, null included, replaces the previous controller with no fallback to the
     * default.
     */
    public void setAdGDTCustomController(PlatformPrivacyController controller) {
        this.customController = controller;
    }
}
