/*
 * Starts the app from the launch intent that the package manager derives from the manifest and
 * follows the launcher's hand-off to the grid. It then checks the grid's item count, column count,
 * per-cell picture URLs and row layout. Finally it renders the grid's window with native graphics
 * and saves it as a PNG under target. start and pictureUrl are also used by AppJobsTest.
 */
package com.Telsalor.cake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hotchemi.android.rate.AppRate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app as Android does, from the manifest's launcher, and saves the screen it reaches. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    /**
     * Builds whichever activity the intent names, with that intent attached, then runs pending
     * main-looper work so its first layout and posted callbacks have finished.
     */
    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The URL of the cell's or page's picture, as asked of the image loader. */
    static Object pictureUrl(View view) {
        // Glide stores its request as a tag on the target view, and the request's model field is
        // the URL that was passed to load(). This reflective read depends on that private field's
        // name.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return ReflectionHelpers.getField(request, "model");
    }

    @Test
    public void launcherOpensTheDessertGrid() throws Exception {
        // Cleared so the rate prompt's launch count also starts from zero in this test.
        ReflectionHelpers.setStaticField(AppRate.class, "singleton", null);
        Context context = RuntimeEnvironment.getApplication();
        Activity launcher = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        assertTrue(launcher instanceof MainActivity);
        assertTrue(launcher.isFinishing());

        Activity page = start(shadowOf(launcher).getNextStartedActivity());
        assertTrue(page instanceof SecongPage);
        RecyclerView grid = page.findViewById(R.id.rcvMain);
        assertEquals(102, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // More than three children means a second row has been laid out, which the row check below
        // needs.
        assertTrue(grid.getChildCount() > 3);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            assertEquals(i, grid.getChildAdapterPosition(cell));
            // Cell i shows picture i + 1, because the numbering in the URLs starts at 1.
            assertEquals("https://media.example/dessert/dessert" + (i + 1) + ".jpg", pictureUrl(cell));
        }
        // Three cells share a row, the fourth starts the next one.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(2).getTop());
        assertTrue(grid.getChildAt(3).getTop() > grid.getChildAt(0).getTop());

        View screen = page.getWindow().getDecorView();
        // Under the NATIVE graphics mode, drawing into this bitmap produces real pixels of the
        // laid-out screen.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist relative to the working directory, or opening
        // the stream throws.
        try (FileOutputStream out = new FileOutputStream(new File("target", "secong_page.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
