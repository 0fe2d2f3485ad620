/*
 * Shows a grid of bundled asset photos and offers to set one as the wallpaper or share it. In
 * onCreate the activity sizes square thumbnails from the display and attaches PhotoAdapter, which
 * reads names from a string-array resource and fills each cell through ImageCache. A tap opens a
 * content activity at that position. A long press builds a context menu whose item id is the
 * adapter position. Choosing wallpaper first secures storage permission, then copies the asset to
 * public Pictures storage, registers it with the media store and offers a chooser. If no app
 * handles the chooser, the stream goes straight to WallpaperManager. A broadcast receiver turns
 * the system's wallpaper-changed event into a toast while a change is pending.
 */
package com.braretro.car.luxurycars.WallpaperForPaganiHuayraFans;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Acts as its own PhotoClickListener, so the adapter's view holders call straight back into
 * onPhotoClick.
 */
public class Gallery205312 extends AndromoActivity implements PhotoClickListener {
    PhotoAdapter photoAdapter;
    /**
     * Set to 2 before any storage request, so onRequestPermissionsResult must match on the same
     * value to resume the wallpaper action.
     */
    int storageRequestCode;

    /**
     * Computed once when the class loads, as the negation of LicenseChecker.isRestricted(); it
     * gates the wallpaper menu entry and both wallpaper methods.
     */
    private static boolean featuresEnabled = !LicenseChecker.isRestricted();

    /**
     * Gates the share entry of the context menu; together with featuresEnabled it decides whether
     * holders register a context menu at all.
     */
    private static boolean shareEnabled = true;

    private static AndromoActivity.AdConfig adConfig = new AndromoActivity.AdConfig();

    static Uri prepareWallpaperFile(Context context, String assetPath, boolean isWallpaper) {
        if (assetPath != "") {
            AssetManager assetManager = context.getResources().getAssets();
            Uri assetFileUri = Uri.parse(assetPath);
            if (assetFileUri != null) {
                String fileName = assetFileUri.getLastPathSegment();
                // The extension keeps its dot and is taken from the last one, so for
                // "gallery_0/photo_01.jpg" it is ".jpg".
                String extension = fileName.substring(fileName.lastIndexOf("."));
                // In wallpaper mode the base name is replaced by "wallpaper", so the example above
                // becomes "wallpaper.jpg" before the uniqueness check.
                if (isWallpaper) {
                    if (fileName != null && !"".equals(fileName)) {
                        extension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        fileName = "wallpaper";
                        extension = ".jpg";
                    }
                } else {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        extension = ".jpg";
                    }
                }
                File applicationDir;
                String photoDir = File.separator + "Pagani Huayra Fans";
                // From API 8 the standard public Pictures directory is used; older releases build
                // the same path by hand under the storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    applicationDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), photoDir);
                } else {
                    applicationDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + photoDir);
                }
                // mkdirs also creates any missing parents; its result is not checked, so a failure
                // shows up later as an IOException during the copy.
                if (!applicationDir.exists()) {
                    applicationDir.mkdirs();
                }
                String dir = applicationDir.getAbsolutePath();
                String fileUriString = null;
                if (dir != null) {
                    fileUriString = buildUniqueFileUri(dir, fileName, extension);
                }
                Uri resultUri = null;
                if (fileUriString != null) resultUri = Uri.parse(fileUriString);
                File file = null;
                // The Uri is turned back into a plain path so that FileOutputStream can write to
                // it.
                if (resultUri != null) file = new File(resultUri.getPath());

