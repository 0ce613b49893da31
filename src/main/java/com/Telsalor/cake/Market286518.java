/*
 * Reads a store sublink from resources, shapes it for Amazon, another store or Google Play
 * according to the device, and opens it. Each opened link is recorded as a Market analytics event.
 */
package com.Telsalor.cake;

import android.content.Context;
import android.widget.Toast;

public class Market286518 {

    public void runIntent(Context context) {
        String sublink = context.getApplicationContext().getResources().getString(R.string.Market286518_sublink);
        if (DeviceUtil.isAmazonDevice()) {
            String asin = DeviceUtil.getAmazonAsin(sublink);
            // No ASIN means the Amazon branch ends with a short toast and logs nothing.
            if (asin.length() > 0) {
                String amazonMarketLink = "amzn://apps/" + asin;
                String amazonWebLink = "http://www.amazon.com/gp/mas/dl/" + asin;
                DeviceUtil.openMarketLink(context, amazonMarketLink, amazonWebLink);
                Analytics.trackEvent("Market", amazonMarketLink, null);
            } else
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
        } else if (DeviceUtil.isOtherStoreDevice()) {
            String marketUrl = DeviceUtil.getOtherStoreLink(context, sublink);
            // This branch neither opens nor logs when the returned link is null or empty, and
            // shows no toast.
            if (marketUrl != null && !marketUrl.equals("")) {
                DeviceUtil.openMarketLink(context, marketUrl, marketUrl);
                Analytics.trackEvent("Market", marketUrl, null);
            }
        } else {
            String marketUrl = "market://" + sublink;
            String webLink = "http://play.google.com/store/";
            boolean isAppOrDeveloper = sublink.startsWith("details?") || sublink.startsWith("developer?");
            // Checked separately because "dev?" takes an https base that already includes apps/,
            // unlike the http base used for the other prefixes.
            boolean isDeveloperId = sublink.startsWith("dev?");
            if (isAppOrDeveloper)
                webLink += "apps/";
            else if (isDeveloperId)
                webLink = "https://play.google.com/store/apps/";
            webLink += sublink;
            DeviceUtil.openMarketLink(context, marketUrl, webLink);
            Analytics.trackEvent("Market", marketUrl, null);
        }

    }
}
