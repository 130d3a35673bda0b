// A stand-in for the GDT ad SDK (com.qq.e), which is not to be had here.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

/** Events of an interstitial: received; once shown, exposure, then clicks and closed. */
public interface UnifiedInterstitialADListener {

    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClicked();

    void onADClosed();
}