                // Now that we've created both the uri for the file, and the file resource, copy all
                // of the data.
                if (file != null) {
                    try {
                        // openFd is given the original asset path, not the Uri, because
                        // AssetManager resolves names relative to the assets root.
                        AssetFileDescriptor assetFd = assetManager.openFd(assetPath);
                        copyAssetToFile(assetFd, file);
                        // Announcing the new file lets gallery apps and the media store pick it up
                        // without a full rescan.
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return resultUri;
            }
        }
        return null;
    }

    private static Uri findOrInsertMediaUri(Context context, File file) {
        // Ensure that the media provider knows of this image file and retrieve its Uri.
        String path = file.getAbsolutePath();
        Uri baseUri = Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(baseUri,
                new String[]{Images.Media._ID}, Images.Media.DATA + "=? ",
                new String[]{path}, null);
        int id = -1;
        if (cursor != null && cursor.moveToFirst()) {
            // Only the first matching row is used, so duplicate rows for one path resolve to
            // whichever the provider returns first.
            id = cursor.getInt(cursor.getColumnIndex(Images.Media._ID));
            cursor.close();
            return Uri.withAppendedPath(baseUri, String.valueOf(id));
        } else if (file.exists()) {
            if (cursor != null) cursor.close();
            ContentValues values = new ContentValues();
            values.put(Images.Media.DATA, path);
            return context.getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        if (cursor != null) cursor.close();
        return null;
    }

    /**
     * Probes dir for name+extension, then name1+extension, name2+extension and so on, returning
     * the first free one. Nothing is created, so another writer could take the name before the
     * caller copies into it.
     */
    private static String buildUniqueFileUri(String dir, String fileName, String extension) {
        String name = fileName + extension;
        File file = new File(dir, name);
        int index = 0;
        while (file.exists()) {
            index++;
            name = fileName + index + extension;
            file = new File(dir, name);
        }
        return "file://" + dir + File.separator + name;
    }

    /**
     * Streams the asset into destination through an 8 KB buffer until read returns -1. Any
     * IOException, including one raised while closing, is printed and rethrown so the caller's
     * catch sees it. Streams are closed input first, then output.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFd, File destination) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buf = new byte[8192];
            in = new BufferedInputStream(assetFd.createInputStream());
            // FileOutputStream truncates any existing file, but the unique name chosen earlier
            // means the target is normally new.
            out = new BufferedOutputStream(new FileOutputStream(destination));
            int nbBytes;
            while ((nbBytes = in.read(buf)) != -1) {
                out.write(buf, 0, nbBytes);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
            }
        }
    }

    /**
     * Binds one thumbnail per entry of the photo index array. Each position here is the same index
     * that getPhotoPath uses on the full-size array, so an entry in one array must sit at the same
     * index as its counterpart in the other.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        private final LayoutInflater inflater;
        private ImageCache imageCache = null;
        int arrayResId = R.array.Gallery205312_photo_index_files;
        String[] fileNames;
        private PhotoClickListener clickListener;
        private int thumbnailSize;
        Resources resources;

        /**
         * thumbSize is the square side computed in onCreate; it is passed on to each holder rather
         * than read from the view.
         */
        public PhotoAdapter(Context context, int thumbSize, PhotoClickListener photoListener) {
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
            resources = context.getResources();
            fileNames = resources.getStringArray(arrayResId);
            thumbnailSize = thumbSize;
            clickListener = photoListener;
        }

        @Override
        public final int getItemCount() {
            return fileNames.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder thumbHolder = (PhotoViewHolder) holder;
            if (thumbHolder != null && thumbHolder.thumbnail != null) {
                // Thumbnails come from the same asset folder as the full images, under names taken
                // from the index array.
                String assetFile = "Gallery205312/gallery_0/" + fileNames[position];
                ImageTarget imageViewTarget = new ImageTarget(thumbHolder.thumbnail, assetFile);
                // The tag records which asset the view is waiting for, because recycled views can
                // be rebound before an earlier load finishes.
                thumbHolder.thumbnail.setTag(assetFile);
                BitmapDrawable image = imageCache.getDrawable(assetFile, imageViewTarget);
                // When the cache already holds the drawable, it is shown at once and the tag is
                // cleared. Otherwise the tag stays set and the view is left to imageViewTarget.
                if (image != null) {
                    thumbHolder.thumbnail.setImageDrawable(image);
                    thumbHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            // attachToRoot is false, because RecyclerView adds the item view itself.
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            // Initializes the PhotoViewHolder with the image view width set to the computed size
            return new PhotoViewHolder(view, thumbnailSize, clickListener);
        }

        /**
         * Holds one thumbnail cell. It forwards taps to the listener and builds the long-press
         * menu, using the holder's current adapter position.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private PhotoClickListener clickListener;
            public PhotoViewHolder(View itemView, int width, PhotoClickListener listener) {
                super(itemView);
                clickListener = listener;
                itemView.setOnClickListener(this);
                // With both flags false, no context menu listener is set, so a long press does
                // nothing.
                if (featuresEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Width is used for both sides, so every cell is a square of the computed
                    // thumbnail size.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
                    thumbnail.setLayoutParams(layoutParams);
                }
            }
            @Override
            public final void onClick(View v) {
                if (clickListener != null) {
                    // getAdapterPosition can be NO_POSITION (-1) while the adapter is updating;
                    // that value is passed on unchecked.
                    final int position = getAdapterPosition();
                    clickListener.onPhotoClick(position);
                }
            }
            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes the menu item id, and the group id picks the action: 1 for
                // wallpaper, 3 for share. onContextItemSelected decodes this.
                final int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (featuresEnabled) menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                if (shareEnabled) menu.add(3, position, 0, R.string.photo_context_menu_share);
            }
        }
    }

    /**
     * Set just before a direct WallpaperManager call and cleared on failure, so the receiver only
     * toasts for changes this activity started.
     */
    private boolean wallpaperChangePending = false;

    /**
     * Broadcast receiver to provide feedback to the user after the wallpaper is set.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {

        /**
         * Wallpaper change receiver that provides feedback (through a toast message) to the user
         * when the wallpaper has been set successfully.
         */
        private WallpaperChangeReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Wallpaper changes made by other apps arrive here too, but they are ignored unless
            // this activity flagged a pending change.
            if (wallpaperChangePending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperChangePending = false;
            }
        }
    }

    /**
     * Created with the activity instance because the inner class reads its wallpaperChangePending
     * field; it is registered in onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

    /**
     * Set image wallpaper on screen background.
     *
     * @param position int index of image to use as wallpaper.
     */
    private void setAsWallpaper(int position) {

        if (!featuresEnabled) {
            return;
        }

        // Below API 9, and when DialogHelper.isEnabled() is false, the asset stream goes directly
        // to WallpaperManager. Every other case goes through the chooser path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !DialogHelper.isEnabled()) {
            String assetFile = getPhotoPath(position);
            if (assetFile != "") {
                try {
                    wallpaperChangePending = true;
                    AssetManager assetManager = getResources().getAssets();
                    InputStream stream = assetManager.open(assetFile);
                    WallpaperManager.getInstance(this).setStream(stream);
                    // The stream is closed only after setStream has returned; if setStream throws,
                    // the catch clears the pending flag and shows a failure toast.
                    stream.close();
                } catch (IOException e) {
                    wallpaperChangePending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            openSetAsChooser(position);
        }
    }

    /**
     * Exports the asset as a media-store image and offers ACTION_ATTACH_DATA through a chooser.
     * When no activity can take the chooser, it falls back to DialogHelper or to a direct stream
     * write.
     */
    private void openSetAsChooser(int position) {
        if (!featuresEnabled) {
            return;
        }
        String assetFile = getPhotoPath(position);
        if (assetFile != "") {
            boolean setWallpaper = false;
            // featuresEnabled is always true at this point, because of the early return above, so
            // the copy is always named "wallpaper" plus the asset's extension.
            Uri wallpaperFileUri = prepareWallpaperFile(this, assetFile, featuresEnabled);
            // Open an intent chooser to set the wallpaper.
            File wallpaperFile = new File(wallpaperFileUri.getPath());
            Uri mediaUri = findOrInsertMediaUri(this, wallpaperFile);
            if (mediaUri != null) {
                Intent wpIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                wpIntent.setDataAndType(mediaUri, "image/*");
                wpIntent.putExtra("mimeType", "image/*");
                // The read and write grants let the receiving app open the media Uri even without
                // its own storage permission.
                wpIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooserIntent = Intent.createChooser(wpIntent, getString(R.string.set_as_chooser_title));
                // NEW_TASK launches the chooser in its own task.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(chooserIntent);
                } catch (ActivityNotFoundException e) {
                    // Only an unresolvable chooser triggers the fallback; a null media Uri skips
                    // both the chooser and the fallback.
                    setWallpaper = true;
                }
            }
            if (setWallpaper) {
                // DialogHelper takes over when it says to; otherwise the asset is written straight
                // to WallpaperManager, with the same pending-flag handling as in setAsWallpaper.
                if (DialogHelper.shouldShow()) {
                    DialogHelper.show(this);
                } else {
                    try {
                        if (assetFile != "") {
                            try {
                                wallpaperChangePending = true;
                                AssetManager assetManager = getResources().getAssets();
                                InputStream stream = assetManager.open(assetFile);
                                WallpaperManager.getInstance(this).setStream(stream);
                                stream.close();
                            } catch (IOException e) {
                                wallpaperChangePending = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (NullPointerException e) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Loads the content activity by name through reflection; if that class is not present, the tap
     * is silently ignored.
     */
    @Override
    public final void onPhotoClick(int position) {
        Class<?> clazz;
        try {
            clazz = Class.forName("com.braretro.car.luxurycars.WallpaperForPaganiHuayraFans.Gallery205312_Content");
        } catch (ClassNotFoundException e) {
            return;
        }
        Intent intent = new Intent(this, clazz);
        // CLEAR_TOP reuses an existing content activity from the back stack instead of stacking a
        // second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The receiver reads "index_position" to open the tapped photo.
        intent.putExtra("index_position", position);
        Navigator.start(this, intent);
    }

    /**
     * Both fields are filled in onCreate from the display size and stay 0 until then.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;

    protected RecyclerView recyclerView;
    /**
     * 1 selects the grid layout; 0 or any other value falls back to a vertical list without grid
     * spacing.
     */
    private int layoutMode = 1;
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Maps a position to the full-size asset path in the same folder as the thumbnails. An index
     * outside the array throws ArrayIndexOutOfBoundsException.
     */
    private String getPhotoPath(int index) {
        String fileName = getResources().getStringArray(R.array.Gallery205312_photo_files)[index];
        if (fileName != "") {
            return "Gallery205312/gallery_0/" + fileName;
        }
        return "";
    }

    /**
     * Remembers which photo was chosen, because the permission answer arrives later in
     * onRequestPermissionsResult.
     */
    private int pendingContextPosition;

    /**
     * -1 means not yet chosen; onCreate fills it from SessionCounter once per instance.
     */
    int adUnitIndex = -1;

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
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public final String[] getMenuClassNames() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private int lastPosition = -1;

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id carries the adapter position that the view holder stored when it built the
        // menu.
        final int itemPosition = item.getItemId();
        // The holder had no adapter position when the menu was built.
        if (itemPosition == RecyclerView.NO_POSITION) {
            return super.onContextItemSelected(item);
        }
        switch (item.getGroupId()) {
            case 1:
                if (featuresEnabled) {
                    // The request code and the position are stored before any permission prompt,
                    // because every later branch needs them.
                    storageRequestCode = 2;
                    pendingContextPosition = itemPosition;
                    // Check for rationale
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // When the system advises a rationale, an explanation dialog comes first.
                        // Otherwise the permission is requested right away.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String storageRationale = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    // Both dialog buttons share this listener, but only the
                                    // positive button starts the request; cancel just closes the
                                    // dialog and no wallpaper is set.
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Gallery205312.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
                                    }
                                }
                            };
                            AlertDialog alert = new AlertDialog.Builder(this).setMessage(storageRationale).setPositiveButton(android.R.string.ok, okListener).setNegativeButton(android.R.string.cancel, okListener).create();
                            alert.show();
                        } else {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
                        }
                    } else {
                        // With permission already held, the wallpaper flow runs at once.
                        setAsWallpaper(pendingContextPosition);
                    }

                }
                break;
            case 2:
                // Do nothing
                break;
            // Shares the asset by its path under the app's content provider authority, so no copy
            // is written to storage first.
            case 3:
                if (shareEnabled) {
                    Intent shareIntent = null;
                    if (shareEnabled) {
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        String path = getPhotoPath(itemPosition);
                        if (path != "") {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.braretro.car.luxurycars.WallpaperForPaganiHuayraFans.provider.FileAssetProvider/" + path));
                            shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        } else {
                            shareIntent = null;
                        }
                    }
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }
                break;
            default:
                // Unknown groups go to the superclass, so menus added elsewhere keep working.
                return super.onContextItemSelected(item);
        }
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered before the layout is set up, so a change requested early is still seen;
        // onDestroy unregisters it.
        IntentFilter wallpaperChangeFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, wallpaperChangeFilter);
        // The -1 check keeps an index already set in this instance.
        if (adUnitIndex == -1) adUnitIndex = SessionCounter.getIndex(this);
        initializeActivity();

        recyclerView = findViewById(R.id.recycler);

        if (recyclerView != null) {
            // thMult is the target number of thumbnails across the shorter screen side.
            int thMult = 3;
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            // Taking the smaller of the two sides keeps at least three cells across in either
            // orientation. For example, 1000x1800 gives min(333, 600) = 333.
            thumbnailSize = Math.min(display.getWidth() / thMult, display.getHeight() / thMult);

            // Integer division rounds down: 1000 / 333 gives 3.
            columnCount = display.getWidth() / thumbnailSize;

            // If the division left a remainder, one more column is added, so 1000 / 333.0 = 3.003
            // makes it 4. An exact 1080 / 360 stays at 3.
            if (columnCount < (double) display.getWidth() / (double) thumbnailSize)
                columnCount++;

            // The width is then shared out over the columns, so 1000 / 4 gives 250-pixel cells
            // that fill the row without a partial column.
            thumbnailSize = display.getWidth() / columnCount;

            // use this setting to improve performance if you know that changes in content do not change the layout size of the RecyclerView
            recyclerView.setHasFixedSize(true);

            // The grid gets the column count derived above.
            switch (layoutMode) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
            }
            recyclerView.setLayoutManager(layoutManager);

            // specify an adapter
            photoAdapter = new PhotoAdapter(this, thumbnailSize, this);
            if (layoutMode == 1) {
                // Spacing is added only for the grid, with 4.0F passed as its size.
                GridSpacingDecoration spacingDecoration = new GridSpacingDecoration(this, 4.0F);
                recyclerView.addItemDecoration(spacingDecoration);
            }
            recyclerView.setAdapter(photoAdapter);
        }

        // The banner container is loaded after the list is ready. setupAds loads the same
        // container again when the superclass calls it.
        LinearLayout bannerView = findViewById(R.id.contentAdLayout);
        AdLoader.load(this, bannerView);
    }

    @Override
    public final void setupAds() {
        super.setupAds();
        LinearLayout bannerView = findViewById(R.id.contentAdLayout);
        AdLoader.load(this, bannerView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // would throw IllegalArgumentException.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Matches storageRequestCode; an empty or denied result leaves the wallpaper unset
            // without any message.
            case 2:
                // Received permission result for storage permission.
                // Check if the only required permission has been granted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // pendingContextPosition was saved when the menu item was chosen, so the photo
                    // picked before the prompt is the one used.
                    setAsWallpaper(pendingContextPosition);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
