/*
 * Stand-in for the licence service, which cannot be had here. It always refuses: the licence is
 * never granted, so the features behind it stay off.
 */
package com.braretro.car.luxurycars.WallpaperForPaganiHuayraFans;

public final class LicenseChecker {
    public static boolean isRestricted() {
        return true;
    }
}
