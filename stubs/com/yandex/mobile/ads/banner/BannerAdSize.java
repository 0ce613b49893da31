/* Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: only the members this app calls. */
package com.yandex.mobile.ads.banner;

import android.content.Context;

public class BannerAdSize {
    final int width;
    final int height;

    private BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as the given dp, 50 dp high, or 90 dp from a tablet's 728 dp. */
    public static BannerAdSize stickySize(Context context, int width) {
        return new BannerAdSize(width, width >= 728 ? 90 : 50);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
