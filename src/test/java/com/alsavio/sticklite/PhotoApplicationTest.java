/*
 * Checks what the application's onCreate writes on each launch. It calls onCreate again on the
 * running app to act as a later launch and reads the results straight from the "sticklite"
 * preferences. On a first launch it records the time; later launches set the ad count to 5, or to
 * 2 once five days have passed. With ads removed, neither value is written. A launch also makes
 * the app folder and sets up the image loader.
 */
package com.alsavio.sticklite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.alsavio.sticklite.utils.Consts;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoApplicationTest {
    /**
     * Robolectric already ran onCreate when it made this application, so that run counts as the
     * first launch.
     */
    private final PhotoApplication app = (PhotoApplication) RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("sticklite", Context.MODE_PRIVATE);

    @Test
    public void laterLaunchesShowAdsLessOftenAfterFiveDays() {
        // Robolectric's start of the app was the first launch
        long firstTimeLaunch = prefs.getLong("first_time_launch", 0);
        assertTrue(firstTimeLaunch > 0);
        assertFalse(prefs.contains("max_count_time_show_ad"));

        // This is a second launch: the recorded time stays the same and the count is now set.
        app.onCreate();
        assertEquals(firstTimeLaunch, prefs.getLong("first_time_launch", 0));
        assertEquals(5, prefs.getInt("max_count_time_show_ad", 0));

        // 433,000,000 ms is just over five days, since five days are 432,000,000 ms.
        prefs.edit().putLong("first_time_launch", System.currentTimeMillis() - 433000000L).commit();
        app.onCreate();
        assertEquals(2, prefs.getInt("max_count_time_show_ad", 0));
    }

    @Test
    public void removedAdsLeaveTheAdSettingsAlone() {
        // Clearing removes the time left by the first start, so its absence afterwards shows that
        // onCreate wrote nothing; commit is synchronous, so onCreate sees the flag.
        prefs.edit().clear().putBoolean("remove_ad", true).commit();
        app.onCreate();
        assertFalse(prefs.contains("first_time_launch"));
        assertFalse(prefs.contains("max_count_time_show_ad"));
    }

    @Test
    public void startMakesTheAppFolderAndSetsUpTheImageLoader() {
        // The loader is torn down first, so isInited afterwards proves that onCreate set it up
        // again.
        ImageLoader.getInstance().destroy();
        new File(Consts.APP_FOLDER).delete();
        app.onCreate();
        assertTrue(new File(Consts.APP_FOLDER).isDirectory());
        assertTrue(ImageLoader.getInstance().isInited());
        // the memory cache holds a quarter of the heap in bytes, so a 1 MB bitmap stays in it
        Bitmap bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        // A 512 by 512 ARGB_8888 bitmap is 512 × 512 × 4 = 1,048,576 bytes.
        ImageLoader.getInstance().getMemoryCache().put("big", bitmap);
        assertSame(bitmap, ImageLoader.getInstance().getMemoryCache().get("big"));
    }
}
