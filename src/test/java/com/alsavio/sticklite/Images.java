package com.alsavio.sticklite;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class Images {

    /** Waits up to five seconds for an image loaded on a background thread to reach its view. */
    public static Drawable await(ImageView view) throws InterruptedException {
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        return view.getDrawable();
    }
}
