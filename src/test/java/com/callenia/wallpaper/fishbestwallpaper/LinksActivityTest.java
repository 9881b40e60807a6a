/*
 * Opens the links screen from the gallery and checks its labels, its link taps and its close
 * button. Each label shows the preference string named in the table, each link reads its code from
 * preferences when clicked and goes through the same bullshit, creates and conflicts settings that
 * the rate screen's openStore uses, and closing leaves the return marker at the toyota value.
 */
package com.callenia.wallpaper.fishbestwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The links screen, opened as the rate screen's next mode opens it. */
@RunWith(RobolectricTestRunner.class)
public class LinksActivityTest {
    private ActivityController<LinksActivity> controller;
    private LinksActivity links;

    @Before
    public void open() {
        WallpaperActivity gallery = Run.gallery();
        controller = Robolectric.buildActivity(LinksActivity.class, new Intent(gallery, LinksActivity.class)).setup();
        links = controller.get();
    }

    @Test
    public void everyLabelShowsItsWordInWhiteOnBlack() {
        // Each view id matches the key at the same position in words; the notorious key fills the
        // last label of every row.
        int[][] labels = {
                {R.id.creature, R.id.combo, R.id.mellon}, {R.id.sambit, R.id.suburbs}, {R.id.written, R.id.retained},
                {R.id.stuck, R.id.yuyutsu}, {R.id.jagan, R.id.dinanath}, {R.id.appraisal, R.id.litre},
                {R.id.peters, R.id.sambhddha}, {R.id.locus, R.id.ahilan}};
        String[][] words = {
                {"freeport", "circuits", "notorious"}, {"husaam", "notorious"}, {"diagram", "notorious"},
                {"compromise", "notorious"}, {"hawk", "notorious"}, {"flag", "notorious"},
                {"dwellings", "notorious"}, {"knobs", "notorious"}};
        for (int row = 0; row < labels.length; row++) {
            for (int i = 0; i < labels[row].length; i++) {
                TextView label = links.findViewById(labels[row][i]);
                assertTrue(words[row][i], label.getText().length() > 0);
                assertEquals(Run.setting(words[row][i]), label.getText().toString());
                // Besides the text, each label must be drawn white, matching the black background
                // checked below.
                assertEquals(Color.WHITE, label.getCurrentTextColor());
            }
        }
        assertEquals(Color.BLACK, ((ColorDrawable) links.findViewById(R.id.boise).getBackground()).getColor());
    }

    /**
     * Makes the package manager return one handler from the creates package for the market URI of
     * this code, so the link picks the store app.
     */
    private void storeAppHandles(String code) {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(Run.setting("bullshit") + code));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StorePage";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = Run.setting("creates");
        store.activityInfo.packageName = Run.setting("creates");
        shadowOf(links.getPackageManager()).addResolveInfoForIntent(market, store);
    }

    @Test
    public void eachLinkOpensItsCodeInTheStoreAppElseOnTheWeb() {
        // The crush code changes after the screen is built, so the trustees link passing shows
        // that the code is read at click time.
        Run.prefs().edit().putString("crush", "com.example.changed").apply();
        storeAppHandles("com.example.changed");
        links.findViewById(R.id.trustees).performClick();
        Intent app = shadowOf(links).getNextStartedActivity();
        assertEquals(Uri.parse(Run.setting("bullshit") + "com.example.changed"), app.getData());
        assertEquals(Run.setting("creates"), app.getComponent().getPackageName());
        assertEquals("StorePage", app.getComponent().getClassName());

        // No handler is registered for the synonym code, so this link opens the conflicts URI
        // without a component.
        links.findViewById(R.id.endeavour).performClick();
        Intent web = shadowOf(links).getNextStartedActivity();
        assertEquals(Uri.parse(Run.setting("conflicts") + Run.setting("synonym")), web.getData());
        assertNull(web.getComponent());
    }

    @Test
    public void closeFinishesAndLeavesTheReturnMarker() {
        // Right after opening, the marker holds the toyota value, and destroying the screen leaves
        // it there, which is what makes the rate screen finish on return.
        assertEquals(Run.setting("toyota"), Run.setting("tusya"));
        links.findViewById(R.id.paresh).performClick();
        assertTrue(links.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(Run.setting("toyota"), Run.setting("tusya"));

        // Built with no intent; calling exits directly with the close view finishes it just as the
        // click does.
        LinksActivity other = Robolectric.buildActivity(LinksActivity.class).setup().get();
        other.exits(other.findViewById(R.id.paresh));
        assertTrue(other.isFinishing());
    }
}
