/*
 * Every privacy manager in this package installs this controller when it is constructed; it
 * returns true for both phone and MAC address use.
 */
package com.dorvazo.adsdk.gd.privacy;

import com.dorvazo.adsdk.gd.PlatformPrivacyController;

public class DefaultPrivacyControllerImpl implements PlatformPrivacyController {
    @Override
    public boolean isCanUsePhoneEnabled() {
        return true;
    }

    @Override
    public boolean isMacAddressEnabled() {
        return true;
    }
}
