/*
 * Extends the shared adapter with three empty protected hooks and six privacy controllers. Each
 * controller holds an HbyCustomController and answers the platform's two privacy questions, device
 * info and MAC address, by asking that controller. With no controller given, both answers are
 * false, so access is denied by default. The six classes have identical bodies. They are inner,
 * non-static classes, so each one must be created through a PlatformAdapter instance.
 */
package com.dorvazo.adsdk.adapter;

import com.dorvazo.adsdk.gd.PlatformPrivacyController;
import com.dorvazo.adsdk.main.HbyCustomController;

public abstract class PlatformAdapter extends BaseAdAdapter {

  /**
   * These three hooks do nothing here. Subclasses override the ones they need, and calling one
   * that has not been overridden has no effect.
   */
  protected void getCoreLoader() {
  }

  protected void initSDK() {
  }

  protected void loadSplash() {
  }

  /**
   * 隐私控制, 转发到调用方的 HbyCustomController; 未设置时一律不允许
   */
  public class PrivacyControllerSix implements PlatformPrivacyController {

    /**
     * Set once by the constructor. Null is allowed and makes both checks return false.
     */
    private HbyCustomController mWwCustomController;

    public PrivacyControllerSix(HbyCustomController mWwCustomController) {
      this.mWwCustomController = mWwCustomController;

    }

    @Override
    public boolean isCanUsePhoneEnabled() {
      // The phone check maps to hbyCanUseDeviceInfo; for example, a controller returning true here
      // lets the platform use device info.
      if (mWwCustomController != null) {
        return mWwCustomController.hbyCanUseDeviceInfo();
      }
      return false;
    }

    @Override
    public boolean isMacAddressEnabled() {
      // MAC access is answered by hbyCanUseMacAddress alone, separately from the device-info
      // answer.
      if (mWwCustomController != null) {
        return mWwCustomController.hbyCanUseMacAddress();
      }
      return false;
    }
  }

   /**
    * Same behaviour as PrivacyControllerSix: both checks are forwarded, and both give false when
    * the controller is null.
    */
   public class PrivacyControllerTwo implements PlatformPrivacyController {
  
     private HbyCustomController mWwCustomController;

      public PrivacyControllerTwo(HbyCustomController mWwCustomController) {
        this.mWwCustomController = mWwCustomController;
       }

      @Override
      public boolean isCanUsePhoneEnabled() {
        if (mWwCustomController != null) {
          return mWwCustomController.hbyCanUseDeviceInfo();
    
         }
         return false;
       }
  
      @Override
      public boolean isMacAddressEnabled() {
        if (mWwCustomController != null) {
          return mWwCustomController.hbyCanUseMacAddress();
         }
         return false;
       }
     }
  
   /**
    * Same logic again. A change to either privacy rule must be made in all six classes to keep
    * them consistent.
    */
   public class PrivacyControllerThree implements PlatformPrivacyController {
  
     private HbyCustomController mWwCustomController;

      public PrivacyControllerThree(HbyCustomController mWwCustomController) {
        this.mWwCustomController = mWwCustomController;
       }

      @Override
      public boolean isCanUsePhoneEnabled() {
        if (mWwCustomController != null) {
          return mWwCustomController.hbyCanUseDeviceInfo();
    
         }
         return false;
       }
  
      @Override
      public boolean isMacAddressEnabled() {
        if (mWwCustomController != null) {
          return mWwCustomController.hbyCanUseMacAddress();
         }
         return false;
       }
     }

   /**
    * Same forwarding and null-means-false rule as the other controllers.
    */
   public class PrivacyControllerOne implements PlatformPrivacyController {
  
        private HbyCustomController mWwCustomController;

        public PrivacyControllerOne(HbyCustomController mWwCustomController) {
          this.mWwCustomController = mWwCustomController;
         }

        @Override
        public boolean isCanUsePhoneEnabled() {
          if (mWwCustomController != null) {
            return mWwCustomController.hbyCanUseDeviceInfo();
           }
           return false;
         }
  
        @Override
        public boolean isMacAddressEnabled() {
          if (mWwCustomController != null) {
            return mWwCustomController.hbyCanUseMacAddress();
           }
           return false;
         }
   }

  public class PrivacyControllerFour implements PlatformPrivacyController {

    private HbyCustomController mWwCustomController;

    public PrivacyControllerFour(HbyCustomController mWwCustomController) {
      this.mWwCustomController = mWwCustomController;

    }

    @Override
    public boolean isCanUsePhoneEnabled() {
      if (mWwCustomController != null) {
        return mWwCustomController.hbyCanUseDeviceInfo();

      }
      return false;
    }

    @Override
    public boolean isMacAddressEnabled() {
      if (mWwCustomController != null) {
        return mWwCustomController.hbyCanUseMacAddress();

      }
      return false;
    }
  }

  public class PrivacyControllerFive implements PlatformPrivacyController {

    private HbyCustomController mWwCustomController;

    public PrivacyControllerFive(HbyCustomController mWwCustomController) {
      this.mWwCustomController = mWwCustomController;

    }

    @Override
    public boolean isCanUsePhoneEnabled() {
      if (mWwCustomController != null) {
        return mWwCustomController.hbyCanUseDeviceInfo();
      }
      return false;
    }

    @Override
    public boolean isMacAddressEnabled() {
      if (mWwCustomController != null) {
        return mWwCustomController.hbyCanUseMacAddress();
      }
      return false;
    }
  }
}
