package com.dorvazo.adsdk.gd.pgo.clot;

/**
 * ad01 has two overloads. In PInfIM only the two-argument form stores the configuration, which
 * ad06 needs in order to re-initialise the plugin.
 */
public interface PInf {

    void ad01(Object context);

    void ad01(Object context, Object configuration);

    PInfPR ad02(Object loadedAd, Object error);

    PInfPR ad03(Object loadedAd, Object error);

    PInfPR ad05(Object loadedAd, Object error);

    PInfPR ad06(Object loadedAd, Object error);

    int ad08(Object hierarchy, Object viewAndEvent, boolean isVisible);

    void ad09();

    boolean ad10(String impression);

    void ad11(Object requestAd);

    void ad12(Object requestAd, Object error);

    void ad13(Object params, Object eventTracking, Object errorCode, Object transitionBundle);

    void ad14();

    void ad15(Object loadedAd, Object error);

    void ad16();

    void ad17();

    void ad18();

    void ad19();

    void ad20(Object listener);

    void ad21(Object adData, Object params);

    void ad22();

    void ad23();

    void ad24();

    void ad25();
}
