/*
 * Declares the operations that PInfIM implements. Every parameter except ad08's autoClick and
 * ad10's codeId is typed Object, so implementations cast arguments themselves and a wrong type
 * fails only at run time. ad02, ad03, ad05 and ad06 return a PInfPR.
 */
package com.dorvazo.adsdk.gd.pgo.clot;

public interface PInf {

    void ad01(Object context);

    void ad01(Object context, Object configuration);

    PInfPR ad02(Object loadedAd, Object listener);

    PInfPR ad03(Object loadedAd, Object listener);

    PInfPR ad05(Object loadedAd, Object listener);

    PInfPR ad06(Object loadedAd, Object listener);

    int ad08(Object activity, Object listener, boolean autoClick);

    void ad09();

    boolean ad10(String codeId);

    void ad11(Object listener);

    void ad12(Object context, Object listener);

    void ad13(Object params, Object eventTracking, Object errorCode, Object transitionBundle);

    void ad14();

    void ad15(Object activity, Object container);

    void ad16();

    void ad17();

    void ad18();

    void ad19();

    void ad20(Object enabled);

    void ad21(Object activity, Object container);

    void ad22();

    void ad23();

    void ad24();

    void ad25();
}
