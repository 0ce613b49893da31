/*
 * Shows a swipeable full-screen pager over a list of image URLs taken from the launching intent,
 * opening at the position passed with it. onCreate sets edge-to-edge insets, reserves the banner
 * height from the screen width, defers the banner request to the ad container's first global
 * layout, and then builds PagerAdapter from the intent extras. The banner code works the same way
 * as in SecongPage, and onDestroy releases the banner if one was created.
 */
package com.Telsalor.cake;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.Telsalor.cake.databinding.ActivityWallpaerPagerBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.ArrayList;

public class WallpaerPagerActivity extends AppCompatActivity {

    /**
     * Index of the page shown first, read from the "pos" extra; it is 0 when the extra is missing.
     */
    int pos;
    /**
     * Replaced in onCreate by the intent's "list" extra, so the empty list assigned here is not
     * what the pager shows.
     */
    ArrayList<String> allImageList = new ArrayList<>();
    private ActivityWallpaerPagerBinding mBinding;
    private BannerAdView mediation_banner_yandex = null;

    public WallpaerPagerActivity() {
        super(R.layout.activity_wallpaer_pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityWallpaerPagerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // The decor no longer fits system windows, so the top padding keeps textMore2 below the
        // status bar and the bottom padding keeps frame2 above the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.getRoot(), (v, windowInsets) -> {

            Insets systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

            mBinding.textMore2.setPadding(0, systemBarsInsets.top, 0, 0);

            mBinding.frame2.setPadding(0, 0, 0, systemBarsInsets.bottom);

            return windowInsets;

        });

        mBinding.adContainerView
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            // Removes itself on its first call, so the banner is requested once,
                            // using the container's measured width.
                            @Override
                            public void onGlobalLayout() {
                                // Ensure the @com.yandex.mobile.ads.banner.BannerAdView width is initialized before you create an ad request.
                                mBinding.adContainerView
                                        .getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                                mediation_banner_yandex = loadBannerAd(getAdSize());
                            }
                        });
        // Fixes the ad space height before layout so the pager does not shift when the banner
        // appears; the container is not measured yet, so the screen width is used.
        mBinding.spaceAdFullWallpaper.getLayoutParams().height =
                getAdSize().getHeightInPixels(this);
        mBinding.spaceAdFullWallpaper.requestLayout();

        pos = getIntent().getIntExtra("pos", 0);
        allImageList = getIntent().getStringArrayListExtra("list");

        PagerAdapter pagerAdapter = new PagerAdapter(this, allImageList);
        mBinding.viewPager.setAdapter(pagerAdapter);
        // Called after the adapter is attached, because the pager has no pages to select before it
        // has an adapter.
        mBinding.viewPager.setCurrentItem(pos);

        // Same store-page link as in SecongPage: the intent first targets the store app, then any
        // handler of the web link if that app is missing.
        mBinding.textButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW); // action for what intent called for
                i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                i.setPackage("com.android.vending");// package name of market
                try {
                    startActivity(i); //  intent called
                } catch (ActivityNotFoundException e) {
                    // Without the store app, the page opens in a browser.
                    i.setPackage(null);
                    startActivity(i);
                }
            }
        });

        mBinding.linerImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves like the system back action, so by default this activity finishes.
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if the activity ended before the first layout pass, when no banner had been
        // configured yet.
        if (mediation_banner_yandex != null) {
            mediation_banner_yandex.destroy();
        }
    }

    /**
     * Container width in pixels, or the screen width before layout, divided by density and rounded
     * to whole dp, e.g. 720 px at density 2.0 gives 360 dp for stickySize.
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

        int adWidth = Math.round(adWidthPixels/density);

        // Get adaptive ad size and return for setting on the ad view.
        return BannerAdSize.stickySize(WallpaerPagerActivity.this, adWidth);
    }

    private BannerAdView loadBannerAd(@NonNull final BannerAdSize adSize) {
        // Создаёт баннер с заданным идентификатором блока рекламы и размером.

        BannerAdView mBannerAd = mBinding.adContainerView;
        mBannerAd.setAdSize( adSize);
        mBannerAd.setAdUnitId(getResources().getString(R.string.Banner_Ad_Unit_ID));

        mBannerAd.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Destroys the banner when its load finishes after the activity is already gone.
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
        mBannerAd.loadAd(adRequest);

        return mBannerAd;

    }
}
