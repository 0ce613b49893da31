/*
 * Shows a three-column grid of remote dessert images with an adaptive banner ad below it, a
 * rate-the-app prompt, a store-page link and a link to InfoPage. onCreate wires everything in
 * order: edge-to-edge insets, a reserved banner height, a banner request deferred until the
 * container is laid out, the rating prompt, the click handlers, and finally the URL list handed to
 * RecyclerViewAdapter. Interstitial ads live in static fields of MainActivity, so their state
 * outlives this screen. showInterstitial counts calls in that shared counter, shows a ready ad on
 * every second call and then starts a fresh load through reloadInterstitialAds and
 * loadInterstitialAd.
 */
package com.Telsalor.cake;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.Telsalor.cake.databinding.ActivitySecongPageBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.util.ArrayList;

public class SecongPage extends AppCompatActivity {
    /**
     * Image URLs in grid order, so index i here is cell i in RecyclerViewAdapter; filled in
     * onCreate before the adapter is built.
     */
    ArrayList<String> imgArrylist = new ArrayList<>();
    private ActivitySecongPageBinding mBinding;
    /**
     * Holds the same view object as mBinding.adContainerView once loadBannerAd has run; it stays
     * null until the first global layout, which is why onDestroy and the load listener check it
     * before destroying.
     */
    private BannerAdView mediation_banner_yandex = null;

    public SecongPage() {
        super(R.layout.activity_wallpaer_pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySecongPageBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Lets the content draw behind the status and navigation bars; the insets listener below
        // then pads only the views that must stay clear of them.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // Runs whenever insets are dispatched, e.g. after rotation, so the paddings follow the
        // current bar sizes; the insets are returned unchanged so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.getRoot(), (v, windowInsets) -> {
            Insets systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

            mBinding.textMore1.setPadding(0, systemBarsInsets.top, 0, 0);

            mBinding.frame1.setPadding(0, 0, 0, systemBarsInsets.bottom);
            return windowInsets;

        });

