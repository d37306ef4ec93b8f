/*
 * Holds the Beizi PlatformPrivacyController in a singleton created on the first getInstance call,
 * starting as DefaultPrivacyControllerImpl. setAdBeiziCustomController swaps it, and
 * getPrivacyController returns whichever was set last.
 */
package com.dorvazo.adsdk.gd.privacy;

import com.dorvazo.adsdk.gd.PlatformPrivacyController;

public class BeiziPrivacyManager {
    private static BeiziPrivacyManager instance;
    private PlatformPrivacyController customController;
    private BeiziPrivacyManager(){
        customController = new DefaultPrivacyControllerImpl();
    }
    public static BeiziPrivacyManager getInstance() {
        if (instance == null) {
            instance = new BeiziPrivacyManager();
        }
        return instance;
    }
    public PlatformPrivacyController getPrivacyController() {
        return customController;
    }
    public void setAdBeiziCustomController(PlatformPrivacyController controller) {
        // Null is stored as given, so a later getPrivacyController call would return null.
        this.customController = controller;
    }
}
