/*
 * Drives the rate screen through Robolectric launches from the gallery and checks which mode each
 * launch picks, what each button tap starts, and when the screen closes on return. Every launch
 * raises the saved set_or_save_count, so a test that needs a given mode first spends launches
 * through modes(n). Preferences and the static valve.adsEnabled flag carry state between launches
 * within a test.
 */
package com.callenia.wallpaper.fishbestwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rate screen, opened as the gallery opens it after a save or a set. */
@RunWith(RobolectricTestRunner.class)
public class AlsoTest {
    private WallpaperActivity gallery;

    @Before
    public void startGallery() {
        gallery = Run.gallery();
    }

    /**
     * Each call is a new launch: setup runs create, start and resume, so onCreate raises the
     * launch count and picks this launch's mode.
     */
    private ActivityController<also> launch() {
        ActivityController<also> controller = Robolectric.buildActivity(also.class, new Intent(gallery, also.class)).setup();
        Run.settle();
        return controller;
    }

    /** The mode a launch shows, told by its tap message. */
    private static String mode(also rate) {
        // A mode counts only when the message and the star bar agree, since only rate mode shows
        // the stars; any other mix gives none.
        String tap = ((TextView) rate.findViewById(R.id.snacks)).getText().toString();
        boolean stars = rate.findViewById(R.id.feeder).getVisibility() == View.VISIBLE;
        if (tap.equals(Run.setting("adil")) && stars) return "rate";
        if (tap.equals(Run.setting("blood")) && !stars) return "share";
        if (tap.equals(Run.setting("shortcut")) && !stars) return "next";
        return "none";
    }

    private List<String> modes(int launches) {
        List<String> modes = new ArrayList<>();
        // Launched screens are never destroyed here, so onDestroy does not reset the marker
        // between launches.
        for (int i = 0; i < launches; i++) modes.add(mode(launch().get()));
        return modes;
    }

    private static boolean nextShown(also rate) {
        return rate.findViewById(R.id.arijit).getVisibility() == View.VISIBLE;
    }

    private static void tap(also rate) {
        rate.findViewById(R.id.widescreen).performClick();
        Run.settle();
    }

    @Test
    public void firstLaunchesRateShareRateNextAndCountThemselves() {
        // With no impressions and no rate tap, counts 1 to 4 follow count % 4: 1 rate, 2 share, 3
        // rate, 0 next.
        assertEquals(Arrays.asList("rate", "share", "rate", "next"), modes(4));
        assertEquals(4, Run.prefs().getLong("set_or_save_count", 0));
        // Count 5 gives 5 % 4 = 1, rate again, and because the count is above 4 the next button is
        // hidden.
        also fifth = launch().get();
        assertEquals("rate", mode(fifth));
        assertFalse(nextShown(fifth));
        for (int label : new int[]{R.id.terminated, R.id.charudatta, R.id.snacks, R.id.widescreen, R.id.arijit}) {
            assertTrue(((TextView) fifth.findViewById(label)).getText().length() > 0);
        }
    }

    @Test
    public void scheduleAlternatesAfterARateTapOrFourAdsTodayAndRatesWhileAdsAreOff() {
        also first = launch().get();
        assertTrue(nextShown(first));
        // The rate tap sets yajat to 1, so counts 2, 3 and 4 alternate by parity: even next, odd
        // share.
        tap(first);
        assertEquals(Arrays.asList("next", "share", "next"), modes(3));

        // Clearing both counts and storing four of today's impressions for the praise placement
        // reaches the alternation by its other condition: counts 1 and 2 give share, next.
        Run.prefs().edit().putLong("yajat", 0).putLong("set_or_save_count", 0)
                .putLong(Run.today("inspectors", Run.setting("praise")), 4).apply();
        assertEquals(Arrays.asList("share", "next"), modes(2));

        Run.prefs().edit().putLong(Run.today("inspectors", Run.setting("praise")), 0).apply();
        // With impressions back at 0 and no rate tap, ads off forces rate and hides next; count 4
        // would otherwise be next.
        valve.adsEnabled = false;
        for (int launch = 3; launch <= 4; launch++) {
            also rate = launch().get();
            assertEquals("rate", mode(rate));
            assertFalse(nextShown(rate));
        }
    }

