/* Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: only the members this app calls. */
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

/** Loads nothing from a network: a load answers loaded for a non-empty ad unit id, failed for an empty one. */
public class BannerAdView extends FrameLayout {
    private BannerAdSize adSize;
    private String adUnitId = "";
    private BannerAdEventListener listener;

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("BannerAdView", "loadAd " + adUnitId + " " + adSize.width + "x" + adSize.height);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (adUnitId == null || adUnitId.isEmpty()) listener.onAdFailedToLoad(new AdRequestError("No ad unit id"));
            else listener.onAdLoaded();
        });
    }

    public void destroy() {
        Log.i("BannerAdView", "destroy");
        listener = null;
        removeAllViews();
    }
}
