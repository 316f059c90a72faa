/*
 * Tests PreviewImageActivity and what every screen gets from BaseActivity. It starts the activity
 * with a path extra and checks the centre pixel of the loaded PNG and of the GIF's first frame.
 * With the static AdView.fill flag off, the banner slot holds a StartApp Banner; with it on, the
 * AdView. A reset after each test keeps the flag from leaking. The last test checks that toasts
 * and the progress dialog each reuse one object.
 */
package com.alsavio.sticklite.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alsavio.sticklite.Images;
import com.alsavio.sticklite.R;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The preview, and through it what BaseActivity gives every screen: the banner, toast and dialog. */
@RunWith(RobolectricTestRunner.class)
public class PreviewImageActivityTest {

    /**
     * Starts through setup, so onCreate and the banner request have run.
     */
    private static PreviewImageActivity start(String path) {
        return Robolectric.buildActivity(PreviewImageActivity.class,
                new Intent().putExtra("path", path)).setup().get();
    }

    /**
     * Gives the colour of the middle pixel.
     */
    private static int centreOf(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Idling runs the ad answer posted to the main looper, after which the banner layout should
     * hold exactly one view.
     */
    private static View banner() {
        PreviewImageActivity activity = start("stickers/extra/orange.png");
        shadowOf(getMainLooper()).idle();
        LinearLayout layoutBanner = activity.findViewById(R.id.layout_ad_banner);
        assertEquals(1, layoutBanner.getChildCount());
        return layoutBanner.getChildAt(0);
    }

    @After
    public void noFill() {
        AdView.fill = false;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheImageOfItsPath() throws InterruptedException {
        // A PNG goes through the image loader and arrives as a BitmapDrawable.
        ImageView png = start("stickers/extra/purple.png").findViewById(R.id.imgPreview);
        assertEquals(0xFF9C27B0, centreOf(((BitmapDrawable) Images.await(png)).getBitmap()));
        // A GIF goes through Glide and arrives as a GifDrawable, whose first frame is checked.
        ImageView gif = start("stickers/basic/green.gif").findViewById(R.id.imgPreview);
        assertEquals(0xFF4CAF50, centreOf(((GifDrawable) Images.await(gif)).getFirstFrame()));
    }

    @Test
    public void withNoFillTheStartAppBannerStandsIn() {
        assertTrue(banner() instanceof Banner);
    }

    @Test
    public void withFillTheAdMobBannerShows() {
        AdView.fill = true;
        assertTrue(banner() instanceof AdView);
    }

    @Test
    public void oneToastAndOneProgressDialogAreReused() {
        PreviewImageActivity activity = start("stickers/extra/orange.png");
        activity.showToast(R.string.recent);
        activity.showToast(R.string.item_locked);
        // The latest toast is the activity's one mToast, so the second call reused it and only
        // changed its text.
        assertSame(activity.mToast, ShadowToast.getLatestToast());
        assertEquals(activity.getString(R.string.item_locked), ShadowToast.getTextOfLatestToast());

        activity.showDialogMessage("Loading");
        // The second message replaces the first on the same dialog, which stays showing until
        // hideDialogMessage.
        activity.showDialogMessage("Saving");
        assertTrue(activity.mDialog.isShowing());
        assertEquals("Saving", shadowOf(activity.mDialog).getMessage());
        activity.hideDialogMessage();
        assertFalse(activity.mDialog.isShowing());
    }
}
