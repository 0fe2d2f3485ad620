/*
 * Robolectric tests of the gallery on a 360 x 640 dp xhdpi screen, which is 720 x 1280 px. Most
 * tests start the launcher activity through launch(), which pumps the main looper until the
 * visible thumbnails have images. The tests then check the title, the grid columns, the
 * thumbnails, the options menu, opening a photo by tapping it, sharing it through
 * FileAssetProvider, the refused wallpaper choice and the wallpaper file copy. Images are compared
 * by the colour of their top-left pixel against the decoded asset, not by object identity.
 */
package com.braretro.car.luxurycars.WallpaperForPaganiHuayraFans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GalleryTest {
    /**
     * Asset folder of the gallery, the same prefix that Gallery205312_Content and the share Uri
     * use.
     */
    private static final String FOLDER = "Gallery205312/gallery_0/";
    /**
     * Appending an asset path to this prefix gives the Uri that FileAssetProvider serves.
     */
    private static final String PROVIDER = "content://com.braretro.car.luxurycars.WallpaperForPaganiHuayraFans.provider.FileAssetProvider/";

    /**
     * Application context, used by the tests and helpers that need no activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the app as its launcher entry does and waits until every thumbnail has its image. */
    static Gallery205312 launch() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent is used, and the assertion makes sure Gallery205312 is
        // that entry, so the tests start where a user would.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Gallery205312.class.getName(), launcher.getComponent().getClassName());
        // setup() takes the activity through create, start, postCreate, resume and visible.
        Gallery205312 activity = Robolectric.buildActivity(Gallery205312.class, launcher).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // ImageCache decodes on a background thread and posts each result to the main looper, so
        // the loop sleeps and then runs the posted tasks with idle(). It makes at most 500 rounds
        // of 10 ms, about 5 s, and stops early once every attached child has a drawable. On
        // timeout it returns anyway, and the callers' assertions then fail.
        for (int wait = 0; wait < 500 && thumbnailsLoaded(recycler) < recycler.getChildCount(); wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /**
     * Counts only the children that are attached now, not every item of the adapter.
     */
    static int thumbnailsLoaded(RecyclerView recycler) {
        int loaded = 0;
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (((ImageView) recycler.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() != null) loaded++;
        }
        return loaded;
    }

    /**
     * Decodes the asset afresh, so the check does not depend on the cache handing back the same
     * bitmap.
     */
    private int assetColour(String assetPath) throws IOException {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    /**
     * The cast holds for the drawables ImageCache creates; any other drawable type throws
     * ClassCastException.
     */
    private static int colour(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
    }

    private byte[] assetBytes(String assetPath) throws IOException {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void launchShowsTheTitleAndEachPhotoAsAThumbnail() throws Exception {
        Gallery205312 activity = launch();
        assertEquals(activity.getString(R.string.Gallery205312_activity_title), activity.getSupportActionBar().getTitle());
        String[] names = activity.getResources().getStringArray(R.array.Gallery205312_photo_index_files);
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // The gallery has four photos. At 3 columns of 240 px they take two rows, 480 px of 1280,
        // so every item is attached and can be checked.
        assertEquals(4, names.length);
        assertEquals(names.length, recycler.getChildCount());
        for (int i = 0; i < names.length; i++) {
            ImageView thumbnail = recycler.getChildAt(i).findViewById(R.id.thumbnail);
            // names[i] is the failure message, so a mismatch names the thumbnail.
            assertEquals(names[i], assetColour(FOLDER + names[i]), colour(thumbnail.getDrawable()));
        }
    }

    @Test
    public void columnsFillAPortraitScreenExactlyAndRoundUpOnALandscapeOne() throws Exception {
        // 720 x 1280 px: side 240, 3 columns.
        RecyclerView recycler = launch().findViewById(R.id.recycler);
        assertEquals(3, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        assertEquals(240, recycler.getChildAt(0).findViewById(R.id.thumbnail).getLayoutParams().width);
        // 1280 x 720 px: side 240 gives 5.33 columns, so 6 of 213.
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land-xhdpi");
        recycler = launch().findViewById(R.id.recycler);
        assertEquals(6, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        assertEquals(213, recycler.getChildAt(0).findViewById(R.id.thumbnail).getLayoutParams().width);
    }

    /**
     * Handing photo_1's drawable to a view whose tag now names photo_2 must leave the view empty
     * and the tag as it was.
     */
    @Test
    public void imageTargetLeavesAViewThatNowWaitsForAnotherAsset() {
        ImageView view = new ImageView(context);
        view.setTag(FOLDER + "photo_2.jpg");
        new ImageTarget(view, FOLDER + "photo_1.jpg").onDrawableLoaded(new BitmapDrawable(context.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        assertNull(view.getDrawable());
        assertEquals(FOLDER + "photo_2.jpg", view.getTag());
    }

    @Test
    public void optionsMenuListsTheAppsScreensAndOpensThePickedOne() throws Exception {
        Gallery205312 activity = launch();
        // RoboMenu collects items without an action bar, so onCreateOptionsMenu can be called
        // directly.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // One item means R.array.activity_000_classes lists a single class. Its title is that
        // activity's manifest label, expected to match the gallery title; if the class were not
        // found, the class name would be shown instead and the check would fail.
        assertEquals(1, menu.size());
        assertEquals(activity.getString(R.string.Gallery205312_activity_title), menu.getItem(0).getTitle().toString());
        // Item id 0 is index 0 of the class names, so selecting it starts that class through
        // Navigator and returns true.
        assertTrue(activity.onOptionsItemSelected(menu.getItem(0)));
        assertEquals(Gallery205312.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingAThumbnailOpensThatPhoto() throws Exception {
        Gallery205312 activity = launch();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Child 1 is the second thumbnail, so the intent must carry index 1; the default of -1
        // makes a missing extra fail.
        recycler.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery205312_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("index_position", -1));
        // The photo screen is built from the very intent that was started, so the extra is tested
        // on both ends.
        Gallery205312_Content content = Robolectric.buildActivity(Gallery205312_Content.class, started).setup().get();
        String name = activity.getResources().getStringArray(R.array.Gallery205312_photo_files)[1];
        assertEquals(assetColour(FOLDER + name), colour(((ImageView) content.findViewById(R.id.photo)).getDrawable()));
        // The title comes from initializeActivity, which sets getActivityTitle on the photo
        // screen.
        assertEquals(activity.getString(R.string.Gallery205312_activity_title), content.getTitle().toString());
    }

    @Test
    public void longPressOffersShareOnlyAndShareServesThePhotoThroughTheProvider() throws Exception {
        Gallery205312 activity = launch();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // performLongClick returns true only if some listener handled the long press.
        assertTrue(recycler.getChildAt(1).performLongClick());
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.photo_context_menu_title), shadowOf(menu).getTitle().toString());
        // A single entry means share is the only choice offered.
        assertEquals(1, menu.getListView().getAdapter().getCount());
        assertEquals(activity.getString(R.string.photo_context_menu_share), menu.getListView().getAdapter().getItem(0).toString());
        shadowOf(menu).clickOnItem(0);

        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT and carries the title in
        // EXTRA_TITLE.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        String path = FOLDER + activity.getResources().getStringArray(R.array.Gallery205312_photo_files)[1];
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream Uri is the provider prefix plus the asset path, which FileAssetProvider maps
        // back by dropping the leading slash.
        assertEquals(Uri.parse(PROVIDER + path), stream);
        // The resolver asks the provider, which guesses image/jpeg from the .jpg extension.
        assertEquals("image/jpeg", activity.getContentResolver().getType(stream));
        // Reading through the resolver goes through openAssetFile, and the bytes must equal the
        // asset's exactly.
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(assetBytes(path), in.readAllBytes());
        }
    }

    @Test(expected = FileNotFoundException.class)
    public void providerRefusesAMissingAsset() throws Exception {
        // The provider turns the failed asset open into FileNotFoundException, which the resolver
        // passes on.
        context.getContentResolver().openInputStream(Uri.parse(PROVIDER + FOLDER + "missing.jpg"));
    }

    @Test
    public void wallpaperChoiceDoesNothingWhileTheLicenceRefuses() throws Exception {
        Gallery205312 activity = launch();
        // A context item with group 1 and id 0, named wallpaper here, must be reported as handled.
        // While LicenseChecker.isRestricted returns true, no permission is requested, no activity
        // is started and no folder is created in Pictures.
        assertTrue(activity.onContextItemSelected(new RoboMenu(activity).add(1, 0, 0, "wallpaper")));
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Pagani Huayra Fans").exists());
    }

    @Test
    public void prepareWallpaperFileCopiesToANewNumberedFileAndAsksTheMediaScanner() throws Exception {
        String path = FOLDER + "photo_3.jpg";
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Pagani Huayra Fans");
        // Copying the same asset twice must not overwrite the first copy: the second call gets the
        // next numbered name.
        Uri first = Gallery205312.prepareWallpaperFile(context, path, true);
        Uri second = Gallery205312.prepareWallpaperFile(context, path, true);
        assertEquals(new File(folder, "wallpaper.jpg").getPath(), first.getPath());
        assertEquals(new File(folder, "wallpaper1.jpg").getPath(), second.getPath());
        for (Uri uri : new Uri[]{first, second}) {
            try (InputStream in = new FileInputStream(uri.getPath())) {
                assertArrayEquals(assetBytes(path), in.readAllBytes());
            }
        }
        // Index 1 is the second recorded broadcast, expected to be the media scan request for the
        // second copy.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(second, scan.getData());
    }
}
