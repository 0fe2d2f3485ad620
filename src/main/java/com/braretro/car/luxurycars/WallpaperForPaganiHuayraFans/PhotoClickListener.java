/*
 * Single-method callback that is handed a photo's int position.
 */
package com.braretro.car.luxurycars.WallpaperForPaganiHuayraFans;

public interface PhotoClickListener {
    void onPhotoClick(int position);
}
