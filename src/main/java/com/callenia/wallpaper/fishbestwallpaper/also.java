/*
 * Runs a prompt screen that on each creation raises a stored launch count and picks one mode for
 * its main button: ask for a rating, share a link, or open LinksActivity. The choice uses that
 * count, today's impressions from valve.impressionsToday and a stored count of rate taps. All
 * texts, URL prefixes and store names come from the "accidentslambert" preferences, mostly read
 * once in onCreate into fields. The "tusya" preference acts as a marker: creation and destruction
 * write proactiveValue to it, share and rate taps write dhairyashValue, and onResume compares it
 * to decide whether the screen stays open.
 */
package com.callenia.wallpaper.fishbestwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

public class also extends AppCompatActivity {

    /**
     * Filled in onCreate; several methods and listeners shadow it with a local of the same file,
     * so both refer to the same stored data.
     */
    SharedPreferences prefs;
    String proactiveValue;
    boolean shareMode;
    String toyotaValue;
    String praiseValue;
    boolean openNextScreen;
    boolean rateMode;
    /**
     * Reset to 0 in onCreate, so the resume that directly follows creation counts as 1.
     */
    long resumeCount;
    Activity activity;
    String dhairyashValue;
    /**
     * Persisted under "set_or_save_count" and raised by one in each onCreate, so the first launch
     * uses 1.
     */
    long launchCount;
    /**
     * Rate taps stored under "yajat"; read only in onCreate, so a tap's increment affects the next
     * creation, not the current schedule.
     */
    long yajatCount;
    String stayingValue;
    String updatesValue;
    String rodeValue;
    String fatehValue;
    /**
     * Set by a rate tap; from then on the next button only closes the screen.
     */
    boolean backMode = false;


    @Override
    protected void onDestroy() {
        // Puts the marker back to proactiveValue, so a tap's dhairyashValue lasts only while this
        // instance lives.
        SharedPreferences prefs = getSharedPreferences("accidentslambert", Context.MODE_PRIVATE);
        prefs.edit().putString("tusya", proactiveValue).apply();
        super.onDestroy();
    }

