/*
 * Stand-in for the Facebook Audience Network ad service, which is not rebuilt here: it has only
 * the members that the app calls, loads no ad and opens no network.
 */
package com.facebook.ads;

import android.content.Context;

/** Never loaded, so never shown. */
public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    /**
     * Fetches nothing, unlike the library, so no ad ever loads.
     */
    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
