package com.alsavio.sticklite.utils;

import android.os.Environment;

public class Consts {
    /** The app's folder on external storage. */
    public static final String APP_FOLDER = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/StickLite";
}
