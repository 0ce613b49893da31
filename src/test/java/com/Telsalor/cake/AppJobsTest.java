/*
 * Drives the grid and pager screens under Robolectric the way a user would: it taps cells, drags
 * the pager and clicks links. To see which ads were loaded, shown and destroyed, it reads the log
 * lines that the ad classes write under their own tags. Before each test, the shared static ad
 * state and the rate prompt's singleton are cleared. Most steps then idle the main looper so that
 * posted work, such as ad-load answers, runs before the assertions.
 */
package com.Telsalor.cake;

import static com.Telsalor.cake.LaunchTest.pictureUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Space;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.yandex.mobile.ads.banner.BannerAdSize;

import hotchemi.android.rate.AppRate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The jobs of the grid and the pager, as a user reaches them from the grid. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * Both store links must open this developer page, either through the store app or in a
     * browser.
     */
    private static final String DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=Example+Studio";

    /**
     * AppRate keeps a static singleton and MainActivity keeps static ad state. Clearing both keeps
     * one test's launches, taps and loaders from carrying into the next test.
     */
    @Before
    public void resetSharedState() {
        ReflectionHelpers.setStaticField(AppRate.class, "singleton", null);
        MainActivity.clickCounterAd = 0;
        MainActivity.mInterstitialAd = null;
        MainActivity.mInterstitialAdLoader = null;
    }

    private static void idle() {
        // Runs every task queued on the main looper, including the ads' posted load answers and
        // pending layout passes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SecongPage grid() {
        // setup() takes the activity through create, start, resume and visible, so the grid is
        // laid out before any cell is looked up.
        SecongPage page = Robolectric.buildActivity(SecongPage.class).setup().get();
        idle();
        return page;
    }

    private static View cell(SecongPage page, int position) {
        RecyclerView grid = page.findViewById(R.id.rcvMain);
        // This works only for a position that has been laid out; for an off-screen position,
        // findViewHolderForAdapterPosition returns null.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the cell and opens the pager with the intent the tap started. */
    private static WallpaerPagerActivity openPicture(SecongPage page, int position) throws Exception {
        cell(page, position).performClick();
        // The next started intent is the one the tap built, so the pager receives exactly the
        // extras the adapter put.
        return (WallpaerPagerActivity) LaunchTest.start(shadowOf(page).getNextStartedActivity());
    }

    private static List<ShadowLog.LogItem> logs(String tag) {
        return ShadowLog.getLogsForTag(tag);
    }

    @Test
    public void tappingAPictureOpensThePagerThere() throws Exception {
        SecongPage page = grid();
        WallpaerPagerActivity pager = openPicture(page, 4);
        assertEquals(4, pager.getIntent().getIntExtra("pos", -1));
        assertEquals(page.imgArrylist, pager.getIntent().getStringArrayListExtra("list"));

        ViewPager viewPager = pager.findViewById(R.id.viewPager);
        assertEquals(4, viewPager.getCurrentItem());
        // The pager gets all 102 pictures, the same count LaunchTest expects in the grid.
        assertEquals(102, viewPager.getAdapter().getCount());
        assertEquals(page.imgArrylist.get(4), pictureUrl(pageAtScroll(viewPager)));

        // Dragging left by 80 percent of the width passes the pager's page-change threshold, so it
        // settles on the next page, from 4 to 5.
        viewPager.beginFakeDrag();
        viewPager.fakeDragBy(-viewPager.getWidth() * 0.8f);
        viewPager.endFakeDrag();
        // Lets the settle animation run out; computeScroll then applies the final offset so
        // pageAtScroll finds page 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        viewPager.computeScroll();
        assertEquals(5, viewPager.getCurrentItem());
        assertEquals(page.imgArrylist.get(5), pictureUrl(pageAtScroll(viewPager)));

        pager.findViewById(R.id.linerImageBack).performClick();
        assertTrue(pager.isFinishing());
    }

    /** The page the pager shows: the one whose left edge stands at its scroll position. */
    private static View pageAtScroll(ViewPager viewPager) {
        // Pages beside the current one stay attached as children, so the visible page is found by
        // its left edge matching scrollX.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View child = viewPager.getChildAt(i);
            if (child.getLeft() == viewPager.getScrollX()) return child;
        }
        throw new AssertionError("no page in view");
    }

    /**
     * Traces the tap counter from zero. Tap 1 loads nothing. Tap 2 starts the first load, whose
     * posted answer sets mInterstitialAd. Tap 3 shows nothing. Tap 4 shows the loaded ad once and
     * starts a second load. An ad therefore appears only on a later even tap, after a load has
     * answered.
     */
    @Test
    public void everySecondTapShowsALoadedInterstitialAndLoadsTheNext() {
        SecongPage page = grid();
        String unit = page.getString(R.string.Interstitial_Ad_Unit_ID);
        View cell = cell(page, 0);

        cell.performClick();
        // Idling after each tap lets any posted load answer arrive before the next tap reads the
        // shared state.
        idle();
        assertTrue(logs("InterstitialAdLoader").isEmpty());

        cell.performClick();
        idle();
        assertTrue(logs("InterstitialAd").isEmpty());
        assertEquals(1, logs("InterstitialAdLoader").size());
        assertEquals("loadAd " + unit, logs("InterstitialAdLoader").get(0).msg);
        assertNotNull(MainActivity.mInterstitialAd);

        cell.performClick();
        idle();
        assertTrue(logs("InterstitialAd").isEmpty());

        cell.performClick();
        idle();
        assertEquals(1, logs("InterstitialAd").size());
        assertEquals(2, logs("InterstitialAdLoader").size());
        assertEquals(4, MainActivity.clickCounterAd);
    }

    @Test
    public void bothScreensLoadOneStickyBannerAfterLayout() throws Exception {
        SecongPage page = grid();
        assertBannerLoadedOnce(page, R.id.SpaceAdsSecondPage, 1);
        WallpaerPagerActivity pager = openPicture(page, 0);
        assertBannerLoadedOnce(pager, R.id.spaceAdFullWallpaper, 2);
    }

    /**
     * Rebuilds the expected banner size from the banner's laid-out width in dp, and the reserved
     * space from the full screen width. For example, at density 2 with a 720 px banner, widthDp is
     * 360, which is below 728, so the height is 50 dp (100 px) and the log ends in 360x50.
     */
    private static void assertBannerLoadedOnce(Activity activity, int spaceId, int loadsSoFar) {
        float density = activity.getResources().getDisplayMetrics().density;
        View banner = activity.findViewById(R.id.adContainerView);
        int widthDp = Math.round(banner.getWidth() / density);
        BannerAdSize size = BannerAdSize.stickySize(activity, widthDp);
        int screenDp = Math.round(activity.getResources().getDisplayMetrics().widthPixels / density);
        Space space = activity.findViewById(spaceId);
        // The space must already be sized in pixels from the screen width, not the banner width,
        // before the banner loads.
        assertEquals(BannerAdSize.stickySize(activity, screenDp).getHeightInPixels(activity), space.getLayoutParams().height);
        assertTrue(space.getHeight() > 0);

        // A forced extra layout must not trigger another load, so the count stays at loadsSoFar.
        activity.getWindow().getDecorView().requestLayout();
        idle();
        List<ShadowLog.LogItem> loads = logs("BannerAdView");
        assertEquals(loadsSoFar, loads.size());
        assertEquals("loadAd " + activity.getString(R.string.Banner_Ad_Unit_ID) + " " + widthDp + "x"
                + Math.round(size.getHeightInPixels(activity) / density), loads.get(loadsSoFar - 1).msg);
    }

    /**
     * Two taps make the grid create its interstitial loader. Banner log entries 0 and 1 are the
     * two loads, so entries 2 and 3 must be the destroys, with the pager's first. The grid's
     * destroy must also drop the shared loader.
     */
    @Test
    public void leavingAScreenReleasesItsAds() {
        ActivityController<SecongPage> grid = Robolectric.buildActivity(SecongPage.class).setup();
        idle();
        cell(grid.get(), 0).performClick();
        cell(grid.get(), 0).performClick();
        ActivityController<WallpaerPagerActivity> pager = Robolectric.buildActivity(
                WallpaerPagerActivity.class, shadowOf(grid.get()).getNextStartedActivity()).setup();
        idle();
        pager.destroy();
        assertEquals("destroy", logs("BannerAdView").get(2).msg);
        grid.destroy();
        assertEquals("destroy", logs("BannerAdView").get(3).msg);
        assertNull(MainActivity.mInterstitialAdLoader);
    }

    /**
     * Each grid() call builds a fresh grid activity. The first two show no dialog, and the third
     * must show the rate prompt.
     */
    @Test
    public void ratePromptShowsOnTheThirdLaunch() {
        grid();
        assertNull(ShadowDialog.getLatestDialog());
        grid();
        assertNull(ShadowDialog.getLatestDialog());
        grid();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    /**
     * First the intents must target the store app's package. Then checkActivities(true) makes an
     * unresolvable start throw, as it would without the store app. With only the browser intent
     * registered to resolve, each link must fall back to a plain view intent for the same page.
     */
    @Test
    public void storeLinksOpenTheDeveloperPageInTheStoreOrABrowser() throws Exception {
        SecongPage page = grid();
        page.findViewById(R.id.textGoMarketSecondPage).performClick();
        assertStoreIntent(shadowOf(page).getNextStartedActivity());

        WallpaerPagerActivity pager = openPicture(page, 0);
        pager.findViewById(R.id.textButton2).performClick();
        assertStoreIntent(shadowOf(pager).getNextStartedActivity());

        // Without the store app, both open the page in a browser.
        shadowOf(page.getApplication()).checkActivities(true);
        Intent inBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(DEVELOPER_PAGE));
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(inBrowser, new ResolveInfo());
        page.findViewById(R.id.textGoMarketSecondPage).performClick();
        // Intents are compared through toUri because Intent does not override equals.
        assertEquals(inBrowser.toUri(0), shadowOf(page).getNextStartedActivity().toUri(0));
        pager.findViewById(R.id.textButton2).performClick();
        assertEquals(inBrowser.toUri(0), shadowOf(pager).getNextStartedActivity().toUri(0));
    }

    private static void assertStoreIntent(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(DEVELOPER_PAGE), intent.getData());
        assertEquals("com.android.vending", intent.getPackage());
    }

    /**
     * The privacy text must appear exactly once in InfoPage's window, and that view must be
     * visible.
     */
    @Test
    public void privacyLinkOpensThePrivacyText() throws Exception {
        SecongPage page = grid();
        page.findViewById(R.id.PrivacyClick).performClick();
        Activity info = LaunchTest.start(shadowOf(page).getNextStartedActivity());
        assertTrue(info instanceof InfoPage);
        ArrayList<View> found = new ArrayList<>();
        info.getWindow().getDecorView().findViewsWithText(
                found, info.getString(R.string.privacy_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertTrue(found.get(0).isShown());
    }
}
