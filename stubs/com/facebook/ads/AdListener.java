/*
 * Stand-in for the Facebook Audience Network ad service, which is not rebuilt here: it has only
 * the members that the app calls, loads no ad and opens no network.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
