package com.callenia.wallpaper.fishbestwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Test helper: starts the gallery as the app does and lets queued work finish. */
final class Run {
    private Run() {
    }

    /** The gallery's background decodes, run when the tests settle. */
    private static PausedExecutorService decodes;

    /** Runs the decodes and what they and the stand-ins posted to the main looper, until none is left. */
    static void settle() {
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (decodes != null && decodes.runAll() > 0);
    }

    static WallpaperActivity gallery() {
        decodes = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(decodes);
        WallpaperActivity gallery = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        settle();
        return gallery;
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("accidentslambert", Context.MODE_PRIVATE);
    }

    static String setting(String key) {
        return prefs().getString(key, "");
    }

    /** The key of today's impressions ("inspectors") or clicks ("rent") of a placement, as valve makes it. */
    static String today(String counter, String placement) {
        return counter + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "") + placement;
    }

    static long impressions(String placement) {
        return prefs().getLong(today("inspectors", placement), 0);
    }
}
