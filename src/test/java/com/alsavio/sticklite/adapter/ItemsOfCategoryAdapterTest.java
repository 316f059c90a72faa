/*
 * Tests ItemsOfCategoryAdapter taps through each row's overlay view, with reports collected in a
 * list. A single tap selects only that item, records its path first in the recent list and reports
 * it. A second tap on the same item within 200 ms opens PreviewImageActivity, and taps on other
 * items in that window are ignored. A locked item only reports the unlock flag and changes
 * nothing.
 */
package com.alsavio.sticklite.adapter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alsavio.sticklite.R;
import com.alsavio.sticklite.activity.PreviewImageActivity;
import com.alsavio.sticklite.resources.ItemOfCategoryResource;
import com.alsavio.sticklite.utils.SharePrefs;
import com.alsavio.sticklite.utils.StringSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ItemsOfCategoryAdapterTest {
    private static final String ORANGE = "stickers/extra/orange.png";
    private static final String PURPLE = "stickers/extra/purple.png";
    /**
     * The started activities are recorded on this activity's shadow, so a preview launch can be
     * checked there.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ArrayList<Bundle> reports = new ArrayList<Bundle>();
    private final ArrayList<ItemOfCategoryResource> items = new ArrayList<ItemOfCategoryResource>(
            Arrays.asList(new ItemOfCategoryResource(ORANGE, false),
                    new ItemOfCategoryResource(PURPLE, false),
                    new ItemOfCategoryResource("stickers/basic/locked_red.png", true)));
    /**
     * reports::add serves as the IAdapterCallback, keeping every Bundle in order.
     */
    private final ItemsOfCategoryAdapter adapter = new ItemsOfCategoryAdapter(activity, items,
            reports::add);

    private void tap(int position) {
        adapter.getView(position, null, null).findViewById(R.id.imgOverlap).performClick();
    }

    private void waitOutTheDoubleTap() {
        // Moving the main looper clock on by 200 ms closes the double-tap window, so the next tap
        // counts as a new single tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void aTapSelectsOnlyThatItemRecordsItAndReportsItsPath() {
        tap(0);
        waitOutTheDoubleTap();
        tap(1);
        // Index 1 is the second report, from the tap on PURPLE.
        assertEquals(PURPLE, reports.get(1).getString("path"));
        assertFalse(items.get(0).isSelected);
        assertTrue(items.get(1).isSelected);
        waitOutTheDoubleTap();
        tap(0);
        // ORANGE was tapped last, so it leads the recent list.
        assertEquals(Arrays.asList(ORANGE, PURPLE),
                new StringSet(SharePrefs.getInstance().getRecentlyUsedItemsName()));
        // Single taps set apart by the window start no preview.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSecondTapOnTheItemWithin200msOpensThePreview() {
        tap(0);
        // a tap on another item within the window is ignored
        tap(1);
        // Only the first tap was reported.
        assertEquals(1, reports.size());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // This second tap on item 0, still inside the window, opens the preview with its path.
        tap(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ORANGE, intent.getStringExtra("path"));
    }

    @Test
    public void aTapOnALockedItemOnlyAsksToUnlockIt() {
        tap(2);
        // Even a quick second tap on a locked item reports again and opens no preview.
        tap(2);
        assertEquals(2, reports.size());
        assertTrue(reports.get(0).getBoolean("callback_iap_unlock"));
        assertFalse(reports.get(0).containsKey("path"));
        assertFalse(items.get(2).isSelected);
        // A locked tap leaves the recent list at its default "".
        assertEquals("", SharePrefs.getInstance().getRecentlyUsedItemsName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
