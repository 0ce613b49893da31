/*
 * Gives typed access to the pager screen's views. inflate builds activity_wallpaer_pager without a
 * parent, and the constructor resolves each id once into a final field. The activity shows getRoot
 * and reaches the pager, banner, store link and back control through these fields.
 */
package com.Telsalor.cake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.Telsalor.cake.R;
import com.yandex.mobile.ads.banner.BannerAdView;

/** View binding of activity_wallpaer_pager.xml, written as the view-binding generator would. */
public final class ActivityWallpaerPagerBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView textMore2;
    @NonNull
    public final FrameLayout frame2;
    @NonNull
    public final BannerAdView adContainerView;
    @NonNull
    public final Space spaceAdFullWallpaper;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final TextView textButton2;
    /**
     * This is the back control; AppJobsTest expects a tap on it to finish the pager.
     */
    @NonNull
    public final LinearLayout linerImageBack;

    private ActivityWallpaerPagerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        textMore2 = rootView.findViewById(R.id.textMore2);
        frame2 = rootView.findViewById(R.id.frame2);
        adContainerView = rootView.findViewById(R.id.adContainerView);
        spaceAdFullWallpaper = rootView.findViewById(R.id.spaceAdFullWallpaper);
        viewPager = rootView.findViewById(R.id.viewPager);
        textButton2 = rootView.findViewById(R.id.textButton2);
        linerImageBack = rootView.findViewById(R.id.linerImageBack);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWallpaerPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent leaves the root's layout params unresolved. The cast fails unless
        // the layout's root is a LinearLayout.
        View root = inflater.inflate(R.layout.activity_wallpaer_pager, null, false);
        return new ActivityWallpaerPagerBinding((LinearLayout) root);
    }
}
