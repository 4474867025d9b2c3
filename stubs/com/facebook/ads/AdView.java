/*
 * Stand-in for the Facebook Audience Network ad service, which is not rebuilt here: it has only
 * the members that the app calls, loads no ad and opens no network.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** An empty view, no height, in the banner's place. */
public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Does nothing here, where the library's loadAd fetches a banner.
     */
    public void loadAd() {
    }
}
