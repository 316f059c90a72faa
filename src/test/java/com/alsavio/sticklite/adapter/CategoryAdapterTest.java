/*
 * Checks how CategoryAdapter draws rows. The five entries hit the fixed Favourite and Recent
 * icons, a PNG, a GIF and an empty path. The last row is then recycled for a PNG entry, to check
 * that the icon is shown again. The second test turns GIF loading off and checks that a GIF then
 * loads as a plain bitmap.
 */
package com.alsavio.sticklite.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsavio.sticklite.Images;
import com.alsavio.sticklite.R;
import com.alsavio.sticklite.resources.CategoryResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CategoryAdapterTest {
    /**
     * Favourite is given a real path, so the assertion on the icon of row 0 shows that position
     * alone picks the fixed drawable.
     */
    private final CategoryAdapter adapter = new CategoryAdapter(
            Robolectric.buildActivity(Activity.class).setup().get(),
            new ArrayList<CategoryResource>(Arrays.asList(
                    new CategoryResource("Favourite", "stickers/extra/orange.png"),
                    new CategoryResource("Recent", null),
                    new CategoryResource("extra", "stickers/extra/orange.png"),
                    new CategoryResource("basic", "stickers/basic/green.gif"),
                    new CategoryResource("empty", ""))));

    private ImageView icon(int position) {
        // The convert view is null, so each call builds a new row.
        return adapter.getView(position, null, null).findViewById(R.id.imgContent);
    }

    @Test
    public void rowsShowTheirTitlesAndIcons() throws InterruptedException {
        assertEquals("basic", ((TextView) adapter.getView(3, null, null).findViewById(R.id.tvTitle))
                .getText().toString());
        // Rows 0 and 1 show the favourite and recent drawables whatever their path.
        assertEquals(R.drawable.favourite, shadowOf(icon(0).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.recent, shadowOf(icon(1).getDrawable()).getCreatedFromResId());
        assertTrue(Images.await(icon(2)) instanceof BitmapDrawable);
        assertTrue(Images.await(icon(3)) instanceof GifDrawable);
        View emptyRow = adapter.getView(4, null, null);
        // An empty path hides the icon as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, emptyRow.findViewById(R.id.imgContent).getVisibility());
        // a recycled row shows the next entry's icon again
        assertEquals(View.VISIBLE, adapter.getView(2, emptyRow, null)
                .findViewById(R.id.imgContent).getVisibility());
    }

    @Test
    public void withGifLoadingOffAGifShowsThroughTheImageLoader() throws InterruptedException {
        adapter.setEnableLoadGifImage(false);
        // With GIF loading off, the GIF's icon comes from the image loader as a BitmapDrawable.
        assertTrue(Images.await(icon(3)) instanceof BitmapDrawable);
    }
}