    /**
     * Looks for an installed activity that handles the URI built from the "bullshit" prefix plus
     * the package. If one belongs to the package stored under "creates", it is started explicitly.
     * Otherwise the "conflicts" prefix builds a second URI that any viewer may handle.
     */
    public void openStore(Context context, String appPackageName) {
        SharedPreferences prefs = getSharedPreferences("accidentslambert", Context.MODE_PRIVATE);

        String hasMarketPackage = prefs.getString("creates", "");
        String openMarketStr = prefs.getString("bullshit", "");
        String openStoreStr = prefs.getString("conflicts", "");

        boolean hasAndroidMarket = false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openMarketStr + appPackageName));
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo info : activities) {
            // The match is by owning package name, and the break after the start ensures only the
            // first matching activity is launched.
            if (info.activityInfo.applicationInfo.packageName.equals(hasMarketPackage)) {
                ComponentName componentName = new ComponentName(
                        info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                // The new task, reset and clear-top flags put the target in its own task and drop
                // any activities above it there.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                hasAndroidMarket = true;
                break;
            }
        }
        // Reached when no resolved activity belongs to the "creates" package, including when
        // nothing resolves at all.
        if (!hasAndroidMarket) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openStoreStr + appPackageName));
            context.startActivity(intent);
        }
    }

    /**
     * Asks the Play review manager for a ReviewInfo asynchronously. The result arrives in the
     * listener, so the flow launch or the fallback happens after this method has returned.
     */
    private void requestReview(String packagename) {
        ReviewManager reviewManager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    // Nothing to do when the review flow ends.
                });
            } else
                // The request failed; fall back to the store page.
            {
                // requireNonNull makes the toast depend on the failed task carrying an exception;
                // after the toast, the store page opens through openStore.
                Toast.makeText(activity, Objects.requireNonNull(task.getException()).getMessage(), Toast.LENGTH_SHORT).show();
                openStore(activity, packagename);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate, which has already called preload. Only later resumes,
        // when returning from another screen, check the marker.
        resumeCount += 1;
        if (resumeCount > 1) {
            boolean bSuccess = false;
            SharedPreferences prefs = getSharedPreferences("accidentslambert", Context.MODE_PRIVATE);
            String marker = prefs.getString("tusya", "");

            // For example, after a share or rate tap the marker equals dhairyashValue. Returning
            // then leaves bSuccess false and the screen finishes. Any marker matching none of the
            // three values reloads through valve.preload instead.
            if ((!toyotaValue.equals(marker)) &&
                    (!stayingValue.equals(marker)) &&
                    (!dhairyashValue.equals(marker)))
                bSuccess = true;

            if (bSuccess == true) {
                Gson gson = new Gson();
                Payload payload;
                // The Payload is parsed again from the "messages" JSON at each use, and its three
                // fields are passed paired with rodeValue, updatesValue and fatehValue.
                String jPayload = prefs.getString("messages", "");
                payload = gson.fromJson(jPayload, Payload.class);
                valve.preload(activity, rodeValue, payload.autograph21, updatesValue, payload.autograph22, fatehValue, payload.autograph23, false);
            }

            if (!bSuccess) finish();
        }
    }


    /**
     * Builds the URL from a stored prefix and the code. For example, "12345" is all digits and
     * gets the "lyrics" prefix, while "ab12" gets the "columnist" prefix.
     */
    private void openUrl(String urlCode) {
        String URLFinal;
        String urlPrefix;

        SharedPreferences prefs = getSharedPreferences("accidentslambert", Context.MODE_PRIVATE);

        boolean isNumber = TextUtils.isDigitsOnly(urlCode);

        if (isNumber == true) {
            urlPrefix = prefs.getString("lyrics", "");
        } else {
            urlPrefix = prefs.getString("columnist", "");
        }

        URLFinal = urlPrefix + urlCode;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URLFinal));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        activity = this;

        // Needed because onResume treats only counts above 1 as returns from another screen.
        resumeCount = 0;

        prefs = getSharedPreferences("accidentslambert", Context.MODE_PRIVATE);
        updatesValue = prefs.getString("updates", "");
        praiseValue = prefs.getString("praise", "");
        proactiveValue = prefs.getString("proactive", "");
        fatehValue = prefs.getString("fateh", "");
        stayingValue = prefs.getString("staying", "");
        rodeValue = prefs.getString("rode", "");
        yajatCount = prefs.getLong("yajat", 0);
        launchCount = prefs.getLong("set_or_save_count", 0);
        toyotaValue = prefs.getString("toyota", "");
        dhairyashValue = prefs.getString("dhairyash", "");

        // Saved before the mode is chosen, so this launch's own number drives the schedule below.
        launchCount += 1;
        prefs.edit().putLong("set_or_save_count", launchCount).apply();

        SharedPreferences prefs = getSharedPreferences("accidentslambert", Context.MODE_PRIVATE);
        // Resets the marker for this instance, so a tap value left by an earlier instance does not
        // make onResume finish this one.
        prefs.edit().putString("tusya", proactiveValue).apply();

        this.setContentView(R.layout.dependency);

        final Button nextButton = findViewById(R.id.arijit);
        final RatingBar mRatingBar = findViewById(R.id.feeder);
        // Hidden by default and shown again only in rate mode.
        mRatingBar.setVisibility(View.GONE);

        TextView explain = findViewById(R.id.charudatta);
        explain.setText(prefs.getString("litres", ""));

        TextView welcome = findViewById(R.id.terminated);
        welcome.setText(prefs.getString("screaming", ""));

        //Rate Logic

        openNextScreen = false;
        shareMode = false;
        rateMode = false;

        // The praiseValue key selects whose impressions for today are counted.
        long impressions = valve.impressionsToday(this, praiseValue);

        // Once impressions reaches 4 or the rate button has ever been tapped, launches alternate. Odd
        // counts share and even counts open the next screen, e.g. launch 7 shares and launch 8
        // goes next.
        if (impressions >= 4 || yajatCount != 0)
            if (launchCount % 2 == 1)
                shareMode = true;
            else
                openNextScreen = true;
        else {

            // Each remainder from 0 to 3 matches exactly one branch, so launches cycle rate,
            // share, rate, next. For example, launch 6 shares and launch 8 opens the next screen.
            if (launchCount % 4 == 1)
                rateMode = true;
            if (launchCount % 4 == 2)
                shareMode = true;
            if (launchCount % 4 == 3)
                rateMode = true;
            if (launchCount % 4 == 0)
                openNextScreen = true;
        }

        // Overrides the schedule. Until the first rate tap, a false adsEnabled flag forces rate mode
        // and hides the next button.
        if ((valve.adsEnabled == false) && (yajatCount == 0)) {
            //Default everything to rate request
            rateMode = true;
            openNextScreen = false;
            shareMode = false;
            nextButton.setVisibility(View.GONE);
        }


        // From the fifth launch on, rate mode also hides the next button, leaving only the rate
        // and exit buttons.
        if (rateMode == true) {
            mRatingBar.setVisibility(View.VISIBLE);
            if (launchCount > 4)
                nextButton.setVisibility(View.GONE);
        }

        final TextView tapmessage = findViewById(R.id.snacks);

        // Exactly one mode is true at this point, so only one of these three texts is set.
        if (shareMode == true)
            tapmessage.setText(prefs.getString("blood", ""));

        if (openNextScreen == true)
            tapmessage.setText(prefs.getString("shortcut", ""));

        if (rateMode == true)
            tapmessage.setText(prefs.getString("adil", ""));

        Gson gson = new Gson();
        String jPayload = prefs.getString("messages", "");
        Payload payload = gson.fromJson(jPayload, Payload.class);
        // Called with false as its last argument, unlike show, which the next button calls when
        // tapped.
        valve.preload(activity, rodeValue, payload.autograph21, updatesValue, payload.autograph22, fatehValue, payload.autograph23, false);


        final Button exitButton = findViewById(R.id.biting);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });


        nextButton.setText(prefs.getString("weaknesses", ""));
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set after a rate tap, when this button is relabelled BACK.
                if (backMode)
                    activity.finish();
                else {
                    boolean bSuccess = false;
                    SharedPreferences prefs = getSharedPreferences("accidentslambert", Context.MODE_PRIVATE);
                    Gson gson = new Gson();
                    Payload payload;
                    String jPayload = prefs.getString("messages", "");
                    payload = gson.fromJson(jPayload, Payload.class);
                    bSuccess = valve.show(activity, rodeValue, payload.autograph21, updatesValue, payload.autograph22, fatehValue, payload.autograph23);
                    // Closes the screen when show reports failure.
                    if (bSuccess == false)
                        activity.finish();
                }
            }
        });


        final Button settingsButton = findViewById(R.id.widescreen);
        settingsButton.setText(prefs.getString("scenario", ""));
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing dhairyashValue before leaving makes onResume finish this screen when the
                // user comes back.
                if (shareMode) {
                    SharedPreferences prefs = getSharedPreferences("accidentslambert", Context.MODE_PRIVATE);
                    prefs.edit().putString("tusya", dhairyashValue).apply();
                    String urlCode = prefs.getString("mining", "");
                    openUrl(urlCode);
                }

                // The marker is left unchanged here, so onResume's check on return depends on the
                // proactiveValue written at creation.
                if (openNextScreen == true) {
                    Intent nextIntent = new Intent(activity, LinksActivity.class);
                    activity.startActivity(nextIntent);
                }

                if (rateMode == true) {
                    SharedPreferences prefs = getSharedPreferences("accidentslambert", Context.MODE_PRIVATE);
                    prefs.edit().putString("tusya", dhairyashValue).apply();
                    // The second lookup returns the same preferences file as the first.
                    prefs = getSharedPreferences("accidentslambert", Context.MODE_PRIVATE);
                    // Counts rate taps. Any nonzero count switches later launches to the
                    // alternating schedule and skips the adsEnabled override.
                    prefs.edit().putLong("yajat", yajatCount + 1).apply();
                    String packageString = getPackageName();
                    // Devices on API 21 or later try the in-app review flow; older ones go
                    // straight to the store page.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        requestReview(packageString);
                    } else {
                        openStore(activity, packageString);
                    }
                    // Switches the screen to a back state: only the BACK button and exit stay
                    // visible, and backMode makes that button close the screen.
                    nextButton.setVisibility(View.VISIBLE);
                    nextButton.setText("BACK");
                    nextButton.setBackgroundResource(R.drawable.liner);
                    mRatingBar.setVisibility(View.GONE);
                    tapmessage.setVisibility(View.GONE);
                    settingsButton.setVisibility(View.GONE);
                    backMode = true;
                }
            }
        });
    }

}
