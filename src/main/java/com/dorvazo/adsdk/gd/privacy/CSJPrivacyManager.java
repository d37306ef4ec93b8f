/*
 * Lazily builds a single CSJPrivacyManager that starts with DefaultPrivacyControllerImpl as its
 * controller. setAdCSJCustomController overrides it, and every later getPrivacyController call
 * sees the override.
 */
package com.dorvazo.adsdk.gd.privacy;

import com.dorvazo.adsdk.gd.PlatformPrivacyController;

public class CSJPrivacyManager {
    private static CSJPrivacyManager instance;
    private PlatformPrivacyController customController;

    private CSJPrivacyManager() {
        customController = new DefaultPrivacyControllerImpl();
    }

    public static CSJPrivacyManager getInstance() {
        if (instance == null) {
            instance = new CSJPrivacyManager();
        }
        return instance;
    }

    public PlatformPrivacyController getPrivacyController() {
        return customController;
    }

    /**
     * Whichever controller is passed, null included, replaces the current one without any check.
     */
    public void setAdCSJCustomController(PlatformPrivacyController controller) {
        this.customController = controller;
    }
}
