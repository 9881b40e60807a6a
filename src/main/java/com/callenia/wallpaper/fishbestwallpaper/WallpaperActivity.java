/*
 * Shows a gallery of thumbnails, previews the selected image at full resolution, and lets the user
 * save it to Downloads, set it as wallpaper or share it. onCreate reads its settings from the
 * "accidentslambert" preferences, resolves thumbnail and image resource ids from two string
 * arrays, and wires up the Gallery, the three buttons and a banner AdView. Selecting a thumbnail
 * starts an ImageLoadTask, which decodes the full image off the UI thread and swaps it into the
 * preview after cancelling any earlier load. Each button uses gallery.getSelectedItemPosition() as
 * an index into imageIds. Thumbnail binding and onResume also call valve, driven by the viewCount,
 * adCounter and resumeCount counters.
 */
package com.callenia.wallpaper.fishbestwallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The wallpaper setup activity.
 */
public class WallpaperActivity extends AppCompatActivity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * The Gallery contains all the thumbnails
     */
    private Gallery gallery;

    /**
     * An image id list corresponding to the thumbnails
     */
    private ArrayList<Integer> thumbIds;

    /**
     * An image id list corresponding to full images that are displayed as the wallpaper.
     * Only one bitmap is kept in the VM heap at a time.
     */
    private ArrayList<Integer> imageIds;

    /**
     * The main preview
     */
    private ImageView preview;
    
    /**
     * The running preview load. It is null once a load has installed its bitmap or the activity is
     * destroyed, and onItemSelected cancels it before starting another.
     */
    private ImageLoadTask loader;
    /**
     * ImageLoadTask recycles this bitmap when a newer one replaces it in the preview.
     */
    private Bitmap currentBitmap;
    
    /**
     * When set to true, no new image loading task is started on selection.
     */
    boolean skipLoad;

    /**
     * Opened on "accidentslambert" in onCreate and reassigned after each batch of edits. editor is
     * recreated from prefs before each write.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * The adapter for the Gallery thumbnails.
     */
    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        WallpaperActivity activity;

        /**
         * Keeps the activity so the adapter can read thumbIds and the counters.
         */
        ImageAdapter(WallpaperActivity context) {
            activity = context;
            inflater = context.getLayoutInflater();
        }

        /**
         * One item per resolved thumbnail id. The same Gallery position is used as an index into
         * imageIds by onItemSelected and onClick.
         */
        public int getCount() {
            return activity.thumbIds.size();
        }

        /**
         * The position serves as both item and id, since the adapter keeps no other per-item data.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Counts every bound view. The first valve.show call comes on the 33rd binding and
            // later ones on the 26th. For example, with adCounter 0, viewCount reaching 33
            // triggers it; viewCount then restarts at 0 and adCounter becomes 1.
            viewCount++;
            if ((adCounter == 0 && activity.viewCount > 32) || (adCounter != 0 && activity.viewCount > 25)) {
                SharedPreferences preferenceManager = getSharedPreferences("accidentslambert", Context.MODE_PRIVATE);

                // The Payload is parsed from the "messages" JSON at each trigger, so a changed
                // preference takes effect on the next one.
                String json1 = preferenceManager.getString("messages", "");
                Payload holder1 = new Gson().fromJson(json1, Payload.class);
                valve.show(context, firstPlacement, holder1.autograph11, secondPlacement, holder1.autograph12, thirdPlacement, holder1.autograph13);
                adCounter++;
                activity.viewCount = 0;
            }
            final int thumbId = activity.thumbIds.get(position);

            ImageView thumbnail;
            // Reuses the view the Gallery hands back, and inflates R.layout.rishi only when there
            // is none.
            if (convertView == null) {
                thumbnail = (ImageView) inflater.inflate(R.layout.rishi, parent, false);
            } else {
                thumbnail = (ImageView) convertView;
            }
            thumbnail.setImageResource(thumbId);
            final Drawable thumbDrawable = thumbnail.getDrawable();
            // Dithering is turned on only when the resource produced a drawable; otherwise an
            // error is logged.
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                Log.e("calls", String.format("foremost", thumbId, position));
            }
            return thumbnail;
        }

    }

    /**
     * When a selection change, fire a task that will extract the corresponding high
     * resolution bitmap to display.
     */
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // An unfinished earlier load is cancelled first, so a stale image cannot overwrite the
        // newer selection in onPostExecute.
        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
            loader.cancelLoad();
        }
        if (!skipLoad) {
            // The Gallery position is passed to the task, which maps it through imageIds.
            loader = (ImageLoadTask) new ImageLoadTask(this).execute(position);
        }
    }

    public void onNothingSelected(AdapterView parent) {
    }

    /**
     * Handles the save, set-wallpaper and share buttons for the selected
     * full resolution image.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forensic: {
                // The full image is decoded on the UI thread before permissions are asked. The
                // file name joins fileBase, the "calm" preference, the ritual entry at this
                // position and the "convey" preference.
                final int position = gallery.getSelectedItemPosition();
                String prefix = prefs.getString("calm", emptyString);
                String suffix = prefs.getString("convey", emptyString);
                int resource = imageIds.get(position);
                final Bitmap translated = decodeRaw(resource);
                String[] names = getResources().getStringArray(R.array.ritual);
                final String fileName = fileBase + prefix + names[position] + suffix;
                // Dexter requests storage read and write access, and the file is written only when
                // all permissions are granted.
                Dexter.withContext(context)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    // A failed save returns before the preference is written or
                                    // the next activity starts.
                                    if (!saveBitmap(translated, fileName, "")) return;
                                    // Records the "pastel" preference followed by the file name
                                    // under "screaming" before starting also.
                                    context.getSharedPreferences("accidentslambert", Context.MODE_PRIVATE).edit()
                                            .putString("screaming", prefs.getString("pastel", emptyString) + fileName)
                                            .apply();
                                    context.startActivity(new Intent(context, also.class));
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continuing the token lets the system permission prompt appear
                                // instead of ending the request.
                                token.continuePermissionRequest();
                            }
                        }).check();
                break;
            }
            case R.id.alice: {
                // Below API 24 the raw stream goes to the older setWallpaper(InputStream), because
                // WallpaperManager.setBitmap with home and lock flags exists only from API 24.
                // Newer devices get the target dialog instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    int position = gallery.getSelectedItemPosition();
                    try (InputStream raw = getResources().openRawResource(imageIds.get(position))) {
                        setWallpaper(raw);
                        setResult(RESULT_OK);
                    } catch (IOException e) {
                        // A failed set is only logged; the counters below still advance and also
                        // still starts.
                        Log.e("asia", e.getMessage());
                    }


                    editor = prefs.edit();
                    // Increments the "fierce" and "dividend" counters and copies "ultrasound" into
                    // "screaming", the same record setWallpaperTo keeps.
                    editor.putLong("fierce", prefs.getLong("fierce", 0) + 1);
                    editor.putLong("dividend", prefs.getLong("dividend", 0) + 1);
                    editor.putString("screaming", prefs.getString("ultrasound", emptyString));
                    editor.apply();
                    prefs = getSharedPreferences("accidentslambert",
                            Context.MODE_PRIVATE);

                    Intent intent = new Intent(this, also.class);
                    startActivity(intent);
                } else {
                    showSetDialog();
                }
                break;

            }

            case R.id.compress: {


                // Sharing also decodes on the UI thread, and it proceeds only when both storage
                // permissions are granted; a denial does nothing.
                final int position = gallery.getSelectedItemPosition();
                int resource = imageIds.get(position);
                final Bitmap translated = decodeRaw(resource);
                Dexter.withContext(context)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // check if all permissions are granted
                                if (report.areAllPermissionsGranted()) {
                                    shareBitmap(translated);
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }).check();


                break;

            }

        }

    } 

    /**
     * Sets the selected full image on the home screen, the lock screen or both, according to the
     * code passed from showSetDialog. Any other code does nothing.
     */
    private void setWallpaperTo(String setWhereCode) {
        WallpaperManager manager = WallpaperManager.getInstance(this);
        int position = gallery.getSelectedItemPosition();
        final int resource = imageIds.get(position);
        // Decoded from the raw resource on each call, independent of the bitmap shown in the
        // preview.
        final Bitmap wpb = decodeRaw(resource);
        try {
            switch (setWhereCode) {
                case "home_and_lock": {
                    // The two flags are set in separate calls. If the first throws, the lock
                    // screen is left unchanged.
                    manager.setBitmap(wpb, null, false, WallpaperManager.FLAG_SYSTEM);
                    manager.setBitmap(wpb, null, false, WallpaperManager.FLAG_LOCK);
                    // The counters and the next activity come only after setBitmap returns, so a
                    // thrown IOException skips both.
                    editor = prefs.edit();
                    editor.putLong("fierce", prefs.getLong("fierce", 0) + 1);
                    editor.putLong("dividend", prefs.getLong("dividend", 0) + 1);
                    editor.putString("screaming", prefs.getString("ultrasound", emptyString));
                    editor.apply();
                    prefs = getSharedPreferences("accidentslambert",
                            Context.MODE_PRIVATE);

                    Intent intent = new Intent(this, also.class);
                    startActivity(intent);
                    break;
                }
                case "home": {
                    manager.setBitmap(wpb, null, false, WallpaperManager.FLAG_SYSTEM);
                    editor = prefs.edit();
                    editor.putLong("fierce", prefs.getLong("fierce", 0) + 1);
                    editor.putLong("dividend", prefs.getLong("dividend", 0) + 1);
                    editor.putString("screaming", prefs.getString("ultrasound", emptyString));
                    editor.apply();
                    prefs = getSharedPreferences("accidentslambert",
                            Context.MODE_PRIVATE);

                    Intent intent = new Intent(this, also.class);
                    startActivity(intent);

                    break;
                }
                case "lock": {
                    manager.setBitmap(wpb, null, false, WallpaperManager.FLAG_LOCK);

                    editor = prefs.edit();
                    editor.putLong("fierce", prefs.getLong("fierce", 0) + 1);
                    editor.putLong("dividend", prefs.getLong("dividend", 0) + 1);
                    editor.putString("screaming", prefs.getString("ultrasound", emptyString));
                    editor.apply();
                    prefs = getSharedPreferences("accidentslambert",
                            Context.MODE_PRIVATE);
                    Intent intent = new Intent(this, also.class);
                    startActivity(intent);


                    break;
                }
            }
        } catch (IOException e) {
            // The IOException message is shown as a short toast, and the activity stays open.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every call inserts a new MediaStore image row, so sharing the same wallpaper twice stores it
     * twice. Write errors are printed, and the chooser opens only when the image is written.
     */
    private void shareBitmap(Bitmap wallpaper1) {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        // The new row's Uri is both the write target and the EXTRA_STREAM handed to the chooser.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream outstream = getContentResolver().openOutputStream(uri)) {
            // quality comes from the "duty" preference; JPEG compression expects a value from 0 to
            // 100.
            if (!wallpaper1.compress(Bitmap.CompressFormat.JPEG, quality, outstream)) return;
        } catch (Exception e) {
            System.err.println(e.toString());
            return;
        }

        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, "Share Image"));
    }

    /** Decodes a full resolution image from its raw resource and closes the stream. */
    private Bitmap decodeRaw(int resource) {
        InputStream raw = getResources().openRawResource(resource);
        // decodeStream returns null when the resource is not a decodable image, and callers
        // receive that null.
        Bitmap bitmap = BitmapFactory.decodeStream(raw);
        try {
            raw.close();
        } catch (IOException ignored) {
        }
        return bitmap;
    }

    /**
     * Saves the bitmap as a JPEG into the public Downloads directory,
     * optionally inside the given sub-directory.
     */
    private boolean saveBitmap(Bitmap bm, String image, String path) {
        // A null or blank path means the Downloads root. An existing file of the same name is
        // deleted and rewritten. Failures are printed and return false.
        String downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        File tmpDir;
        // A path of only spaces trims to empty and also means the Downloads root, while "abc"
        // gives Downloads/abc.
        if ((path == null || path.equals("")) || (path.trim().equals(""))) {
            tmpDir = new File(downloadPath);
        } else {
            tmpDir = new File(downloadPath + "/" + path);
        }

        try {
            if (!tmpDir.exists()) {
                tmpDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            File file = new File(tmpDir, image);
            // Deleting first makes the new JPEG replace any earlier save with the same name.
            if (file.exists()) file.delete();
            try (FileOutputStream fos = new FileOutputStream(file)) {
                boolean saved = bm.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                fos.flush();
                // Returns the result of compress, so an encode failure reports false even though
                // the file was created.
                return saved;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds a dialog with home, lock, both and close controls. Each set button calls
     * setWallpaperTo and then dismisses the dialog.
     */
    private void showSetDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.licence);
        dialog.setCanceledOnTouchOutside(true);
        // A transparent window background with full width and bottom gravity lets the layout draw
        // its own panel at the foot of the screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.show();

        // The views are found after show because setContentView has already inflated them.
        Button btnLock = (Button) dialog.findViewById(R.id.flavored);
        ImageView btnClose = (ImageView) dialog.findViewById(R.id.sujan);
        Button btnHome = (Button) dialog.findViewById(R.id.dragonball);

        Button btnBoth = (Button) dialog.findViewById(R.id.compass);

        btnBoth.setOnClickListener(view -> {
            setWallpaperTo("home_and_lock");
            dialog.dismiss();
        });

        btnClose.setOnClickListener(view -> dialog.dismiss());

        btnHome.setOnClickListener(view -> {
            setWallpaperTo("home");
            dialog.dismiss();
        });

        btnLock.setOnClickListener(view -> {
            setWallpaperTo("lock");
            dialog.dismiss();
        });


    }


    /**
     * Resolves each name in the two string arrays to a resource id of type resourceType in this
     * package. getIdentifier returns 0 for unknown names, which are skipped, so a list can be
     * shorter than its array.
     */
    private void loadImageIds(Resources resources, String packageName,
                              int imageArrayID, int thumbsArrayID) {
        final String[] thumbnails = resources.getStringArray(thumbsArrayID);
        for (String thumb : thumbnails) {
            final int id = resources.getIdentifier(thumb, resourceType, packageName);
            if (id != 0) {
                thumbIds.add(id);
            }
        }

        final String[] images = resources.getStringArray(imageArrayID);
        for (String image : images) {
            final int id = resources.getIdentifier(image, resourceType, packageName);
            if (id != 0) {
                imageIds.add(id);
            }
        }
    }

    AppCompatActivity context;
    int viewCount;

    /**
     * Number of valve.show calls made from thumbnail binding. A value of 0 selects the 32-view
     * threshold, and any other value selects 25.
     */
    long adCounter;
    Activity activeActivity;
    String appName;
    String fileBase;
    /**
     * Counts onResume calls; valve.preload runs from the second one onward.
     */
    long resumeCount;
    String firstPlacement, secondPlacement, thirdPlacement, preciousValue,
            stayingValue, extractsValue, resourceType, emptyString,
            proactiveValue;
    /**
     * JPEG quality for saved and shared images, parsed from preferences in onCreate.
     */
    int quality;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        adCounter = 0;
        resumeCount = 0;

        valve.deductions(WallpaperActivity.this);

        valve.initAds(WallpaperActivity.this);
        valve.setUp(WallpaperActivity.this, false);

        prefs = getSharedPreferences("accidentslambert",
                Context.MODE_PRIVATE);
        editor = prefs.edit();

        emptyString = "";
        // preciousValue is the fallback for "duty", so quality parses "duty" when it is present
        // and "precious" otherwise. A non-numeric value throws NumberFormatException here.
        preciousValue = prefs.getString("precious", "");

        secondPlacement = prefs.getString("wonder", emptyString);
        resourceType = prefs.getString("serif", emptyString);
        viewCount = 0;
        stayingValue = prefs.getString("staying", emptyString);
        proactiveValue = prefs.getString("proactive", emptyString);
        firstPlacement = prefs.getString("choose", emptyString);
        appName = prefs.getString("referenced", emptyString);
        // Spaces are stripped from the app name to form the saved file's prefix, so "Fish Wall"
        // becomes "FishWall".
        fileBase = appName.replace(" ", "");

        thirdPlacement = prefs.getString("wonder", emptyString);
        extractsValue = prefs.getString("extracts", emptyString);
        quality = Integer.parseInt(prefs.getString("duty", preciousValue));

        editor = prefs.edit();

        // On every creation, copies "extracts" to "tusya" and increments the "rage" counter.
        editor.putString("tusya", extractsValue);
        editor.putLong("rage", prefs.getLong("rage", 0) + 1);
        editor.apply();
        prefs = getSharedPreferences("accidentslambert",
                Context.MODE_PRIVATE);

        setContentView(R.layout.landmarks);

        // Initial capacity of 24; the lists grow if the arrays hold more names.
        thumbIds = new ArrayList<Integer>(24);
        imageIds = new ArrayList<Integer>(24);



        // The ids must be loaded before the adapter is set, because getCount reads thumbIds.
        loadImageIds(getResources(), getApplication().getPackageName(),
                R.array.ritual, R.array.correspond);

        gallery = (Gallery) findViewById(R.id.sweater);
        gallery.setAdapter(new ImageAdapter(this));

        gallery.setOnItemSelectedListener(this);
        // Selection callbacks wait until a fling stops, so fast scrolling does not start a decode
        // for each item passed.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.alice).setOnClickListener(this);
        findViewById(R.id.forensic).setOnClickListener(this);
        findViewById(R.id.compress).setOnClickListener(this);
        preview = (ImageView) findViewById(R.id.support);

        AdView adView = (AdView) this.findViewById(R.id.residues);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so a finishing
        // decode does not touch the destroyed preview.
        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
            loader.cancel(true);
            loader = null;
        }
    }

    protected void onResume() {

        super.onResume();
        // viewCount restarts on every resume. resumeCount is 1 after the first resume following
        // onCreate, so preload runs only when the activity returns to the foreground later.
        resumeCount++;
        viewCount = 0;
        if (resumeCount > 1) {

            SharedPreferences preferenceManager1 = getSharedPreferences("accidentslambert", Context.MODE_PRIVATE);

            String json1 = preferenceManager1.getString("messages", "");
            Payload holder1 = new Gson().fromJson(json1, Payload.class);

            valve.preload(this, firstPlacement, holder1.autograph11, secondPlacement, holder1.autograph12, thirdPlacement, holder1.autograph13, false);
        }

    }

    /**
     * Decodes one full image off the UI thread and installs it in the preview, recycling the
     * bitmap it replaces.
     */
    private class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {

        WallpaperActivity activity;
        BitmapFactory.Options decodeOptions;

        ImageLoadTask(WallpaperActivity context) {
            activity = context;

            // Decodes at ARGB_8888 without dithering; dithering and filtering are applied on the
            // drawable after display.
            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inDither = false;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }
        
        void cancelLoad() {
            // requestCancelDecode lets a decode already in progress stop early, and cancel(true)
            // marks the task as cancelled.
            decodeOptions.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // A task cancelled before it starts skips the decode entirely.
            if (isCancelled()) return null;
            try {
                return BitmapFactory.decodeResource(activity.getResources(),
                        activity.imageIds.get(params[0]), decodeOptions);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) return;

            // A bitmap that arrives after cancelLoad is recycled rather than shown.
            if (!isCancelled() && !decodeOptions.mCancel) {
                // Help the GC
                if (activity.currentBitmap != null) {
                    activity.currentBitmap.recycle();
                }

                final ImageView view = activity.preview;
                view.setImageBitmap(b);

                // Stored so the next successful load can recycle it.
                activity.currentBitmap = b;

                final Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);

                view.postInvalidate();

                // Clearing loader tells onItemSelected and onDestroy that there is nothing left to
                // cancel.
                activity.loader = null;
            } else {
                b.recycle();
            }
        }
    }
}