        mBinding.adContainerView
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            // Global layout fires on every layout pass, so the listener removes
                            // itself first; without that, each pass would start another banner
                            // load and replace the field.
                            @Override
                            public void onGlobalLayout() {
                                // Ensure the @com.yandex.mobile.ads.banner.BannerAdView width is initialized before you create an ad request.
                                mBinding.adContainerView
                                        .getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                                // By now the container has a measured width, so getAdSize uses it
                                // instead of the screen width.
                                mediation_banner_yandex = loadBannerAd(getAdSize());
                            }
                        });
        // Reserves the banner height before any ad arrives so the grid does not shift; the
        // container is not measured yet, so getAdSize uses the screen width here, e.g. 1080 px at
        // density 2.75 gives round(392.7) = 393 dp.
        mBinding.SpaceAdsSecondPage.getLayoutParams().height =
                getAdSize().getHeightInPixels(this);
        mBinding.SpaceAdsSecondPage.requestLayout();

        // monitor() records this launch and has to run before the check below; with these settings
        // the dialog may appear after at least three launches with no minimum install age, and
        // after the later button it may come back one day later.
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(3)
                .setRemindInterval(1)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() { // callback listener.
                    @Override
                    public void onClickButton(int which) {
                        // Only logs which button was pressed; nothing else depends on it.
                        Log.d(SecongPage.class.getName(), Integer.toString(which));
                    }
                })
                .monitor();
        // Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(this);

        // Opens the developer's store page, aiming the intent at the store app first.
        mBinding.textGoMarketSecondPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW); // action for what intent called for
                i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                i.setPackage("com.android.vending");// package name of market
                // With the package set, a device without the store app has no handler and
                // startActivity throws ActivityNotFoundException; the catch reuses the same intent
                // with the package cleared so any app that handles the web link can open it.
                try {
                    startActivity(i); //  intent called
                } catch (ActivityNotFoundException e) {
                    // Without the store app, the page opens in a browser.
                    i.setPackage(null);
                    startActivity(i);
                }
            }
        });

        mBinding.PrivacyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens InfoPage on top of this screen, which stays in the back stack.
                Intent intent = new Intent(SecongPage.this, InfoPage.class);
                startActivity(intent);
            }
        });

        // The order of these additions is the order of cells in the grid; every URL is added
        // before the adapter is created, so the grid starts with the full list.
        imgArrylist.add("https://media.example/dessert/dessert1.jpg");
        imgArrylist.add("https://media.example/dessert/dessert2.jpg");
        imgArrylist.add("https://media.example/dessert/dessert3.jpg");
        imgArrylist.add("https://media.example/dessert/dessert4.jpg");
        imgArrylist.add("https://media.example/dessert/dessert5.jpg");
        imgArrylist.add("https://media.example/dessert/dessert6.jpg");
        imgArrylist.add("https://media.example/dessert/dessert7.jpg");
        imgArrylist.add("https://media.example/dessert/dessert8.jpg");
        imgArrylist.add("https://media.example/dessert/dessert9.jpg");
        imgArrylist.add("https://media.example/dessert/dessert10.jpg");
        imgArrylist.add("https://media.example/dessert/dessert11.jpg");
        imgArrylist.add("https://media.example/dessert/dessert12.jpg");
        imgArrylist.add("https://media.example/dessert/dessert13.jpg");
        imgArrylist.add("https://media.example/dessert/dessert14.jpg");
        imgArrylist.add("https://media.example/dessert/dessert15.jpg");
        imgArrylist.add("https://media.example/dessert/dessert16.jpg");
        imgArrylist.add("https://media.example/dessert/dessert17.jpg");
        imgArrylist.add("https://media.example/dessert/dessert18.jpg");
        imgArrylist.add("https://media.example/dessert/dessert19.jpg");
        imgArrylist.add("https://media.example/dessert/dessert20.jpg");
        imgArrylist.add("https://media.example/dessert/dessert21.jpg");
        imgArrylist.add("https://media.example/dessert/dessert22.jpg");
        imgArrylist.add("https://media.example/dessert/dessert23.jpg");
        imgArrylist.add("https://media.example/dessert/dessert24.jpg");
        imgArrylist.add("https://media.example/dessert/dessert25.jpg");
        imgArrylist.add("https://media.example/dessert/dessert26.jpg");
        imgArrylist.add("https://media.example/dessert/dessert27.jpg");
        imgArrylist.add("https://media.example/dessert/dessert28.jpg");
        imgArrylist.add("https://media.example/dessert/dessert29.jpg");
        imgArrylist.add("https://media.example/dessert/dessert30.jpg");
        imgArrylist.add("https://media.example/dessert/dessert31.jpg");
        imgArrylist.add("https://media.example/dessert/dessert32.jpg");
        imgArrylist.add("https://media.example/dessert/dessert33.jpg");
        imgArrylist.add("https://media.example/dessert/dessert34.jpg");
        imgArrylist.add("https://media.example/dessert/dessert35.jpg");
        imgArrylist.add("https://media.example/dessert/dessert36.jpg");
        imgArrylist.add("https://media.example/dessert/dessert37.jpg");
        imgArrylist.add("https://media.example/dessert/dessert38.jpg");
        imgArrylist.add("https://media.example/dessert/dessert39.jpg");
        imgArrylist.add("https://media.example/dessert/dessert40.jpg");
        imgArrylist.add("https://media.example/dessert/dessert41.jpg");
        imgArrylist.add("https://media.example/dessert/dessert42.jpg");
        imgArrylist.add("https://media.example/dessert/dessert43.jpg");
        imgArrylist.add("https://media.example/dessert/dessert44.jpg");
        imgArrylist.add("https://media.example/dessert/dessert45.jpg");
        imgArrylist.add("https://media.example/dessert/dessert46.jpg");
        imgArrylist.add("https://media.example/dessert/dessert47.jpg");
        imgArrylist.add("https://media.example/dessert/dessert48.jpg");
        imgArrylist.add("https://media.example/dessert/dessert49.jpg");
        imgArrylist.add("https://media.example/dessert/dessert50.jpg");
        imgArrylist.add("https://media.example/dessert/dessert51.jpg");
        imgArrylist.add("https://media.example/dessert/dessert52.jpg");
        imgArrylist.add("https://media.example/dessert/dessert53.jpg");
        imgArrylist.add("https://media.example/dessert/dessert54.jpg");
        imgArrylist.add("https://media.example/dessert/dessert55.jpg");
        imgArrylist.add("https://media.example/dessert/dessert56.jpg");
        imgArrylist.add("https://media.example/dessert/dessert57.jpg");
        imgArrylist.add("https://media.example/dessert/dessert58.jpg");
        imgArrylist.add("https://media.example/dessert/dessert59.jpg");
        imgArrylist.add("https://media.example/dessert/dessert60.jpg");
        imgArrylist.add("https://media.example/dessert/dessert61.jpg");
        imgArrylist.add("https://media.example/dessert/dessert62.jpg");
        imgArrylist.add("https://media.example/dessert/dessert63.jpg");
        imgArrylist.add("https://media.example/dessert/dessert64.jpg");
        imgArrylist.add("https://media.example/dessert/dessert65.jpg");
        imgArrylist.add("https://media.example/dessert/dessert66.jpg");
        imgArrylist.add("https://media.example/dessert/dessert67.jpg");
        imgArrylist.add("https://media.example/dessert/dessert68.jpg");
        imgArrylist.add("https://media.example/dessert/dessert69.jpg");
        imgArrylist.add("https://media.example/dessert/dessert70.jpg");
        imgArrylist.add("https://media.example/dessert/dessert71.jpg");
        imgArrylist.add("https://media.example/dessert/dessert72.jpg");
        imgArrylist.add("https://media.example/dessert/dessert73.jpg");
        imgArrylist.add("https://media.example/dessert/dessert74.jpg");
        imgArrylist.add("https://media.example/dessert/dessert75.jpg");
        imgArrylist.add("https://media.example/dessert/dessert76.jpg");
        imgArrylist.add("https://media.example/dessert/dessert77.jpg");
        imgArrylist.add("https://media.example/dessert/dessert78.jpg");
        imgArrylist.add("https://media.example/dessert/dessert79.jpg");
        imgArrylist.add("https://media.example/dessert/dessert80.jpg");
        imgArrylist.add("https://media.example/dessert/dessert81.jpg");
        imgArrylist.add("https://media.example/dessert/dessert82.jpg");
        imgArrylist.add("https://media.example/dessert/dessert83.jpg");
        imgArrylist.add("https://media.example/dessert/dessert84.jpg");
        imgArrylist.add("https://media.example/dessert/dessert85.jpg");
        imgArrylist.add("https://media.example/dessert/dessert86.jpg");
        imgArrylist.add("https://media.example/dessert/dessert87.jpg");
        imgArrylist.add("https://media.example/dessert/dessert88.jpg");
        imgArrylist.add("https://media.example/dessert/dessert89.jpg");
        imgArrylist.add("https://media.example/dessert/dessert90.jpg");
        imgArrylist.add("https://media.example/dessert/dessert91.jpg");
        imgArrylist.add("https://media.example/dessert/dessert92.jpg");
        imgArrylist.add("https://media.example/dessert/dessert93.jpg");
        imgArrylist.add("https://media.example/dessert/dessert94.jpg");
        imgArrylist.add("https://media.example/dessert/dessert95.jpg");
        imgArrylist.add("https://media.example/dessert/dessert96.jpg");
        imgArrylist.add("https://media.example/dessert/dessert97.jpg");
        imgArrylist.add("https://media.example/dessert/dessert98.jpg");
        imgArrylist.add("https://media.example/dessert/dessert99.jpg");
        imgArrylist.add("https://media.example/dessert/dessert100.jpg");
        imgArrylist.add("https://media.example/dessert/dessert101.jpg");
        imgArrylist.add("https://media.example/dessert/dessert102.jpg");

        // Three cells per row: index 9 (the tenth URL) lands in row 4, column 1, since 9 / 3 = 3
        // and 9 % 3 = 0 with rows and columns counted from zero.
        mBinding.rcvMain.setLayoutManager(new GridLayoutManager(this, 3));

        RecyclerViewAdapter adapter = new RecyclerViewAdapter(this, imgArrylist);
        mBinding.rcvMain.setAdapter(adapter);

    }

    /**
     * Releases the banner, and the shared loader with its listener, which hold this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the activity ends before its first layout pass, in which case no banner was
        // ever configured.
        if (mediation_banner_yandex != null) {
            mediation_banner_yandex.destroy();
        }
        // Once this runs, loadInterstitialAd does nothing until reloadInterstitialAds creates a
        // new loader.
        if (MainActivity.mInterstitialAdLoader != null) {
            MainActivity.mInterstitialAdLoader.setAdLoadListener(null);
            MainActivity.mInterstitialAdLoader = null;
        }
    }

    /**
     * The counter is a static field of MainActivity, so it keeps counting across instances: counts
     * 1, 3 and 5 do nothing, while 2, 4 and 6 show the stored ad if one has loaded and then start
     * the next load. The reload runs even when no ad was ready, so an earlier failed load gets
     * another try.
     */
    public void showInterstitial() {

        MainActivity.clickCounterAd++;
        if (MainActivity.clickCounterAd % 2 == 0) {
            // Show the ad if it's ready.
            if (MainActivity.mInterstitialAd != null) {
                MainActivity.mInterstitialAd.show(this);
            }
            reloadInterstitialAds();
        }

    }

    /**
     * Builds a new loader bound to this activity and puts it in the shared field; a loaded ad goes
     * into MainActivity.mInterstitialAd, where showInterstitial finds it, while a failure only
     * logs and leaves that field as it was.
     */
    public void reloadInterstitialAds() {

        // The new loader takes this activity as its context, so none is created once the activity
        // has been destroyed.
        if (!isDestroyed()) {

            MainActivity.mInterstitialAdLoader = new InterstitialAdLoader(this);

            MainActivity.mInterstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    MainActivity.mInterstitialAd = interstitialAd;
                    Log.e("CheckAds", "InterstitialAD is loaded on SecongPage");
                }

                @Override
                public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                    Log.e("CheckAds", "Failed to load interstitial ad: " + adRequestError.getDescription());
                }
            });

            // Runs after the listener is attached, so the result of this load always has a
            // listener to reach.
            loadInterstitialAd();
        } else {
            Log.e("CheckAds", "SecongPage is destroyed, not loading the interstitial ad");
        }
    }

    /**
     * Requests one interstitial for the unit id kept in string resources; it does nothing when the
     * shared loader is null, e.g. after onDestroy has cleared it.
     */
    public void loadInterstitialAd() {

        if(MainActivity.mInterstitialAdLoader != null) {
        final AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration
                .Builder(getResources().getString(R.string.Interstitial_Ad_Unit_ID))
                .build();

        MainActivity.mInterstitialAdLoader.loadAd(adRequestConfiguration);
        }
    }

    /**
     * Ad sizes are given in dp, so the container width in pixels is divided by the screen density:
     * a 1440 px container at density 3.5 gives round(411.43) = 411 dp, and stickySize picks the
     * banner height for that width.
     */
    private BannerAdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        DisplayMetrics display = getResources().getDisplayMetrics();
        float density = display.density;

        int adWidthPixels = mBinding.adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = display.widthPixels;
        }

        // Dividing the int by a float keeps the fraction, so Math.round gives the nearest dp
        // instead of truncating.
        int adWidth = Math.round(adWidthPixels/density);

        // Get adaptive ad size and return for setting on the ad view.
        return BannerAdSize.stickySize(SecongPage.this, adWidth);
    }

    /**
     * Configures the banner view from the layout rather than creating one, so the returned value
     * is that same view; size and unit id are set before loadAd is called.
     */
    private BannerAdView loadBannerAd(@NonNull final BannerAdSize adSize) {
        // Создаёт баннер с заданным идентификатором блока рекламы и размером.

        BannerAdView mBannerAd = mBinding.adContainerView;
        mBannerAd.setAdSize( adSize);
        mBannerAd.setAdUnitId(getResources().getString(R.string.Banner_Ad_Unit_ID));

        // Only onAdLoaded acts: a load can complete after the activity is destroyed, and the
        // banner is then destroyed at once; every other event is ignored.
        mBannerAd.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                if (isDestroyed()) {
                    if(mediation_banner_yandex != null) {
                    mediation_banner_yandex.destroy();
                }
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onLeftApplication() {

            }

            @Override
            public void onReturnedToApplication() {

            }

            @Override
            public void onImpression(@Nullable final ImpressionData data) {

            }
        });


        // Создаёт объект AdRequest.
        // Выполняет загрузку баннера.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request is built with AdRequest.Builder defaults and sets no extra parameters.
        mBannerAd.loadAd(adRequest);

        return mBannerAd;

    }

}
