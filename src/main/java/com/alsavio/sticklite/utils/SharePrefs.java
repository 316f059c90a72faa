/*
 * Keeps the app's persisted values in one private SharedPreferences file named "sticklite" behind
 * a single shared instance.
 */
package com.alsavio.sticklite.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one store of settings; init(Context) must run before any other call.
 */
public class SharePrefs {
    private static final SharePrefs INSTANCE = new SharePrefs();
    /**
     * Null until init runs, so every getter and setter throws NullPointerException before then.
     */
    private SharedPreferences mPreferences;

    public static SharePrefs getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // This is the same file that the tests open directly by name.
        mPreferences = context.getSharedPreferences("sticklite", Context.MODE_PRIVATE);
    }

    public boolean getRemoveAd() {
        return mPreferences.getBoolean("remove_ad", false);
    }

    public long getFirstTimeLaunch() {
        // 0 means no launch has been recorded yet.
        return mPreferences.getLong("first_time_launch", 0);
    }

    public void setFirstTimeLaunch(long time) {
        // apply updates the in-memory values at once and writes to disk in the background.
        mPreferences.edit().putLong("first_time_launch", time).apply();
    }

    public void setMaxCountTimeShowAd(int count) {
        mPreferences.edit().putInt("max_count_time_show_ad", count).apply();
    }

    public String getRecentlyUsedItemsName() {
        // Gives "" when nothing has been saved; StringSet reads that as no names.
        return mPreferences.getString("recently_used_items_name", "");
    }

    public void saveRecentlyUsedItemsName(String names) {
        mPreferences.edit().putString("recently_used_items_name", names).apply();
    }
}
