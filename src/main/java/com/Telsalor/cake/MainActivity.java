/*
 * Hands the app straight over to SecongPage and closes itself. Its static fields hold the tap
 * count and interstitial objects that the other screens share.
 */
package com.Telsalor.cake;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

/**
 * Launcher. Holds the interstitial state that every screen shares, and opens the grid.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * These statics last as long as the process and are shared by every activity, so the test
     * classes reset them before each case.
     */
    public static int clickCounterAd = 0;
    public static InterstitialAd mInterstitialAd = null;
    public static InterstitialAdLoader mInterstitialAdLoader = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, SecongPage.class));
        // Finishing here removes the launcher from the back stack, so Back from the grid leaves
        // the app instead of returning to a blank screen.
        finish();
    }
}
