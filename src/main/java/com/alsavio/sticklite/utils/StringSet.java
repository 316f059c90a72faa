package com.alsavio.sticklite.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Names kept once each, the newest first, saved as one string that the constructor reads back.
 */
public class StringSet extends ArrayList<String> {
    private static final String SEPARATOR = "\n";

    public StringSet(String saved) {
        if (!TextUtils.isEmpty(saved)) {
            addAll(Arrays.asList(saved.split(SEPARATOR)));
        }
    }

    @Override
    public boolean add(String name) {
        remove(name);
        super.add(0, name);
        return true;
    }

    @Override
    public String toString() {
        return TextUtils.join(SEPARATOR, this);
    }
}
