package com.braretro.car.luxurycars.WallpaperForPaganiHuayraFans;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the app's launches in SharedPreferences.
 */
public final class SessionCounter {
    private static final String PREFS = "session_counter";
    private static final String KEY_LAUNCHES = "launches";

    /**
     * Returns the index of this launch, starting at 0, and counts it.
     */
    public static int getIndex(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int index = prefs.getInt(KEY_LAUNCHES, 0);
        prefs.edit().putInt(KEY_LAUNCHES, index + 1).apply();
        return index;
    }
}
