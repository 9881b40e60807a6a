/*
 * Runs the wallpaper gallery under Robolectric and checks each user action by its output: browsing
 * changes the preview, save writes a JPEG to Downloads and opens the rate screen, set-wallpaper
 * puts the image on the targets chosen in a dialog, and share sends a JPEG through a chooser.
 * Every image check compares the centre pixel of the result with pixel (0,0) of the wallpaper's
 * own drawable, found by name from R.array.ritual, within a small per-channel tolerance. Each test
 * starts from a fresh gallery, and select settles after changing the selection so the work it
 * triggers finishes first.
 */
package com.callenia.wallpaper.fishbestwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;

/**
 * Native graphics mode gives decoded bitmaps real pixel data, which the colour checks read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperActivityTest {
    /**
     * Both storage permissions are granted or answered together, matching the two-entry result
     * arrays.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    private WallpaperActivity gallery;
    private String[] names;

    @Before
    public void startGallery() {
        gallery = Run.gallery();
        names = app.getResources().getStringArray(R.array.ritual);
    }

    private void select(int position) {
        ((Gallery) gallery.findViewById(R.id.sweater)).setSelection(position);
        Run.settle();
    }

    /** The colour of wallpaper {@code position} as its own resource holds it. */
    private int colourOf(int position) {
        // Only a corner pixel is read, so the check holds only for wallpapers of one flat colour.
        int id = app.getResources().getIdentifier(names[position], "drawable", app.getPackageName());
        return BitmapFactory.decodeResource(app.getResources(), id).getPixel(0, 0);
    }

    private static void assertColour(int expected, Bitmap bitmap) {
        // Alpha is ignored and each channel may differ by up to 7, which absorbs JPEG and scaling
        // drift: expected red 200 passes against 193 and fails against 192.
        int actual = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        assertTrue(Integer.toHexString(actual) + " should be " + Integer.toHexString(expected),
                Math.abs(Color.red(expected) - Color.red(actual)) < 8
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 8
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8);
    }

    private String savedName(int position) {
        return Run.setting("referenced").replace(" ", "") + Run.setting("calm") + names[position] + Run.setting("convey");
    }

    @Test
    public void browsingShowsEachSelectedWallpaperInThePreview() {
        Gallery thumbnails = gallery.findViewById(R.id.sweater);
        assertEquals(4, thumbnails.getAdapter().getCount());
        ImageView preview = gallery.findViewById(R.id.support);
        // Walks from the last position down, so position 0 is also reached by a change of
        // selection.
        for (int position = 3; position >= 0; position--) {
            select(position);
            assertColour(colourOf(position), ((BitmapDrawable) preview.getDrawable()).getBitmap());
        }
    }

    @Test
    public void loadImageIdsSkipsNamesThatResolveToNoResource() throws Exception {
        // The method is not public, so it is reached by reflection with access forced.
        Method load = WallpaperActivity.class.getDeclaredMethod("loadImageIds", Resources.class, String.class, int.class, int.class);
        load.setAccessible(true);
        // As layouts none of the four names resolve, so nothing is added and the count stays at 4;
        // as drawables all four resolve and are added to the ones already shown, giving 8.
        gallery.resourceType = "layout";
        load.invoke(gallery, app.getResources(), app.getPackageName(), R.array.ritual, R.array.correspond);
        assertEquals(4, ((Gallery) gallery.findViewById(R.id.sweater)).getAdapter().getCount());
        gallery.resourceType = "drawable";
        load.invoke(gallery, app.getResources(), app.getPackageName(), R.array.ritual, R.array.correspond);
        assertEquals(8, ((Gallery) gallery.findViewById(R.id.sweater)).getAdapter().getCount());
    }

    @Test
    public void saveWritesTheSelectedWallpaperAndOpensTheRateScreen() throws IOException {
        // Granting storage up front lets the click save straight away, without Dexter's request
        // screen.
        shadowOf(app).grantPermissions(STORAGE);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        for (int position : new int[]{1, 2}) {
            select(position);
            gallery.findViewById(R.id.forensic).performClick();
            File saved = new File(downloads, savedName(position));
            assertTrue(saved.getName(), saved.exists());
            byte[] jpeg = Files.readAllBytes(saved.toPath());
            assertColour(colourOf(position), BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));

            Intent next = shadowOf(gallery).getNextStartedActivity();
            assertEquals(also.class.getName(), next.getComponent().getClassName());
            // Starting the rate screen from the very intent the gallery sent shows that the intent
            // carries the saved file's name, which appears after the "pastel" setting.
            also rate = Robolectric.buildActivity(also.class, next).setup().get();
            assertEquals(Run.setting("pastel") + saved.getName(),
                    ((TextView) rate.findViewById(R.id.terminated)).getText().toString());
        }
    }

    /** Asks through Dexter's screen, as a first save does, and answers as the user would. */
    private void answerPermissionRequest(int answer) {
        Intent ask = shadowOf(gallery).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        // Dexter's screen must be built from the gallery's intent; starting it queues the system
        // permission dialog, which is taken off the queue unanswered.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        shadowOf(dexter).getNextStartedActivity(); // the system's permission dialog
        // Granting before the result is delivered lets any later permission check see the answer.
        if (answer == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(STORAGE);
        // The request code comes from the last request Dexter made, so the result reaches that
        // request.
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode, STORAGE,
                new int[]{answer, answer});
        Run.settle();
    }

    @Test
    public void saveAsksForStorageFirstAndSavesOnlyWhenGranted() {
        select(0);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), savedName(0));

        // A denial leaves no file and starts no rate screen; the next click asks again through
        // Dexter, and a grant then saves and opens the rate screen.
        gallery.findViewById(R.id.forensic).performClick();
        answerPermissionRequest(PackageManager.PERMISSION_DENIED);
        assertFalse(saved.exists());
        assertNull(shadowOf(gallery).getNextStartedActivity());

        gallery.findViewById(R.id.forensic).performClick();
        answerPermissionRequest(PackageManager.PERMISSION_GRANTED);
        assertTrue(saved.exists());
        assertEquals(also.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    private void setFromDialog(int position, int button) {
        select(position);
        // The alice button opens the target dialog; the clicked button must close it before
        // settling lets the wallpaper work finish.
        gallery.findViewById(R.id.alice).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        Run.settle();
    }

    @Test
    public void setWallpaperPutsTheSelectedImageOnTheChosenTargets() {
        WallpaperManager manager = WallpaperManager.getInstance(app);
        long fierce = Run.prefs().getLong("fierce", 0);
        long dividend = Run.prefs().getLong("dividend", 0);

        // dragonball sets only the home screen, flavored only the lock screen, leaving home on
        // wallpaper 0, and compass sets both.
        setFromDialog(0, R.id.dragonball);
        assertColour(colourOf(0), shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));

        setFromDialog(1, R.id.flavored);
        assertColour(colourOf(0), shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertColour(colourOf(1), shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));

        setFromDialog(2, R.id.compass);
        assertColour(colourOf(2), shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertColour(colourOf(2), shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));

        // After three sets each of the two counters has risen by 3 in total, and one rate screen
        // was opened per set.
        assertEquals(fierce + 3, Run.prefs().getLong("fierce", 0));
        assertEquals(dividend + 3, Run.prefs().getLong("dividend", 0));
        assertEquals(Run.setting("ultrasound"), Run.setting("screaming"));
        for (int opened = 0; opened < 3; opened++) {
            assertEquals(also.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        }

        // sujan changes neither wallpaper and opens no rate screen.
        setFromDialog(3, R.id.sujan);
        assertColour(colourOf(2), shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void shareSendsAJpegOfTheSelectedWallpaper() {
        shadowOf(app).grantPermissions(STORAGE);
        // Robolectric's resolver numbers new rows from 1; the stream keeps what is written to that row.
        Uri row = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // Registering the stream captures the bytes the gallery writes to that row.
        shadowOf(gallery.getContentResolver()).registerOutputStream(row, image);
        select(3);

        gallery.findViewById(R.id.compress).performClick();

        // The share is wrapped in a chooser whose inner SEND intent carries the row as its stream.
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(row, send.getParcelableExtra(Intent.EXTRA_STREAM));
        byte[] jpeg = image.toByteArray();
        assertColour(colourOf(3), BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
        // Only the chooser is started.
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }
}