    /**
     * Registers one handler for the market URI whose application package equals the creates
     * setting, the case in which openStore targets that component directly.
     */
    private static void storeAppHandles(also rate, String appPackage) {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(Run.setting("bullshit") + appPackage));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = Run.setting("creates");
        store.activityInfo.name = "StorePage";
        store.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = Run.setting("creates");
        shadowOf(rate.getPackageManager()).addResolveInfoForIntent(market, store);
    }

    @Test
    public void rateTapAsksForAReviewFallsBackToTheStoreAndLeavesOnlyBack() {
        also rate = launch().get();
        tap(rate);
        assertEquals(1, Run.prefs().getLong("yajat", 0));
        // The marker holds the dhairyash value, one of the three that make onResume finish the
        // screen.
        assertEquals(Run.setting("dhairyash"), Run.setting("tusya"));
        // The screen's only toast is the failed-request branch, so openStore ran and, with no
        // handler registered, opened the conflicts URI without a component.
        assertNotNull(ShadowToast.getLatestToast());
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Uri.parse(Run.setting("conflicts") + rate.getPackageName()), store.getData());
        assertNull(store.getComponent());
        assertNull(shadowOf(rate).getNextStartedActivity());

        // After the tap only BACK remains, and backMode makes its click finish the screen.
        assertEquals(View.GONE, rate.findViewById(R.id.widescreen).getVisibility());
        assertEquals(View.GONE, rate.findViewById(R.id.feeder).getVisibility());
        assertEquals(View.GONE, rate.findViewById(R.id.snacks).getVisibility());
        TextView back = rate.findViewById(R.id.arijit);
        assertTrue(nextShown(rate));
        assertEquals("BACK", back.getText().toString());
        back.performClick();
        assertTrue(rate.isFinishing());
    }

    @Test
    public void rateTapOpensTheStoreAppWhenOneHandlesThePage() {
        also rate = launch().get();
        // Registered after launch but before the tap, because openStore queries the package
        // manager only when the tap happens.
        storeAppHandles(rate, rate.getPackageName());
        tap(rate);
        Intent app = shadowOf(rate).getNextStartedActivity();
        assertEquals(Uri.parse(Run.setting("bullshit") + rate.getPackageName()), app.getData());
        assertEquals(Run.setting("creates"), app.getComponent().getPackageName());
        assertEquals("StorePage", app.getComponent().getClassName());
        assertNull(shadowOf(rate).getNextStartedActivity());
    }

    @Test
    public void shareTapOpensTheShareLinkForANumericOrOtherCode() {
        // Spends launch 1 so this launch is count 2, share.
        modes(1);
        also share = launch().get();
        assertEquals("share", mode(share));
        // The share code is read at tap time: digits only select the lyrics prefix, anything else
        // the columnist prefix.
        Run.prefs().edit().putString("mining", "12345").apply();
        tap(share);
        assertEquals(Uri.parse(Run.setting("lyrics") + "12345"), shadowOf(share).getNextStartedActivity().getData());
        assertEquals(Run.setting("dhairyash"), Run.setting("tusya"));
        Run.prefs().edit().putString("mining", "fishfriends").apply();
        tap(share);
        assertEquals(Uri.parse(Run.setting("columnist") + "fishfriends"), shadowOf(share).getNextStartedActivity().getData());
    }

    @Test
    public void nextTapOpensTheLinksScreenAndTheRateScreenClosesOnReturn() {
        // Three launches make this one count 4, and 4 % 4 = 0 gives next.
        modes(3);
        ActivityController<also> next = launch();
        assertEquals("next", mode(next.get()));
        tap(next.get());
        Intent links = shadowOf(next.get()).getNextStartedActivity();
        assertEquals(LinksActivity.class.getName(), links.getComponent().getClassName());
        next.pause().stop();
        Robolectric.buildActivity(LinksActivity.class, links).setup().pause().stop().destroy();
        // This is the screen's second resume, so onResume checks the marker the links screen left,
        // which the links tests expect to be the toyota value.
        next.restart().start().resume();
        assertTrue(next.get().isFinishing());
    }

    @Test
    public void nextButtonShowsAnAdOrClosesAndExitCloses() {
        also rate = launch().get();
        // Launch 1 with ads on: show succeeds and records one of today's impressions for the rode
        // placement, so the screen stays.
        String placement = Run.setting("rode");
        rate.findViewById(R.id.arijit).performClick();
        Run.settle();
        assertEquals(1, Run.impressions(placement));
        assertFalse(rate.isFinishing());

        // With ads off show reports failure, which finishes the screen.
        valve.adsEnabled = false;
        rate.findViewById(R.id.arijit).performClick();
        assertTrue(rate.isFinishing());

        also other = launch().get();
        other.findViewById(R.id.biting).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void onReturnTheScreenStaysOnlyWithoutAMarker() {
        ActivityController<also> rate = launch();
        for (String marker : new String[]{"proactive", "extracts"}) {
            Run.prefs().edit().putString("tusya", Run.setting(marker)).apply();
            rate.pause().resume();
            assertFalse(marker, rate.get().isFinishing());
        }
        for (String marker : new String[]{"toyota", "staying", "dhairyash"}) {
            ActivityController<also> other = launch();
            Run.prefs().edit().putString("tusya", Run.setting(marker)).apply();
            other.pause().resume();
            assertTrue(marker, other.get().isFinishing());
        }
    }
}
