/*
 * Reads the display size from the context's resources.
 */
package com.alsavio.sticklite.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class SMSPhotoUtils {

    /**
     * The screen's width and height in pixels.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Index 0 is the width and index 1 is the height.
        return new int[] { displayMetrics.widthPixels, displayMetrics.heightPixels };
    }
}
