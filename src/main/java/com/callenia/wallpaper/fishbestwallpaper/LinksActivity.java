/*
 * Shows a screen of labels and image buttons whose texts and link targets all come from one
 * private preferences store, and opens a tapped link either in one configured app or through a
 * general view intent. onCreate reads the two base prefixes and the app package into fields once,
 * fills the labels, and wires each image to openLink with a preference key. The key is looked up
 * only when the image is tapped. openLink appends that value to the primary base and searches for
 * an activity of the configured package; if none is found, it builds a second intent from the
 * fallback base instead. One stored value is copied under another key on create and again on
 * destroy.
 */
package com.callenia.wallpaper.fishbestwallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class LinksActivity extends AppCompatActivity {

    /**
     * Read from one preference key in onCreate and written under a different key in both onCreate
     * and onDestroy; it is empty when the source key is absent.
     */
    String savedValue;
    /**
     * Opened in onCreate and used by every click listener at tap time, so each tap sees the store
     * as it is at that moment.
     */
    SharedPreferences prefs;

    public void openLink(Context context, String link) {

        // The URI is plain concatenation with no separator: a primary base of "x:" and a link of
        // "42" give "x:42".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(primaryBase + link));
        boolean found = false;

        // look for an activity of the configured app that can handle the link
        PackageManager packageManager = context.getPackageManager();
        // Flags 0 applies no extra match filter; if the list is empty the loop does nothing and
        // the fallback intent runs.
        List<ResolveInfo> resInfos = packageManager.queryIntentActivities(intent, 0);

        for (ResolveInfo resInfo : resInfos) {
            String packageName = resInfo.activityInfo.applicationInfo.packageName;
            // Only an exact package match counts; the first matching activity is used and the
            // break ends the search.
            if (packageName.equals(appPackage)) {
                ActivityInfo activityInfo = resInfo.activityInfo;
                ComponentName comp = new ComponentName(activityInfo.applicationInfo.packageName,
                        activityInfo.name);
                // These flags start the target in its own task, reset that task if it is brought
                // forward, and clear any activities above an existing instance of the target.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Naming the component makes the intent explicit, so the system opens that
                // activity directly without offering a chooser.
                intent.setComponent(comp);
                context.startActivity(intent);
                found = true;
                break;

            }
        }

        if (!found) {

            // This intent has no component or flags, so the system picks the handler; if no
            // activity can handle it, startActivity throws ActivityNotFoundException.
            Intent i = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(fallbackBase + link));
            context.startActivity(i);
        }
    }

    /**
     * Both this and onPause only defer to the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Writes savedValue again on teardown to the same store file that onCreate reads.
        SharedPreferences prefs = getSharedPreferences("accidentslambert",
                Context.MODE_PRIVATE);
        prefs.edit().putString("tusya", savedValue
        ).apply();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Prefixes that openLink joins with each link value: primaryBase when the configured app has a
     * matching activity, fallbackBase otherwise.
     */
    String primaryBase;
    String fallbackBase;
    String emptyString;
    /**
     * Package name an activity must belong to for openLink to take the primary path.
     */
    String appPackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.saga);

        // Tapping this button only closes the activity.
        Button aboutBtn = (Button) this.findViewById(R.id.paresh);

        View.OnClickListener oclBtn = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        aboutBtn.setOnClickListener(oclBtn);

        prefs = getSharedPreferences("accidentslambert",
                Context.MODE_PRIVATE);

        // Used as the default for every lookup below, so a missing key gives an empty label or an
        // empty link value.
        emptyString="";
        savedValue = prefs.getString("toyota","");
        primaryBase = prefs.getString("bullshit", emptyString);
        fallbackBase = prefs.getString("conflicts", emptyString);
        appPackage = prefs.getString("creates", emptyString);

        prefs = getSharedPreferences("accidentslambert",
                Context.MODE_PRIVATE);
        // Stores savedValue under its second key as soon as the screen is created, not only when
        // it is destroyed.
        prefs.edit().putString("tusya", savedValue).apply();

        ((TextView) findViewById(R.id.creature)).
                setText(prefs.getString("freeport", emptyString));
        ((TextView) findViewById(R.id.combo)).
                setText(prefs.getString("circuits", emptyString));

        ((TextView) findViewById(R.id.mellon)).
                setText(prefs.getString("notorious", emptyString));

        ((ImageView) findViewById(R.id.trustees)).
                setOnClickListener(new View.OnClickListener() {
                    // The link key is read on each tap; an empty value makes openLink open the
                    // bare base string.
                    public void onClick(View v) {
                        openLink(LinksActivity.this,
                                prefs.getString("crush", emptyString));
                    }
                });

        ((TextView) findViewById(R.id.sambit)).
                setText(prefs.getString("husaam", emptyString));
        ((TextView) findViewById(R.id.suburbs)).
                setText(prefs.getString("notorious", emptyString));

        ((ImageView) findViewById(R.id.leakage)).
                setOnClickListener(new View.OnClickListener() {
                    // Same pattern as the other image buttons: each one has its own link key, but
                    // they all share the two bases and the package check.
                    public void onClick(View v) {
                        openLink(LinksActivity.this,
                                prefs.getString("hans", emptyString));
                    }
                });

        ((TextView) findViewById(R.id.written)).
                setText(prefs.getString("diagram", emptyString));
        ((TextView) findViewById(R.id.retained)).
                setText(prefs.getString("notorious", emptyString));

        ((ImageView) findViewById(R.id.publish)).
                setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        openLink(LinksActivity.this,
                                prefs.getString("posting", emptyString));
                    }
                });

        ((TextView) findViewById(R.id.stuck)).
                setText(prefs.getString("compromise", emptyString));
        ((TextView) findViewById(R.id.yuyutsu)).
                setText(prefs.getString("notorious", emptyString));

        ((ImageView) findViewById(R.id.abdulazeez)).
                setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        openLink(LinksActivity.this,
                                prefs.getString("currency", emptyString));
                    }
                });

        ((TextView) findViewById(R.id.jagan)).
                setText(prefs.getString("hawk", emptyString));
        ((TextView) findViewById(R.id.dinanath)).
                setText(prefs.getString("notorious", emptyString));

        ((ImageView) findViewById(R.id.msie)).
                setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        openLink(LinksActivity.this,
                                prefs.getString("lesions", emptyString));
                    }
                });

        ((TextView) findViewById(R.id.appraisal)).
                setText(prefs.getString("flag", emptyString));
        ((TextView) findViewById(R.id.litre)).
                setText(prefs.getString("notorious", emptyString));

        ((ImageView) findViewById(R.id.catering)).
                setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        openLink(LinksActivity.this,
                                prefs.getString("anugya", emptyString));
                    }
                });

        ((TextView) findViewById(R.id.peters)).
                setText(prefs.getString("dwellings", emptyString));
        ((TextView) findViewById(R.id.sambhddha)).
                setText(prefs.getString("notorious", emptyString));

        ((ImageView) findViewById(R.id.recipes)).
                setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        openLink(LinksActivity.this,
                                prefs.getString("fifty", emptyString));
                    }
                });

        ((TextView) findViewById(R.id.locus)).
                setText(prefs.getString("knobs", emptyString));
        ((TextView) findViewById(R.id.ahilan)).
                setText(prefs.getString("notorious", emptyString));

        ((ImageView) findViewById(R.id.endeavour)).
                setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        openLink(LinksActivity.this,
                                prefs.getString("synonym", emptyString));
                    }
                });

        ((RelativeLayout) findViewById(R.id.boise)).
                setBackgroundColor(Color.BLACK);

    }


    /**
     * Closes the activity like the button wired in onCreate; the View parameter gives it the shape
     * of a click callback, and the method ignores it.
     */
    public void exits(View v) {

        finish();

    }
}
