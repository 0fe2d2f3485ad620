package com.braretro.car.luxurycars.WallpaperForPaganiHuayraFans;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the app's screens. A screen names its layout, title and ads through the hooks, and
 * calls initializeActivity() from onCreate.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    protected abstract String getSectionName();

    protected abstract String getActivityTitle();

    protected abstract boolean usesToolbar();

    protected abstract boolean shouldShowAds();

    protected abstract void setupLayout();

    /**
     * Fully qualified class names of the screens listed in the options menu.
     */
    public abstract String[] getMenuClassNames();

    public void setupAds() {
    }

    protected void initializeActivity() {
        setupLayout();
        setTitle(getActivityTitle());
        if (shouldShowAds()) {
            setupAds();
        }
    }

    /**
     * One item per menu class, titled with that activity's label from the manifest. The item id
     * is the index in getMenuClassNames().
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String[] classNames = getMenuClassNames();
        PackageManager packageManager = getPackageManager();
        for (int i = 0; i < classNames.length; i++) {
            CharSequence label;
            try {
                label = packageManager.getActivityInfo(new ComponentName(this, classNames[i]), 0).loadLabel(packageManager);
            } catch (PackageManager.NameNotFoundException e) {
                label = classNames[i];
            }
            menu.add(Menu.NONE, i, i, label);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String[] classNames = getMenuClassNames();
        int index = item.getItemId();
        if (index >= 0 && index < classNames.length) {
            Navigator.start(this, new Intent().setClassName(this, classNames[index]));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class AdConfig {
        /**
         * Ads of the type "none" are never shown.
         */
        public boolean isEnabled(Context context, String adType) {
            return !"none".equals(adType);
        }
    }
}
