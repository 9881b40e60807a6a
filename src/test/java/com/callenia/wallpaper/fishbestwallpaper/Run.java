package com.callenia.wallpaper.fishbestwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: starts screens as the app does and lets queued work finish. */
final class Run {
    private Run() {
    }

    /** Lets background decodes finish and runs what they and the stand-ins posted to the main looper. */
    static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(4);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static WallpaperActivity gallery() {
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
