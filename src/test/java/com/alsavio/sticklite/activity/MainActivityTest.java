/*
 * Drives MainActivity against the bundled test assets, in which the folders basic and extra hold
 * the stickers. Each test gets a fresh activity that already shows the basic grid. Taps reach the
 * real item adapter through the overlay view of a freshly made row. The checks cover the category
 * titles and the grid contents per category, the result intent, the Recent list and the
 * locked-item toast.
 */
package com.alsavio.sticklite.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alsavio.sticklite.R;
import com.alsavio.sticklite.resources.CategoryResource;
import com.alsavio.sticklite.resources.ItemOfCategoryResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup runs onCreate, so the grid already shows index 2, the basic folder.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ListView categories = activity.findViewById(R.id.lvCategory);
    private final GridView grid = activity.findViewById(R.id.gvItems);

    /**
     * Reads the asset paths the grid adapter currently holds, in order.
     */
    private List<String> items() {
        ArrayList<String> paths = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            paths.add(((ItemOfCategoryResource) grid.getAdapter().getItem(i)).imagePath);
        }
        return paths;
    }

    private void tapItem(int position) {
        // The click goes to the imgOverlap view of a row built by getView, as on a device.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.imgOverlap).performClick();
    }

    @Test
    public void aTappedStickerBecomesTheResultAndShowsUnderRecent() {
        ListAdapter rows = categories.getAdapter();
        ArrayList<String> titles = new ArrayList<String>();
        for (int i = 0; i < rows.getCount(); i++) {
            titles.add(((CategoryResource) rows.getItem(i)).title);
        }
        assertEquals(Arrays.asList("Favourite", "Recent", "basic", "extra"), titles);
        assertEquals(Arrays.asList("stickers/basic/blue.png", "stickers/basic/green.gif",
                "stickers/basic/locked_red.png"), items());

        // Position 3 is "extra", after Favourite, Recent and basic.
        categories.performItemClick(null, 3, 3);
        assertEquals(Arrays.asList("stickers/extra/orange.png", "stickers/extra/purple.png"), items());
        // Item 1 of extra is purple.png.
        tapItem(1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("stickers/extra/purple.png",
                shadowOf(activity).getResultIntent().getStringExtra("path"));

        // Recent holds only purple.png, the one sticker tapped so far.
        categories.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("stickers/extra/purple.png"), items());
        // Favourite keeps no items, so the grid is empty.
        categories.performItemClick(null, 0, 0);
        assertEquals(0, grid.getAdapter().getCount());
    }

    @Test
    public void aLockedStickerShowsThatItIsLocked() {
        // Item 2 of basic is locked_red.png; since no result was set, the code stays at its
        // default RESULT_CANCELED.
        tapItem(2);
        assertEquals(activity.getString(R.string.item_locked), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
