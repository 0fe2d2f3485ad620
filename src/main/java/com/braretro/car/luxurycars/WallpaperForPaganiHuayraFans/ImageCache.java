package com.braretro.car.luxurycars.WallpaperForPaganiHuayraFans;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes assets into drawables off the main thread and keeps them, one cache per process.
 */
public final class ImageCache {
    private static ImageCache instance;

    private final Context context;
    private final Map<String, BitmapDrawable> drawables = new HashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageCache(Context context) {
        this.context = context;
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the cached drawable for the asset at once, or null. In the second case the asset is
     * decoded in the background, cached, and handed to the target on the main thread.
     */
    public BitmapDrawable getDrawable(final String assetPath, final ImageTarget target) {
        BitmapDrawable drawable = drawables.get(assetPath);
        if (drawable != null) {
            return drawable;
        }
        executor.execute(() -> {
            try (InputStream in = context.getAssets().open(assetPath)) {
                BitmapDrawable decoded = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
                mainHandler.post(() -> {
                    drawables.put(assetPath, decoded);
                    target.onDrawableLoaded(decoded);
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        return null;
    }
}
