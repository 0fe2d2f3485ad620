/*
 * Stand-in for the ad network, which is not rebuilt here. It loads no ad and leaves the banner
 * area empty.
 */
package com.braretro.car.luxurycars.WallpaperForPaganiHuayraFans;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdLoader {
    public static void load(Activity activity, LinearLayout bannerView) {
    }
}
