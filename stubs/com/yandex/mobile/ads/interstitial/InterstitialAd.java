/* Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: only the members this app calls. */
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import android.util.Log;

/** Showing is only recorded as a log line. */
public class InterstitialAd {
    private final String adUnitId;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void show(Activity activity) {
        Log.i("InterstitialAd", "show " + adUnitId + " over " + activity.getClass().getSimpleName());
    }
}
