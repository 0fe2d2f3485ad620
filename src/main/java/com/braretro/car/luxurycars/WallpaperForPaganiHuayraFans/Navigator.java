/*
 * Starts another screen of the app from the given activity with the intent.
 */
package com.braretro.car.luxurycars.WallpaperForPaganiHuayraFans;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the app's screens.
 */
public final class Navigator {
    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
