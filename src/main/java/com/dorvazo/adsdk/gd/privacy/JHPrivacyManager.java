/*
 * Keeps the JH PlatformPrivacyController in a singleton built on first access, initially
 * DefaultPrivacyControllerImpl. setAdJHCustomController can replace it for all later
 * getPrivacyController calls.
 */
package com.dorvazo.adsdk.gd.privacy;

import com.dorvazo.adsdk.gd.PlatformPrivacyController;

public class JHPrivacyManager {
    private static JHPrivacyManager instance;
    private PlatformPrivacyController customController;
    private JHPrivacyManager() {
        customController = new DefaultPrivacyControllerImpl();
    }
    public static JHPrivacyManager getInstance() {
        if (instance == null) {
            instance = new JHPrivacyManager();
        }
        return instance;
    }
    public PlatformPrivacyController getPrivacyController() {
        return customController;
    }
    /**
     * Null is accepted and stored as is, replacing the default controller.
     */
    public void setAdJHCustomController(PlatformPrivacyController controller) {
        this.customController = controller;
    }
}
