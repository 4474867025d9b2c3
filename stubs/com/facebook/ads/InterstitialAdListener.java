/*
 * Stand-in for the Facebook Audience Network ad service, which is not rebuilt here: it has only
 * the members that the app calls, loads no ad and opens no network.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
