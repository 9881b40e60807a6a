/*
 * Checks the gallery's ad rules through valve and its remote config through the in-process
 * Firebase database, with day counters set and read in Run's preferences. The ad SDK classes post
 * load and close callbacks to the main looper, so each show or bind is followed by Run.settle
 * before impressions are counted. emptyDatabase clears the shared JSON tree before and after each
 * test.
 */
package com.callenia.wallpaper.fishbestwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Adapter;
import android.widget.Gallery;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The gallery's ads under daily caps, and its remote config. */
@RunWith(RobolectricTestRunner.class)
public class ValveTest {

    @Test
    public void bindingThumbnailsShowsAnAdOfTheFirstUnitUnderItsCaps() {
        WallpaperActivity gallery = Run.gallery();
        String placement = Run.setting("choose");
        String total = Run.setting("praise");
        Gallery thumbnails = gallery.findViewById(R.id.sweater);
        Adapter adapter = thumbnails.getAdapter();
        int binds = 0;
        // Binds thumbnails one at a time until the placement records an impression, giving up
        // after 40; the index wraps with binds % getCount(), so with four thumbnails the 30th bind
        // asks for position 29 % 4 = 1.
        while (Run.impressions(placement) == 0 && binds < 40) {
            adapter.getView(binds++ % adapter.getCount(), null, thumbnails);
            Run.settle();
        }
        assertTrue("binds: " + binds, binds > 25 && binds <= 33);
        // The loop stops at the first impression, so each counter must read exactly 1, and valve
        // must report this placement as the one last shown.
        assertEquals(1, Run.impressions(placement));
        assertEquals(1, Run.impressions(total));
        assertEquals(placement, valve.lastShownPlacement());
    }

    private static DatabaseReference remoteConfig() {
        // The two settings are joined with no separator; the database trims outer slashes and
        // splits on runs of them.
        return FirebaseDatabase.getInstance().getReference(Run.setting("trapped") + Run.setting("keeling"));
    }

    /** The database is one per process: each test here starts from an empty one. */
    @Before
    @After
    public void emptyDatabase() {
        valve.deductions(Robolectric.buildActivity(Activity.class).get());
        // Only the last key is removed; parents created on the way to it stay as empty objects.
        remoteConfig().setValue(null);
    }

    private static IdeaEntry read(DatabaseReference reference) {
        // A one-element array lets the anonymous listener hand its result out; it stays null until
        // the posted callback runs, hence settle before returning, and stays null where nothing is
        // stored.
        IdeaEntry[] read = new IdeaEntry[1];
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(IdeaEntry.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        Run.settle();
        return read[0];
    }

    /** Puts another config, with ads off, under the given version. */
    private static Payload publish(long version) {
        // Starts from the app's current config JSON, so only the two cleared fields differ from
        // it.
        Payload other = new Gson().fromJson(Run.setting("messages"), Payload.class);
        other.mehdi = 0;
        other.autograph11 = "";
        IdeaEntry entry = new IdeaEntry();
        entry.idea = version;
        entry.latafat = other;
        remoteConfig().setValue(entry);
        return other;
    }

    @Test
    public void firstStartPublishesTheLocalConfigAndANewerRemoteOneReplacesIt() {
        Run.gallery();
        long local = Run.prefs().getLong("inbanathan", 0);
        IdeaEntry published = read(remoteConfig());
        assertEquals(local, published.idea);
        assertEquals(Run.setting("messages"), new Gson().toJson(published.latafat));
        assertTrue(valve.adsEnabled);

        Payload newer = publish(local + 1);
        Run.gallery();
        assertEquals(local + 1, Run.prefs().getLong("inbanathan", 0));
        assertEquals(new Gson().toJson(newer), Run.setting("messages"));
        assertFalse(valve.adsEnabled);
    }

    @Test
    public void anEqualRemoteVersionKeepsTheLocalConfig() {
        Run.gallery();
        long local = Run.prefs().getLong("inbanathan", 0);
        String config = Run.setting("messages");
        // Only a strictly higher remote version replaces the local config; an equal one leaves
        // version, config and ads as they were.
        publish(local);
        Run.gallery();
        assertEquals(local, Run.prefs().getLong("inbanathan", 0));
        assertEquals(config, Run.setting("messages"));
        assertTrue(valve.adsEnabled);
    }

    private static String unit(String rules, String networkSetting) {
        // For example unit("2,1,0,0,1,101", "secondly") gives "2,1,0,0,1,101,", then the value of
        // the "secondly" setting, then ",demo-game#demo-secondly".
        return rules + "," + Run.setting(networkSetting) + ",demo-game#demo-" + networkSetting;
    }

    @Test
    public void aUnitAtItsDailyImpressionOrClickCapIsPassedOverForTheNext() {
        WallpaperActivity gallery = Run.gallery();
        String first = Run.setting("converting");
        String second = Run.setting("measure");
        String third = Run.setting("mapping");
        String admob = unit("2,1,0,0,1,101", "secondly");
        String audience = unit("2,1,0,0,1,101", "wont");
        String unity = unit("2,1,0,0,1,101", "pavilion");

        // With these rules a day count of 2 under "inspectors" passes a unit over, so show falls
        // through to the second placement while the first stays at the 2 put in.
        Run.prefs().edit().putLong(Run.today("inspectors", first), 2).apply();
        assertTrue(valve.show(gallery, first, admob, second, audience, third, unity));
        Run.settle();
        assertEquals(2, Run.impressions(first));
        assertEquals(1, Run.impressions(second));

        // A day count of 1 under "rent" passes the second unit over too; preload with true then
        // shows the third, leaving the second at 1.
        Run.prefs().edit().putLong(Run.today("rent", second), 1).apply();
        assertTrue(valve.preload(gallery, first, admob, second, audience, third, unity, true));
        Run.settle();
        assertEquals(1, Run.impressions(second));
        assertEquals(1, Run.impressions(third));

        Run.prefs().edit().putLong(Run.today("inspectors", third), 2).apply();
        // Once the third is capped as well, no unit remains and show reports false.
        assertFalse(valve.show(gallery, first, admob, second, audience, third, unity));
    }

    @Test
    public void skipShowSkipsTheFirstCallsThenShowsEveryNthOnlyUnderTheThreshold() {
        WallpaperActivity gallery = Run.gallery();
        String placement = Run.setting("converting");
        String cadence = unit("20,5,0,2,3,101", "secondly");
        List<Long> shown = new ArrayList<>();
        // Nine calls on one placement: calls 1 and 2 show nothing, then calls 3, 6 and 9 each add
        // an impression, as the expected list traces.
        for (int call = 1; call <= 9; call++) {
            valve.show(gallery, placement, cadence, placement, "", placement, "");
            Run.settle();
            shown.add(Run.impressions(placement));
        }
        assertEquals(Arrays.asList(0L, 0L, 1L, 1L, 1L, 2L, 2L, 2L, 3L), shown);

        String rare = Run.setting("measure");
        // Three calls with this rules string, whose last field is 1 instead of 101, leave the
        // placement with no impression.
        String belowEveryThreshold = unit("20,5,0,0,1,1", "secondly");
        for (int call = 1; call <= 3; call++) {
            valve.show(gallery, rare, belowEveryThreshold, rare, "", rare, "");
            Run.settle();
        }
        assertEquals(0, Run.impressions(rare));
    }
}
