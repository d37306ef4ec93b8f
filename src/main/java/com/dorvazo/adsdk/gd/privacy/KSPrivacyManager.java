/*
 * Lazily creates a single KSPrivacyManager holding the KS PlatformPrivacyController, which starts
 * as DefaultPrivacyControllerImpl. setAdKSCustomController replaces it for every later read.
 */
package com.dorvazo.adsdk.gd.privacy;

import com.dorvazo.adsdk.gd.PlatformPrivacyController;

public class KSPrivacyManager {
    private static KSPrivacyManager instance;
    private PlatformPrivacyController customController;
    private KSPrivacyManager(){
        customController = new DefaultPrivacyControllerImpl();
    }
    public static KSPrivacyManager getInstance() {
        if (instance == null) {
            instance = new KSPrivacyManager();
        }
        return instance;
    }
    public PlatformPrivacyController getPrivacyController() {
        return customController;
    }
    /**
     * Null is stored unchanged; nothing restores the default controller.
     */
    public void setAdKSCustomController(PlatformPrivacyController controller) {
        this.customController = controller;
    }
}
