/*
 * Keeps one lazily created BDPrivacyManager whose PlatformPrivacyController starts as
 * DefaultPrivacyControllerImpl. setAdBDCustomController replaces it, and every later
 * getPrivacyController call returns the replacement.
 */
package com.dorvazo.adsdk.gd.privacy;

import com.dorvazo.adsdk.gd.PlatformPrivacyController;

public class BDPrivacyManager {
    private static BDPrivacyManager instance;
    private PlatformPrivacyController customController;
    private BDPrivacyManager(){
        customController = new DefaultPrivacyControllerImpl();
    }
    public static BDPrivacyManager getInstance() {
        if (instance == null) {
            instance = new BDPrivacyManager();
        }
        return instance;
    }
    public PlatformPrivacyController getPrivacyController() {
        return customController;
    }
    public void setAdBDCustomController(PlatformPrivacyController controller) {
        // Null is stored as given, with no fallback to the default controller.
        this.customController = controller;
    }
}
