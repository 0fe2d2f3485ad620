package com.braretro.car.luxurycars.WallpaperForPaganiHuayraFans;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Receives a drawable that ImageCache loaded for an asset.
 */
public final class ImageTarget {
    private final ImageView imageView;
    private final String assetPath;

    public ImageTarget(ImageView imageView, String assetPath) {
        this.imageView = imageView;
        this.assetPath = assetPath;
    }

    /**
     * Sets the drawable only while the view's tag still names this asset: a recycled view may
     * wait for another one by now.
     */
    void onDrawableLoaded(BitmapDrawable drawable) {
        if (assetPath.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            imageView.setTag(null);
        }
    }
}
