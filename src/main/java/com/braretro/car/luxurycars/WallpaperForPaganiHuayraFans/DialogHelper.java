package com.braretro.car.luxurycars.WallpaperForPaganiHuayraFans;

import android.app.Activity;

/**
 * The dialog that setting a wallpaper may show instead of setting it. Nothing in this app switches
 * it on, so it is off and shows nothing.
 */
public final class DialogHelper {
    private static final boolean ENABLED = false;

    public static boolean isEnabled() {
        return ENABLED;
    }

    public static boolean shouldShow() {
        return ENABLED;
    }

    public static void show(Activity activity) {
    }
}
