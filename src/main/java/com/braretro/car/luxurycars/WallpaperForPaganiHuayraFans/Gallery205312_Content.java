/*
 * Opens one photo of the gallery. onCreate runs the base setup, which sets the layout
 * photo_content_main, the gallery's title and the ad check, then takes the "index_position" extra,
 * looks up that entry of R.array.Gallery205312_photo_files and decodes the asset from the gallery
 * folder into the photo view. Ads stay off, since AdConfig never enables the "none" type, and the
 * options menu lists the classes in R.array.activity_000_classes.
 */
package com.braretro.car.luxurycars.WallpaperForPaganiHuayraFans;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the photo R.array.Gallery205312_photo_files[index_position] of the gallery.
 */
public class Gallery205312_Content extends AndromoActivity {
    private static AndromoActivity.AdConfig adConfig = new AndromoActivity.AdConfig();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This must come before findViewById, because setupLayout sets the content view; without
        // it, R.id.photo would not be found.
        initializeActivity();
        // A missing extra falls back to 0, the first photo; an index past the array's end throws.
        int position = getIntent().getIntExtra("index_position", 0);
        String fileName = getResources().getStringArray(R.array.Gallery205312_photo_files)[position];
        ImageView photo = findViewById(R.id.photo);
        try (InputStream in = getAssets().open("Gallery205312/gallery_0/" + fileName)) {
            photo.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final String getSectionName() {
        return "Photo Index";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery205312_activity_title);
    }

    @Override
    protected final boolean usesToolbar() {
        return false;
    }

    @Override
    protected final boolean shouldShowAds() {
        return adConfig.isEnabled(this, "none");
    }

    @Override
    protected final void setupLayout() {
        setContentView(R.layout.photo_content_main);
    }

    @Override
    public final String[] getMenuClassNames() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }
}
