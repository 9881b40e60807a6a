/*
 * Runs interstitial ads from Google Mobile Ads, Facebook Audience Network and Unity Ads under
 * daily per-placement impression and click caps, with all settings kept in the "accidentslambert"
 * preferences. deductions decodes a raw hex resource into those preferences, and initAds then
 * reads them, rolls a per-placement value and stores a default JSON config through saveDefaults.
 * setUp adds applyConfig, which decides whether ads run, and a Firebase version check that can
 * replace the stored config. preload and show pick the first placement still under its caps and
 * call load, whose network callbacks update counters, retry after no-fill errors and may call
 * showLoaded. Every piece of state is a static field shared by these callbacks, so initAds must
 * run before the others.
 */
package com.callenia.wallpaper.fishbestwallpaper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public class valve
{
    /**
     * Preferences handle stored by load. The callbacks open the same file again instead of reading
     * this field.
     */
    private static SharedPreferences gender;
    /**
     * Local config version, compared with the remote one in setUp.
     */
    private static Long mortality;
    /**
     * Set while a load is in progress. load returns at once while it is true.
     */
    private static boolean loading;
    /**
     * Activity stored by setUp and passed to uploadDefaults, downloadConfig and applyConfig from
     * the Firebase callbacks. A local listener in load reuses the name without touching this
     * field.
     */
    private static Activity joplin;
    /**
     * Show-on-load flag given to setUp. applyConfig passes it to preload, so it must be stored
     * before applyConfig runs.
     */
    private static boolean sandwich;
    private static boolean iqbal;
    /**
     * Unity ready flag. load clears it when a load starts, onUnityAdsAdLoaded sets it, and
     * isLoaded reads it.
     */
    private static boolean hispanic;
    /**
     * Set while an ad is being shown. showLoaded returns at once while it is true.
     */
    private static boolean showing;
    /**
     * When true, caught errors and unknown network labels raise a Toast. initAds clears it, and
     * applyConfig sets it when the config's plaques equals the "conductor" preference.
     */
    private static boolean showErrors;
    /**
     * Show-on-load flag of the load in progress. The load callbacks read it, and a retry passes it
     * back to preload.
     */
    private static boolean hacker;
    /**
     * Number of loads started since the last initAds call.
     */
    private static int shenzhen;
    /**
     * Activity that the ad callbacks use for preferences and retries. show, load and isLoaded each
     * overwrite it with their own argument, so callbacks use whichever activity came last.
     */
    private static Activity terminate;
    /**
     * Activity of the last load. isLoaded answers false while it is still null, which is the case
     * before the first load.
     */
    private static Activity tivo;
    /**
     * Record of the current load. The load callbacks pass its value4 to value6 to skipShow and its
     * label to showLoaded.
     */
    private static CsvRecord insights;
    private static Activity newbies;
    /**
     * Application context of the last load, used for the Toasts raised inside load.
     */
    private static Context rare;
    private static Context rica;
    /**
     * Network label of the ad now held. Null means none, which is what preload leaves when no
     * placement qualifies.
     */
    private static String radhakrishna;
    /**
     * AdMob interstitial. onAdLoaded sets it, and it is cleared when a new load starts, when a
     * load fails and when the ad is shown.
     */
    public static InterstitialAd adikavi;
    /**
     * Audience Network interstitial. isLoaded asks this object directly whether its ad is ready.
     */
    private static com.facebook.ads.InterstitialAd humor;
    /**
     * Ads run only while this is true. applyConfig sets it from the mehdi percentage.
     */
    public static boolean adsEnabled;
    /**
     * Firebase database handle set in setUp. uploadDefaults and downloadConfig use it, so they can
     * only run after setUp has reached that point.
     */
    private static FirebaseDatabase nagarin;
    /**
     * Record chosen by the last show or preload. show reads its label, code and value4 to value6.
     */
    private static CsvRecord fairbanks;
    /**
     * Remote config version read from the "idea" child, or patanjali when the node has none.
     */
    private static Long warriors;
    /**
     * Record chosen by preload, or null when no candidate passed its caps.
     */
    private static CsvRecord solo;

    // google
    private static AdRequest photo;
    /**
     * AdMob ready flag. onAdLoaded sets it, and the start of a new load clears it.
     */
    private static boolean garmin;

    // unity
    private static IUnityAdsShowListener mansukh;
    /**
     * Unity game ID: the part of the ad code before '#', passed to UnityAds.initialize.
     */
    private static String linda = "";
    /**
     * Unity placement ID: the part of the ad code after '#', used by UnityAds.load and
     * UnityAds.show.
     */
    private static String exquisite = "";

    /**
     * Default for preference reads. It is null until initAds sets it to the empty string.
     */
    private static String measuring;
    private static String superb;

    //      elements
    private static String freeman;
    /**
     * Value of the "precious" preference. It is the fallback when "duty" or "fixtures" is absent.
     */
    private static String nodded;
    /**
     * AdMob label, read from "secondly". A record whose label equals this string takes the AdMob
     * branch in load, showLoaded and isLoaded.
     */
    private static String charu;
    /**
     * Unity label, read from "pavilion". Comparisons use exact string equality.
     */
    private static String majordomo;
    /**
     * Parsed from "fixtures" in initAds. The parse throws if that value and its fallback are not
     * integers.
     */
    private static int molly;
    /**
     * Audience Network label, read from "wont".
     */
    private static String sizing;

    //      track
    private static String according;
    /**
     * Placement chosen by the last show call, or a single space when none qualified.
     */
    private static String wood;
    /**
     * Placement last passed to showLoaded. The click callbacks count clicks under it.
     */
    private static String shashanka;
    /**
     * Placement chosen by preload. It is passed to load, which stores it as gift.
     */
    private static String udyan;
    private static long wait;
    /**
     * Placement of the current load. Impressions and the 9999 lockout are written under it.
     */
    private static String gift;
    /**
     * silver, taste, ancestors, arrest, exchanges and mcse hold the last preload arguments, so the
     * load-failure callbacks can call preload again with the same set.
     */
    private static String silver;
    private static String taste;
    private static String ancestors;
    private static String arrest;
    private static String exchanges;
    private static String mcse;
    /**
     * Default config version, parsed from "duty" in initAds.
     */
    private static long patanjali;

    /**
     * Picks the first of three placements still under today's impression and click caps and starts
     * loading its ad. The ad is shown on load only when maturity_src2 is set. The arguments pair
     * up as (placement, place1), (place2, place3), (place4, source1). They are kept in statics so
     * the load-failure callbacks can call this again with the same set. Returns true once load is
     * called, and false when ads are off (adsEnabled false) or no placement qualifies.
     */
    public static boolean preload(Activity terminate, String placement, String place1, String place2, String place3, String place4, String source1, boolean
            maturity_src2)
    {
        // The value read from these preferences at the "yajat" step below is discarded and has no
        // effect on the result.
        SharedPreferences earlier = terminate.getSharedPreferences("accidentslambert", 0);
        arrest = place3;
        silver = placement;
        taste = source1;
        mcse = place1;
        ancestors = place2;
        exchanges = place4;
        // A null source becomes the empty string before a record is built from it, so a missing
        // source is handled the same way as an empty one.
        if (mcse == null)
        {
            mcse = "";
        }
        // The record gives code, label and value1 to value6. value1 and value2 are the daily
        // impression and click caps checked below.
        CsvRecord arsene = new CsvRecord(mcse);
        if (arrest == null)
        {
            arrest = "";
        }
        CsvRecord parties = new CsvRecord(arrest);
        if (taste == null)
        {
            taste = "";
        }
        CsvRecord product = new CsvRecord(taste);
        earlier.getLong("yajat", 0);
        if (adsEnabled)
        {
            // Worked case: value1 5 and value2 2, with 4 impressions and 1 click today, qualifies.
            // A fifth impression or a second click sends the choice on to place2.
            long deposits = impressionsToday(terminate, placement);
            long lodge = clicksToday(terminate, placement);
            solo = null;
            udyan = " ";
            // A candidate qualifies only with a non-empty code, today's impressions below
            // value1 and today's clicks below value2. Later candidates are read only when
            // earlier ones fail.
            if (!arsene.code.equals("") && deposits < arsene.value1 && lodge < arsene.value2)
            {
                solo = arsene;
                udyan = placement;
            }
            else
            {
                long executes = impressionsToday(terminate, place2);
                long informational = clicksToday(terminate, place2);
                if (!parties.code.equals("") && executes < parties.value1 && informational < parties.value2)
                {
                    solo = parties;
                    udyan = place2;
                }
                else
                {
                    long nowadays = impressionsToday(terminate, place4);
                    long broad = clicksToday(terminate, place4);
                    if (!product.code.equals("") && nowadays < product.value1 && broad < product.value2)
                    {
                        solo = product;
                        udyan = place4;
                    }
                }
            }
            if (solo != null)
            {
                // Copied to fairbanks so a later show call starts from the same record.
                fairbanks = solo;
                // load does nothing while another load is running, yet preload still reports true
                // here.
                load(solo, terminate, udyan, maturity_src2);
                return true;
            }
            // Clearing these makes isLoaded treat nothing as loaded, so show starts a fresh load
            // instead of reusing an old ad.
            radhakrishna = null;
            according = null;
        }
        return false;
    }

    /**
     * Shows an interstitial for the first of three (placement, source) pairs still under today's
     * caps. If the matching ad is not loaded yet, it starts a load with show-on-load set and
     * returns true. If the ad is loaded, it shows only when skipShow allows. Returns false when ads
     * are off, no pair qualifies, skipShow skips or showing throws.
     */
    public static boolean show(Activity terminate, String placement1, String source1, String placement2, String source2, String placement3,
                               String source3)
    {
        SharedPreferences earlier = terminate.getSharedPreferences("accidentslambert", 0);
        // Stored for the ad callbacks, which use terminate for preferences and retries.
        valve.terminate = terminate;
        // Unlike preload, each placement is paired with the source right after it: (placement1,
        // source1), (placement2, source2) and (placement3, source3).
        CsvRecord arsene = new CsvRecord(source1 == null ? "" : source1);
        CsvRecord parties = new CsvRecord(source2 == null ? "" : source2);
        CsvRecord product = new CsvRecord(source3 == null ? "" : source3);
        earlier.getLong("yajat", 0);
        if (adsEnabled)
        {
            long deposits = impressionsToday(terminate, placement1);
            long lodge = clicksToday(terminate, placement1);
            // Reset so that a call where nothing qualifies leaves no record from an earlier call.
            fairbanks = null;
            wood = " ";
            if (!arsene.code.equals("") && deposits < arsene.value1 && lodge < arsene.value2)
            {
                fairbanks = arsene;
                wood = placement1;
            }
            else
            {
                long executes = impressionsToday(terminate, placement2);
                long informational = clicksToday(terminate, placement2);
                if (!parties.code.equals("") && executes < parties.value1 && informational < parties.value2)
                {
                    fairbanks = parties;
                    wood = placement2;
                }
                else
                {
                    long nowadays = impressionsToday(terminate, placement3);
                    long broad = clicksToday(terminate, placement3);
                    if (!product.code.equals("") && nowadays < product.value1 && broad < product.value2)
                    {
                        fairbanks = product;
                        wood = placement3;
                    }
                }
            }
            if (fairbanks != null)
            {
                // isLoaded is true only when the held ad is of this network and unit and is ready,
                // so any mismatch leads to a fresh load.
                if (!isLoaded(terminate, fairbanks.label, fairbanks.code))
                {
                    // The load callback will call skipShow and showLoaded, so this returns true
                    // even though nothing is shown yet.
                    load(fairbanks, terminate, wood, true);
                    return true;
                }
                // skipShow counts this attempt whether or not it lets the show go ahead.
                if (!skipShow(terminate, wood, fairbanks.value4, fairbanks.value5, fairbanks.value6))
                {
                    try
                    {
                        newbies = terminate;
                        // rica is the context used by showLoaded and the error toasts, so it is
                        // set before showing.
                        rica = terminate.getApplicationContext();
                        showLoaded(terminate, fairbanks.label, wood);
                        return true;
                    }
                    catch (Exception notepad)
                    {
                        // The log line gets the "lasts" suffix. The Toast only appears when
                        // showErrors is set.
                        Log.e("track", notepad.getMessage() + freeman);
                        if (showErrors)
                        {
                            Toast.makeText(rica, notepad.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Loads one interstitial from the network named by insights.label into the statics. loading
     * blocks a second load until the current one succeeds or fails. With hacker set, the ad is
     * shown as soon as it loads, subject to skipShow.
     */
    private static void load(CsvRecord insights, Activity tivo, String gift, boolean hacker)
    {
        if (loading)
        {
            return;
        }
        // Set before any other field changes. The load or error callback of each network clears
        // it, as does a failed Unity initialization.
        loading = true;
        gender = tivo.getSharedPreferences("accidentslambert", 0);
        valve.hacker = hacker;
        // Counts loads started since initAds. isLoaded treats zero as nothing loaded.
        shenzhen++;
        valve.tivo = tivo;
        // The label and code are stored before the network branch, so isLoaded compares against
        // this load even before it finishes.
        radhakrishna = insights.label;
        terminate = tivo;
        valve.insights = insights;
        rare = tivo.getApplicationContext();
        wait = insights.value3;
        according = insights.code;
        valve.gift = gift;
        try
        {
            // Drops any earlier ad of every network so isLoaded cannot match a leftover one.
            adikavi = null;
            humor = null;
            garmin = false;
            mansukh = null;
            iqbal = false;
            hispanic = false;
            // charu, sizing and majordomo hold the network names read from preferences in
            // initAds. label is compared with each in turn.
            if (radhakrishna.equals(charu))
            {
                // Applied globally before the AdMob request is built, so it affects every later
                // AdMob request as well.
                RequestConfiguration configuration =
                        new RequestConfiguration.Builder()
                                .setTestDeviceIds(Arrays.asList("your device id should go here"))
                                .build();
                MobileAds.setRequestConfiguration(configuration);
                photo = new AdRequest.Builder().build();
                FullScreenContentCallback fullScreenContentItem = new FullScreenContentCallback()
                {
                    public void onAdFailedToShowFullScreenContent(AdError mockingjay)
                    {
                        loading = false;
                        showing = false;
                    }

                    @Override
                    public void onAdClicked()
                    {
                        SharedPreferences geometry = terminate.getSharedPreferences("accidentslambert", 0);
                        SharedPreferences.Editor brilliant = geometry.edit();
                        // java.sql.Date.toString gives the local date as yyyy-mm-dd. Removing the
                        // hyphens yields an eight-digit day key, so every counter starts fresh
                        // each local day.
                        String sense = new Date(System.currentTimeMillis()).toString();
                        if (sense == null)
                            sense = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                        // Two click counters are raised: one for the placement last shown
                        // (shashanka, set in showLoaded) and one keyed by the "praise"
                        // preference, which is the same key for every placement. clicksToday reads
                        // them against the click caps.
                        long carries = geometry.getLong("rent" + sense.replace("-", "") + shashanka, 0);
                        brilliant.putLong(("rent" + sense.replace("-", "") + shashanka),
                                carries + 1);
                        long lodge = geometry.getLong("rent" + sense.replace("-", "") + (geometry.getString("praise", measuring)),
                                0);
                        brilliant.putLong(("rent" + sense.replace("-", "") + (geometry.getString("praise", measuring))), lodge + 1);
                        showing = false;
                        // Both click counters are stored in one edit, which apply writes
                        // asynchronously.
                        brilliant.apply();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent()
                    {
                        loading = false;
                        showing = false;
                    }

                    @Override
                    public void onAdShowedFullScreenContent()
                    {
                        // An AdMob interstitial shows only once, so clearing the reference stops
                        // showLoaded from showing it again.
                        adikavi = null;
                    }
                };
                InterstitialAdLoadCallback board = new InterstitialAdLoadCallback()
                {
                    @Override
                    public void onAdFailedToLoad(LoadAdError committees)
                    {
                        Log.i("agile", committees.getMessage());
                        adikavi = null;
                        // Cleared before the retry below, since load returns at once while this
                        // flag is set.
                        loading = false;
                        // In AdMob, code 3 is no fill and code 1 is invalid request. Today's
                        // impression count for this placement is set to 9999, so preload's "below
                        // value1" check rejects it for the rest of the day as long as value1 is
                        // not above 9999. preload then moves on to the next candidate.
                        if (committees.getCode() == 3 || committees.getCode() == 1)
                        {
                            SharedPreferences geometry = terminate.getSharedPreferences("accidentslambert", 0);
                            SharedPreferences.Editor brilliant = geometry.edit();
                            String sense = new Date(System.currentTimeMillis()).toString();
                            if (sense == null)
                                sense = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            // Written under gift, the placement of this load. It overwrites any
                            // real impression count for today.
                            brilliant.putLong(("inspectors" + sense.replace("-", "") + valve.gift), 9999);
                            brilliant.apply();
                            // Retries with the stored preload arguments. The blocked placement now
                            // fails its cap, so preload moves to the next candidate or returns
                            // false when none is left.
                            preload(terminate, silver, mcse, ancestors, arrest, exchanges, taste, valve.hacker);
                        }


                    }

                    @Override
                    public void onAdLoaded(InterstitialAd recurring)
                    {
                        // Cleared on success so the next load is not blocked.
                        loading = false;
                        // Marks the AdMob ad as ready for isLoaded.
                        garmin = true;
                        adikavi = recurring;
                        // The full-screen callback is attached before any show, so show, dismiss
                        // and click events reach the flags and counters.
                        adikavi.setFullScreenContentCallback(fullScreenContentItem);


                        if (valve.hacker)
                        {
                            terminate.getSharedPreferences("accidentslambert", 0);
                            // With show-on-load set, the ad is shown only when skipShow allows.
                            // Otherwise it stays loaded for a later show call.
                            if (skipShow(terminate, valve.gift, valve.insights.value4, valve.insights.value5, valve.insights.value6))
                            {
                                return;
                            }
                            showLoaded(terminate, valve.insights.label, valve.gift);
                        }


                    }
                };
                InterstitialAd.load(tivo, according, photo, board);
            }
            else if (radhakrishna.equals(sizing))
            {
                // Creating the object does not load an ad. loadAd below starts the request with
                // this listener.
                humor = new com.facebook.ads.InterstitialAd(tivo, according);
                InterstitialAdListener isda = new InterstitialAdListener()
                {
                    @Override
                    public void onLoggingImpression(Ad cathy)
                    {
                        // Interstitial ad impression logged callback
                        showing = false;
                    }

                    @Override
                    public void onAdLoaded(Ad cathy)
                    {
                        // No ready flag is kept for this network. isLoaded asks humor.isAdLoaded
                        // instead.
                        loading = false;
                        if (valve.hacker)
                        {
                            terminate.getSharedPreferences("accidentslambert", 0);
                            if (skipShow(terminate, valve.gift, valve.insights.value4, valve.insights.value5, valve.insights.value6))
                            {
                                return;
                            }
                            showLoaded(terminate, valve.insights.label, valve.gift);
                        }
                    }

                    @Override
                    public void onError(Ad alzheimer, com.facebook.ads.AdError googleplus)
                    {
                        // Dropping humor makes isLoaded report false, so the next show starts a
                        // fresh load.
                        humor = null;
                        loading = false;
                        showing = false;
                        System.out.println(googleplus.getErrorMessage());
                        if (showErrors)
                        {
                            Toast.makeText(terminate, googleplus.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }

                        // Uses the same daily lockout and retry as the AdMob branch, for the error
                        // codes listed. Any other error is only logged and, when showErrors is
                        // set, toasted.
                        if (googleplus.getErrorCode() == 1001 || googleplus.getErrorCode() == 1002 || googleplus.getErrorCode() == 1011 || googleplus.getErrorCode() == 1012 || googleplus.getErrorCode() == 1203)
                        {
                            SharedPreferences geometry = terminate.getSharedPreferences("accidentslambert", 0);
                            SharedPreferences.Editor brilliant = geometry.edit();
                            String sense = new Date(System.currentTimeMillis()).toString();
                            if (sense == null)
                                sense = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            brilliant.putLong(("inspectors" + sense.replace("-", "") + valve.gift), 9999);
                            brilliant.apply();
                            preload(terminate, silver, mcse, ancestors, arrest, exchanges, taste, valve.hacker);
                        }

                    }
                    @Override
                    public void onAdClicked(Ad azkendron) {
                        SharedPreferences geometry = terminate.getSharedPreferences("accidentslambert", 0);
                        SharedPreferences.Editor brilliant = geometry.edit();
                        String sense = new Date(System.currentTimeMillis()).toString();
                        if (sense == null)
                            sense = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                        long carries = geometry.getLong("rent" + sense.replace("-", "") + shashanka, 0);
                        brilliant.putLong(("rent" + sense.replace("-", "") + shashanka),
                                carries + 1);
                        long lodge = geometry.getLong("rent" + sense.replace("-", "") + (geometry.getString("praise", measuring)),
                                0);
                        brilliant.putLong(("rent" + sense.replace("-", "") + (geometry.getString("praise", measuring))), lodge + 1);
                        brilliant.apply();
                        // Clearing humor after a click means isLoaded reports false, so the next
                        // show loads again.
                        humor = null;
                        showing = false;
                    }
                    @Override
                    public void onInterstitialDisplayed(Ad alzheimer) {
                        showing = false;
                    }
                    @Override
                    public void onInterstitialDismissed(Ad alzheimer) {
                        // The ad is dropped on dismiss, so a later show needs a new load.
                        showing = false;
                        humor= null;
                    }
                };
                humor.loadAd(humor.buildLoadAdConfig().withAdListener(isda).build());
            }
            else if (radhakrishna.equals(majordomo))
            {
                // The Unity code holds two IDs joined by '#'. For example, "abc#def" gives linda
                // "abc" and exquisite "def". Any other number of parts skips the load and leaves
                // mansukh null.
                String[] linear = according.split("#");
                linda = "";
                exquisite = "";
                if (linear.length == 2)
                {
                    linda = linear[0];
                    exquisite = linear[1];
                    mansukh = new IUnityAdsShowListener()
                    {


                        @Override
                        public void onUnityAdsShowFailure(String uniongroup2, UnityAds.UnityAdsShowError error,
                                                          String uniongroup3)
                        {
                            showing = false;
                        }

                        @Override
                        public void onUnityAdsShowStart(String uniongroup2)
                        {
                            // showing is cleared as soon as the ad starts, so a second showLoaded
                            // is blocked only until then.
                            showing = false;

                        }

                        @Override
                        public void onUnityAdsShowComplete(String uniongroup2,
                                                           UnityAds.UnityAdsShowCompletionState
                                                                   state)
                        {
                            showing = false;


                        }

                        @Override
                        public void onUnityAdsShowClick(String uniongroup2)
                        {
                            showing = false;

                            SharedPreferences geometry = terminate.getSharedPreferences("accidentslambert", 0);
                            SharedPreferences.Editor brilliant = geometry.edit();
                            String sense = new Date(System.currentTimeMillis()).toString();
                            if (sense == null)
                                sense = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            long carries = geometry.getLong("rent" + sense.replace("-", "") + shashanka, 0);
                            brilliant.putLong(("rent" + sense.replace("-", "") + shashanka),
                                    carries + 1);
                            long lodge = geometry.getLong("rent" + sense.replace("-", "") + (geometry.getString("praise", measuring)),
                                    0);
                            brilliant.putLong(("rent" + sense.replace("-", "") + (geometry.getString("praise", measuring))), lodge + 1);
                            brilliant.apply();
                        }
                    };
                    IUnityAdsLoadListener anticipating = new IUnityAdsLoadListener()
                    {
                        @Override
                        public void onUnityAdsFailedToLoad(String dependent,
                                                           UnityAds.UnityAdsLoadError error,
                                                           String superheroes)
                        {
                            // Unlike the other networks, a failed Unity load neither locks the
                            // placement for the day nor calls preload again.
                            loading = false;

                            Log.e("UnityAdsExample",
                                    "Unity Ads failed to load ad for " + dependent + " with error: " + "[" + error + "] " + superheroes);
                        }

                        @Override
                        public void onUnityAdsAdLoaded(String dependent)
                        {
                            // Marks the Unity ad as ready for isLoaded.
                            hispanic = true;
                            loading = false;

                            if (valve.hacker)
                            {
                                if (skipShow(terminate, valve.gift, valve.insights.value4, valve.insights.value5, valve.insights.value6))
                                {
                                    return;
                                }
                                showLoaded(terminate, valve.insights.label, valve.gift);
                            }
                        }
                    };
                    // This local listener shares its name with the static joplin field but does
                    // not change that field.
                    IUnityAdsInitializationListener joplin = new IUnityAdsInitializationListener()
                    {
                        @Override
                        public void onInitializationComplete()
                        {
                            // The Unity load is requested only after initialization succeeds.
                            UnityAds.load(exquisite, anticipating);
                        }

                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError error,
                                                           String superheroes)
                        {
                            loading = false;
                        }
                    };

                    // Unity is initialized again on every Unity load, with test mode off, and the
                    // listener above then loads exquisite.
                    UnityAds.initialize(tivo, linda, false, joplin);
                }
            }

            else
            {
                // A label that matches none of the three networks starts no load. The Toast text
                // comes from the "rite" preference.
                if (showErrors)
                {
                    Toast.makeText(rare, rare.getSharedPreferences("accidentslambert", 0).getString("rite", measuring), Toast.LENGTH_LONG).show();
                }
            }

        }
        catch (Exception pulled)
        {
            // An exception from any branch is printed and logged with the "lasts" suffix, and
            // toasted only when showErrors is set.
            System.out.println(pulled.getMessage());
            Log.e("track", pulled.getMessage() + freeman);
            if (showErrors)
            {
                Toast.makeText(rare, pulled.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Shows the loaded ad of network weary. Before showing, it counts one impression under gift
     * (the placement the ad was loaded for) and one under the shared "praise" key. showing blocks a
     * second show until a callback clears it.
     */
    private static void showLoaded(Activity subcompact, String weary, String reveal)
    {
        SharedPreferences dilemma = subcompact.getSharedPreferences("accidentslambert", 0);
        // Stored before any check, so lastShownPlacement and the click counters switch to reveal
        // even when nothing is then shown.
        shashanka = reveal;
        try
        {
            // On each branch that goes ahead, the "staying" value is copied into "tusya". This
            // class does not read "tusya" anywhere.
            String recorded = dilemma.getString("staying", measuring);
            if (weary.equals(charu))
            {
                if (adikavi != null)
                {
                    dilemma.edit().putString("tusya", recorded).apply();
                    // The copy above happens even when an earlier show is still in progress and
                    // the method returns here.
                    if (showing)
                    {
                        return;
                    }

                    showing = true;
                    SharedPreferences.Editor brilliant = dilemma.edit();
                    String sense = new Date(System.currentTimeMillis()).toString();
                    if (sense == null)
                        sense = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                    // Impressions go under gift, the placement of the last load, and under the
                    // shared "praise" key. preload and show compare the gift count with value1.
                    long carries = dilemma.getLong("inspectors" + sense.replace("-", "") + gift, 0);
                    brilliant.putLong(("inspectors" + sense.replace("-", "") + gift),
                            carries + 1);
                    long lodge = dilemma.getLong("inspectors" + sense.replace("-", "") + (dilemma.getString("praise", measuring)), 0);
                    brilliant.putLong(("inspectors" + sense.replace("-", "") + (dilemma.getString("praise", measuring))), lodge + 1);
                    brilliant.apply();
                    adikavi.show(subcompact);
                }
            }

            else if (weary.equals(sizing))
            {
                if (humor != null)
                {
                    dilemma.edit().putString("tusya", recorded).apply();
                    if (showing)
                    {
                        return;
                    }

                    showing = true;
                    SharedPreferences.Editor brilliant = dilemma.edit();
                    String sense = new Date(System.currentTimeMillis()).toString();
                    if (sense == null)
                        sense = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                    long carries = dilemma.getLong("inspectors" + sense.replace("-", "") + gift, 0);
                    brilliant.putLong(("inspectors" + sense.replace("-", "") + gift),
                            carries + 1);
                    long lodge = dilemma.getLong("inspectors" + sense.replace("-", "") + (dilemma.getString("praise", measuring)), 0);
                    brilliant.putLong(("inspectors" + sense.replace("-", "") + (dilemma.getString("praise", measuring))), lodge + 1);
                    brilliant.apply();
                    humor.show();
                }

            }
            else if (weary.equals(majordomo))
            {
                // This branch has no held-ad check. Callers reach it either from show after
                // isLoaded returned true or from onUnityAdsAdLoaded.
                dilemma.edit().putString("tusya", recorded).apply();
                if (showing)
                {
                    return;
                }
                showing = true;
                SharedPreferences.Editor brilliant = dilemma.edit();
                String sense = new Date(System.currentTimeMillis()).toString();
                if (sense == null)
                    sense = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                long carries = dilemma.getLong("inspectors" + sense.replace("-", "") + gift, 0);
                brilliant.putLong(("inspectors" + sense.replace("-", "") + gift),
                        carries + 1);
                long lodge = dilemma.getLong("inspectors" + sense.replace("-", "") + (dilemma.getString("praise", measuring)), 0);
                brilliant.putLong(("inspectors" + sense.replace("-", "") + (dilemma.getString("praise", measuring))), lodge + 1);
                brilliant.apply();
                // Each Unity show uses fresh default options and the listener built during load.
                UnityAds.show(subcompact, exquisite, new UnityAdsShowOptions(), mansukh);

            }

            else
            {
                if (showErrors)
                {
                    Toast.makeText(rica, dilemma.getString("rite", measuring), Toast.LENGTH_LONG).show();
                }
            }

        }
        catch (Exception clara)
        {
            Log.e("track", clara.getMessage());
            if (showErrors)
            {
                Toast.makeText(rica, clara.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Counts one attempt for the placement and reports whether to skip it: true means do not
     * show, false means show. The "logon" counter is persisted and never reset here, so the
     * cadence carries across restarts. All three Long arguments are unboxed, so none may be null.
     */
    private static Boolean skipShow(Activity activity, String placement, Long skipFirst, Long interval, Long threshold)
    {
        SharedPreferences prefs = activity.getSharedPreferences("accidentslambert", 0);
        SharedPreferences.Editor editor = prefs.edit();
        // Every call raises the counter, including calls that end up skipped. A placement with no
        // stored roll reads 0, which passes any positive threshold.
        long attempts = prefs.getLong("logon" + placement, 0) + 1;
        editor.putLong(("logon" + placement), attempts);
        editor.apply();
        // Only initAds writes this value, as a random number from 1 to the "duty" count. So roll <
        // threshold passes with chance (threshold - 1) / count: with count 10 and threshold 4, the
        // values 1 to 3 pass, which is 30%.
        long roll = activity.getSharedPreferences("accidentslambert", 0).getLong("sacramento" + placement, 0);
        long sinceSkip = attempts - skipFirst - 1;
        // Shows only after the first skipFirst calls, then on every interval-th call, and only while
        // roll is below threshold. With skipFirst 2 and interval 3, calls 3, 6 and 9 pass, while 4,
        // 5, 7 and 8 do not. interval must be non-zero, or the modulo throws ArithmeticException.
        if (attempts > skipFirst && sinceSkip %
                interval == 0 && roll < threshold)
        {
            return false;
        }
        else
        {
            return true;
        }
    }


    /**
     * True only when the ad currently held matches network phoenix and unit siliconvalley and that
     * network reports it ready. according is compared only once radhakrishna is non-null, and
     * preload clears both together.
     */
    private static boolean isLoaded(Activity restaurants, String phoenix, String siliconvalley)
    {
        // Also rebinds terminate, so later ad callbacks use this activity.
        terminate = restaurants;

        if (radhakrishna == null)
        {
            return false;
        }
        if (!radhakrishna.equals(phoenix))
        {
            return false;
        }

        if (!according.equals(siliconvalley))
        {
            return false;
        }

        // tivo stays null until the first load.
        if (tivo == null)
        {
            return false;
        }

        if (restaurants == null)
        {
            return false;
        }

        try
        {
            // Zero means initAds ran and no load has started since.
            if (shenzhen == 0)
            {

                return false;
            }

            // The label picks which network's readiness to check. A label that matches none of the
            // three falls through to false at the end.
            if (phoenix.equals(charu))
            {
                // adikavi is cleared once the ad is shown, so a shown AdMob ad counts as not
                // loaded even though garmin stays true.
                if (adikavi == null)
                {

                    return false;
                }
                else
                {
                    if (garmin)
                    {

                        return true;
                    }
                    else
                    {

                        return false;
                    }
                }
            }
            else if (phoenix.equals(sizing))
            {

                if (humor == null)
                {

                    return false;
                }
                else
                {
                    if (humor.isAdLoaded())
                    {

                        return true;
                    }

                    else
                    {
                        return false;
                    }
                }

            }

            else if (phoenix.equals(majordomo))
            {
                // mansukh is set only when the Unity code split into two parts.
                if (mansukh == null)
                {

                    return false;
                }
                else
                {
                    if (hispanic)
                    {

                        return true;
                    }

                    else
                    {
                        return false;
                    }
                }
            }
        }


        catch (Exception sebastian)
        {
            Log.e("track", sebastian.getMessage() + freeman);
            if (showErrors)
            {
                Toast.makeText(rica, sebastian.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }


        return false;
    }

    /**
     * Returns today's impression count for placement fight, or 0 when none is stored. The key is
     * "inspectors", then the local date without hyphens, then the placement. showLoaded raises
     * this count, and a no-fill error sets it to 9999.
     */
    public static long impressionsToday(Activity leefilters, String fight)
    {
        long ny = 0;
        SharedPreferences ky = leefilters.getSharedPreferences("accidentslambert", 0);
        String lex = new Date(System.currentTimeMillis()).toString();
        if (lex == null)
            lex = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        ny = ky.getLong("inspectors" + lex.replace("-", "") + fight, 0);
        return ny;
    }

    /**
     * Reads the raw resource as hex text and XOR-decodes it with a key built by naitik. It then
     * stores the quoted key and value of each line as string preferences.
     */
    public static void deductions(Activity brooke)
    {
        BufferedReader crocodile = null;
        try
        {
            SharedPreferences kemp = brooke.getSharedPreferences("accidentslambert", 0);
            InputStream wisdom = brooke.getResources().openRawResource(R.raw.configure);
            crocodile = new BufferedReader(new InputStreamReader(wisdom));
            // The byte count from available is used as the character count, which matches for
            // single-byte hex text.
            char[] scheduled = new char[wisdom.available()];
            crocodile.read(scheduled);
            crocodile.close();
            // The raw file is hex text. Its key is built by naitik from two fixed strings, and the
            // decoded text is parsed line by line into preferences. This must run before initAds,
            // which parses numbers from these preferences and throws on a missing value.
            String protecting = bankim(new String(scheduled), naitik("com.callenia.wallpaper.fishbestwallpapergoogle", "repapllawtsebhsif.repapllaw.hsif.moc"));
            SharedPreferences.Editor map = kemp.edit();
            // Each line is split on double quotes. A line "k": "v" gives the parts "", k, ": ", v,
            // so parts 1 and 3 become the key and the value. Lines with fewer than four parts are
            // skipped.
            String[] bloke = protecting.split("\n");
            for (int mac = 0; mac < bloke.length; ++mac)
            {
                String[] snow = bloke[mac].split("\"");
                if (snow.length > 3)
                {
                    map.putString(snow[1], snow[3]);
                }
            }

            // A key that appears on several lines keeps its last value, because the editor
            // overwrites earlier puts before this apply.
            map.apply();
            if (crocodile != null)
            {
                try
                {
                    crocodile.close();
                }
                catch (IOException mm)
                {
                    Log.e(ContentValues.TAG, mm.getMessage());
                }
            }
        }
        catch (IOException RCN)
        {
            // A read failure is only logged. The preferences stay as they were, and initAds then
            // depends on whatever is already stored.
            Log.e(ContentValues.TAG, RCN.getMessage());
        }
        finally
        {
            if (crocodile != null)
            {
                try
                {
                    crocodile.close();
                }
                catch (IOException mm)
                {
                    Log.e(ContentValues.TAG, mm.getMessage());
                }
            }
        }

    }

    // XORs each character with a repeated key and writes the result as two-digit hex
    private static String naitik(String lesson1, String lesson2)
    {
        String oa = "";
        // The key is doubled until it is at least as long as the text. For example, a 5-character
        // key and 12-character text gives 10 and then 20 characters.
        while (lesson2.length() < lesson1.length())
        {
            lesson2 += lesson2;
        }
        for (int ny = 0; ny < lesson1.length(); ++ny)
        {
            // Example: 'a' (0x61) XOR 'c' (0x63) is 2, written as "02". While the XOR stays below
            // 0x100, the output has two hex digits per input character.
            String lex = Integer.toHexString(Integer.valueOf(lesson1.charAt(ny)) ^ Integer.valueOf(lesson2.charAt(ny)));
            if (lex.length() < 2)
            {
                lex = "0" + lex;
            }
            if (ny == 0)
            {
                oa = lex;
            }
            else
            {
                oa += lex;
            }
        }


        return oa;
    }

    // Reads two-digit hex values and XORs each with a repeated key
    private static String bankim(String kitten, String piano)
    {
        StringBuilder aim = new StringBuilder();
        // The key is doubled until it has one character for each hex pair. For example, 8 hex
        // digits need 4 key characters.
        while (piano.length() < kitten.length() / 2)
        {
            piano += piano;
        }
        for (int saudi = 0; saudi < kitten.length(); saudi += 2)
        {
            // The input must have an even length, or substring runs past the end. Example: "4b" is
            // 75, and 75 XOR '0' (48) gives 123, which is '{'.
            int riyadh = Integer.parseInt(kitten.substring(saudi, saudi + 2), 16);
            char capital = (char) (riyadh ^ piano.charAt(saudi / 2));
            aim.append(Character.toString(capital));
        }

        return aim.toString();
    }

    /**
     * Sets up ads and config, and the order matters. initAds reads the preferences first. The
     * local config version then comes from "inbanathan", or saveDefaults writes defaults. applyConfig
     * decides whether ads run. Finally, with a network, the remote "idea" version is read. A
     * higher remote version replaces the local config, and a missing one is filled with the local
     * defaults.
     */
    public static void setUp(Activity hacker, boolean qb)
    {
        initAds(hacker);
        SharedPreferences problems = hacker.getSharedPreferences("accidentslambert", 0);
        // Recomputed with the same rule initAds just applied: the stored version when "messages"
        // is present, otherwise saved defaults and patanjali.
        mortality = 0l;
        new Gson();
        String pan = problems.getString("messages", measuring);
        joplin = hacker;
        // Must be stored before applyConfig, which passes it to preload.
        sandwich = qb;
        if (!pan.equals(measuring))
        {
            mortality = problems.getLong("inbanathan", 0l);
        }
        if (mortality == 0)
        {
            saveDefaults(hacker);
            mortality = patanjali;
        }
        applyConfig(hacker);
        if (isOnline(hacker))
        {
            try
            {
                warriors = null;
                // The try covers only Firebase initialization and starting the read. Exceptions
                // thrown later inside the callbacks are outside it.
                FirebaseApp.initializeApp(hacker);
                nagarin = FirebaseDatabase.getInstance();

                String materialized = problems.getString("trapped", measuring);
                String john = problems.getString("keeling", measuring);
                // The database path is the "trapped" and "keeling" preferences joined with no
                // separator, the same path uploadDefaults and downloadConfig use.
                DatabaseReference imported = nagarin.getReference(materialized + john);

                imported.child("idea").addListenerForSingleValueEvent(new ValueEventListener()
                {
                    @Override
                    public void onDataChange(DataSnapshot hc)
                    {
                        // Runs in the Firebase callback after setUp has returned, which is why the
                        // activity is kept in joplin.
                        warriors = hc.getValue(Long.class);
                        if (warriors == null)
                        {
                            uploadDefaults(joplin);
                            warriors = patanjali;
                        }
                        // An equal or lower remote version leaves the local config as it is. For
                        // example, local 3 and remote 4 triggers a download.
                        if (warriors > mortality)
                        {
                            downloadConfig(joplin);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError DNA)
                    {
                        if (showErrors)
                        {
                            Toast.makeText(joplin, DNA.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            catch (Exception dc)
            {
                if (showErrors)
                {
                    Toast.makeText(hacker, dc.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Publishes the local default config to the database path as version patanjali, with soleil 0.
     * The four numeric fields use Long.parseLong, which throws on the empty default, so
     * "harmonic", "electron", "office" and "except" must be stored. It runs from the Firebase
     * callback, so nagarin is already set.
     */
    private static void uploadDefaults(Activity canada)
    {
        SharedPreferences republic = canada.getSharedPreferences("accidentslambert", 0);
        Payload crimea = new Payload();
        crimea.soleil = 0l;
        crimea.autograph11 = republic.getString("scare11", "");
        crimea.plaques = republic.getString("actors", measuring);
        crimea.vidyadhar = Long.parseLong(republic.getString("harmonic", measuring));
        crimea.autograph24 = republic.getString("scare24", "");
        crimea.autograph22 = republic.getString("scare22", "");
        crimea.autograph35 = republic.getString("scare35", "");
        crimea.autograph16 = republic.getString("scare16", "");
        crimea.autograph25 = republic.getString("scare25", "");
        crimea.autograph31 = republic.getString("scare31", "");
        crimea.autograph14 = republic.getString("scare14", "");
        crimea.autograph34 = republic.getString("scare34", "");
        crimea.simulated = Long.parseLong(republic.getString("electron", measuring));
        crimea.hedge = republic.getString("featuring", measuring);
        crimea.autograph15 = republic.getString("scare15", "");
        crimea.autograph26 = republic.getString("scare26", "");
        crimea.mehdi = Long.parseLong(republic.getString("office", measuring));
        crimea.autograph21 = republic.getString("scare21", "");
        crimea.autograph23 = republic.getString("scare23", "");
        crimea.autograph36 = republic.getString("scare36", "");
        crimea.autograph12 = republic.getString("scare12", "");
        crimea.theaters = Long.parseLong(republic.getString("except", measuring));
        crimea.fitting = republic.getString("mining", measuring);
        crimea.autograph13 = republic.getString("scare13", "");
        crimea.autograph32 = republic.getString("scare32", "");
        crimea.lost = republic.getString("rafting", measuring);
        crimea.autograph33 = republic.getString("scare33", "");
        IdeaEntry dogs = new IdeaEntry();
        dogs.idea = patanjali;
        dogs.latafat = crimea;
        String chicken = republic.getString("trapped", measuring);
        String canadaKey = republic.getString("keeling", measuring);
        // setValue replaces the whole node, including the "idea" child that setUp reads on its
        // next run.
        nagarin.getReference(chicken + canadaKey).setValue(dogs);
    }

    /**
     * Reads the whole remote object and stores its config as JSON and its version locally. It then
     * reruns applyConfig so the new percentage and units apply at once.
     */
    private static void downloadConfig(Activity biology)
    {
        SharedPreferences famous = biology.getSharedPreferences("accidentslambert", 0);
        String chicken = famous.getString("trapped", measuring);
        String canada = famous.getString("keeling", measuring);
        DatabaseReference labrador = nagarin.getReference(chicken + canada);
        labrador.addListenerForSingleValueEvent(new ValueEventListener()
        {
            @Override
            public void onDataChange(DataSnapshot domesticated)
            {
                // Firebase maps the node onto IdeaEntry. A missing node gives null, and then
                // nothing is stored.
                IdeaEntry dogs = domesticated.getValue(IdeaEntry.class);
                if (dogs != null)
                {
                    Gson lions = new Gson();
                    SharedPreferences.Editor cats = joplin.getSharedPreferences("accidentslambert", 0).edit();
                    // The config is stored as JSON under "messages", where saveDefaults also
                    // writes, so applyConfig reads either one the same way.
                    cats.putString("messages", lions.toJson(dogs.latafat));
                    cats.putLong("inbanathan", dogs.idea);
                    cats.apply();
                    applyConfig(joplin);
                }

            }

            @Override
            public void onCancelled(DatabaseError swine)
            {
                // Unlike the other error paths, this Toast does not check showErrors.
                Toast.makeText(joplin, swine.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void initAds(Activity carnivores)
    {

        // Both ad SDKs are started here. With the empty listener, nothing waits for AdMob
        // initialization to finish.
        MobileAds.initialize(carnivores, new OnInitializationCompleteListener()
        {
            @Override
            public void onInitializationComplete(InitializationStatus insectivores)
            {
            }
        });
        AudienceNetworkAds.initialize(carnivores);

        // Every preference read below defaults to measuring, so it is set first. The other methods
        // rely on initAds having run.
        measuring = "";
        superb = "-";
        SharedPreferences odors = carnivores.getSharedPreferences("accidentslambert", 0);
        // nodded is assigned from "precious" inside the call and is the fallback when "duty" is
        // absent. parseInt throws unless the result is an integer. For example, "10" gives cat 10.
        int cat = Integer.parseInt(odors.getString("duty", nodded = odors.getString("precious", measuring)));
        patanjali = Long.parseLong(odors.getString("duty", nodded));
        // These eighteen preferences name placements, and each of them gets its own "sacramento"
        // roll below.
        String dog = odors.getString("converting", measuring);
        String cow = odors.getString("measure", measuring);
        String tiger = odors.getString("neurology", measuring);
        String cat2 = odors.getString("wonder", measuring);
        String lion = odors.getString("mapping", measuring);
        String dog2 = odors.getString("tensions", measuring);
        String cat3 = odors.getString("fateh", measuring);
        String dog3 = odors.getString("choose", measuring);
        String cat4 = odors.getString("lattice", measuring);
        String dog4 = odors.getString("limestone", measuring);
        String lion2 = odors.getString("salzburg", measuring);
        String tiger2 = odors.getString("enthusiasm", measuring);
        String cat5 = odors.getString("knob", measuring);
        String dog5 = odors.getString("mcmahon", measuring);
        String cat6 = odors.getString("bricks", measuring);
        String cat7 = odors.getString("updates", measuring);
        String tiger3 = odors.getString("rode", measuring);
        String dog6 = odors.getString("staten", measuring);
        // Reset to true here. applyConfig then decides the real value.
        adsEnabled = true;
        showing = false;
        showErrors = false;

        loading = false;
        SharedPreferences.Editor eyes = odors.edit();
        // Three counters are reset to zero on every initAds call. This class does not read them.
        eyes.putLong("regina", 0);
        eyes.putLong("fierce", 0);
        eyes.putLong("bahuleya", 0);
        // nextInt needs cat > 0. Each placement gets a threshold from 1 to cat, rolled again on
        // every call, which skipShow reads.
        int value = new Random().nextInt(cat) + 1;
        eyes.putLong("sacramento" + lion2, value);
        value = new Random().nextInt(cat) + 1;
        eyes.putLong("sacramento" + cat7, value);
        value = new Random().nextInt(cat) + 1;
        eyes.putLong("sacramento" + dog3, value);
        value = new Random().nextInt(cat) + 1;
        eyes.putLong("sacramento" + cat3, value);
        value = new Random().nextInt(cat) + 1;
        eyes.putLong("sacramento" + cat6, value);
        value = new Random().nextInt(cat) + 1;
        eyes.putLong("sacramento" + cat4, value);
        value = new Random().nextInt(cat) + 1;
        eyes.putLong("sacramento" + lion, value);
        value = new Random().nextInt(cat) + 1;
        eyes.putLong("sacramento" + tiger3, value);
        value = new Random().nextInt(cat) + 1;
        eyes.putLong("sacramento" + tiger, value);
        value = new Random().nextInt(cat) + 1;
        eyes.putLong("sacramento" + dog5, value);
        value = new Random().nextInt(cat) + 1;
        eyes.putLong("sacramento" + dog, value);
        value = new Random().nextInt(cat) + 1;
        eyes.putLong("sacramento" + cat5, value);
        value = new Random().nextInt(cat) + 1;
        eyes.putLong("sacramento" + cow, value);
        value = new Random().nextInt(cat) + 1;
        eyes.putLong("sacramento" + tiger2, value);
        value = new Random().nextInt(cat) + 1;
        eyes.putLong("sacramento" + dog2, value);
        value = new Random().nextInt(cat) + 1;
        eyes.putLong("sacramento" + dog4, value);
        value = new Random().nextInt(cat) + 1;
        eyes.putLong("sacramento" + dog6, value);
        value = new Random().nextInt(cat) + 1;
        eyes.putLong("sacramento" + cat2, value);
        eyes.apply();
        shenzhen = 0;
        freeman = odors.getString("lasts", measuring);
        // nodded is read again from "precious" and serves as the fallback for "fixtures".
        nodded = odors.getString("precious", measuring);
        // The three network labels are reloaded on each call, so record labels must match these
        // stored strings exactly.
        charu = odors.getString("secondly", measuring);
        majordomo = odors.getString("pavilion", measuring);
        molly = Integer.parseInt(odors.getString("fixtures", nodded));
        sizing = odors.getString("wont", measuring);
        mortality = 0l;
        String ympin = odors.getString("messages", measuring);
        if (!ympin.equals(measuring))
        {
            mortality = odors.getLong("inbanathan", 0l);
        }
        if (mortality == 0)
        {
            saveDefaults(carnivores);
            mortality = patanjali;
        }
    }

    /**
     * Rerolls whether ads run, sets showErrors from the config, and then preloads from the first
     * of three placements that qualifies.
     */
    private static void applyConfig(Activity signs)
    {
        SharedPreferences waste = signs.getSharedPreferences("accidentslambert", 0);
        Gson arithmetic = new Gson();
        String toolkit = waste.getString("messages", measuring);
        // fromJson of an empty string gives null, so "messages" must already be stored by saveDefaults
        // or downloadConfig, or the field access below throws.
        Payload pomegranate = arithmetic.fromJson(toolkit, Payload.class);
        // walnut is 1 to 100. With mehdi 30, the values 1 to 30 keep ads on, a 30% chance per
        // call. mehdi 0 turns ads off, and 100 or more always keeps them on.
        int walnut = new Random().nextInt(100) + 1;
        if (walnut > pomegranate.mehdi)
        {
            adsEnabled = false;
        }
        else
        {
            adsEnabled = true;
        }
        String elderberry = waste.getString("conductor", measuring);
        if (pomegranate.plaques.equals(elderberry))
        {
            showErrors = true;
        }
        else
        {
            showErrors = false;
        }
        // The pairs passed to preload are "choose" with autograph11, "wonder" with autograph12 and
        // "neurology" with autograph13.
        String gooseberry = waste.getString("neurology", measuring);
        String ravi = waste.getString("wonder", measuring);
        String mexico = waste.getString("choose", measuring);
        // preload does nothing when adsEnabled was just set to false.
        preload(signs, mexico, pomegranate.autograph11, ravi,
                pomegranate.autograph12, gooseberry, pomegranate.autograph13, sandwich);

    }

    /**
     * Same fields as uploadDefaults, but stored locally as JSON under "messages" with version
     * "inbanathan" = patanjali, which applyConfig then reads.
     */
    private static void saveDefaults(Activity canada)
    {
        SharedPreferences republic = canada.getSharedPreferences("accidentslambert", 0);
        Payload crimea = new Payload();
        String romania = republic.getString("scare24", "");
        crimea.autograph24 = romania;
        String montenegro_value = republic.getString("harmonic", measuring);
        // parseLong throws on a missing numeric preference, as in uploadDefaults, so the numeric
        // keys must already be stored.
        crimea.vidyadhar = Long.parseLong(montenegro_value);
        String malta_autograph34 = republic.getString("scare34", "");
        crimea.autograph34 = malta_autograph34;
        String serbia_autograph33 = republic.getString("scare33", "");
        crimea.autograph33 = serbia_autograph33;
        String albania_percentage = republic.getString("office", measuring);
        crimea.mehdi = Long.parseLong(albania_percentage);
        String slovakia_autograph14 = republic.getString("scare14", "");
        crimea.autograph14 = slovakia_autograph14;
        String liechtenstein_plaques = republic.getString("actors", measuring);
        crimea.plaques = liechtenstein_plaques;
        String croatia_lost = republic.getString("rafting", measuring);
        crimea.lost = croatia_lost;
        String macedonia_autograph35 = republic.getString("scare35", "");
        crimea.autograph35 = macedonia_autograph35;
        String italy_theaters = republic.getString("except", measuring);
        crimea.theaters = Long.parseLong(italy_theaters);
        long germany_soleil = 0l;
        crimea.soleil = germany_soleil;
        String norway_autograph12 = republic.getString("scare12", "");
        crimea.autograph12 = norway_autograph12;
        String latvia_hedge = republic.getString("featuring", measuring);
        crimea.hedge = latvia_hedge;
        String france_autograph32 = republic.getString("scare32", "");
        crimea.autograph32 = france_autograph32;
        String hungary_autograph26 = republic.getString("scare26", "");
        crimea.autograph26 = hungary_autograph26;
        String estonia_autograph11 = republic.getString("scare11", "");
        crimea.autograph11 = estonia_autograph11;
        String portugal_autograph16 = republic.getString("scare16", "");
        crimea.autograph16 = portugal_autograph16;
        String lithuania_autograph36 = republic.getString("scare36", "");
        crimea.autograph36 = lithuania_autograph36;
        String romania_autograph21 = republic.getString("scare21", "");
        crimea.autograph21 = romania_autograph21;
        String spain_autograph23 = republic.getString("scare23", "");
        crimea.autograph23 = spain_autograph23;
        String albania_simulated = republic.getString("electron", measuring);
        crimea.simulated = Long.parseLong(albania_simulated);
        String russia_autograph22 = republic.getString("scare22", "");
        crimea.autograph22 = russia_autograph22;
        String singapore_autograph13 = republic.getString("scare13", "");
        crimea.autograph13 = singapore_autograph13;
        String china_autograph25 = republic.getString("scare25", "");
        crimea.autograph25 = china_autograph25;
        String korea_fitting = republic.getString("mining", measuring);
        crimea.fitting = korea_fitting;
        String japan_autograph15 = republic.getString("scare15", "");
        crimea.autograph15 = japan_autograph15;
        String australia_autograph31 = republic.getString("scare31", "");
        crimea.autograph31 = australia_autograph31;
        Gson modify = new Gson();
        String corporate = modify.toJson(crimea);
        SharedPreferences.Editor clean = republic.edit();
        // The version and the JSON are written in one edit, so the version check in initAds and
        // setUp sees them together.
        clean.putLong("inbanathan", patanjali);
        clean.putString("messages", corporate);
        clean.apply();
    }

    private static boolean isOnline(Activity kingfisher)
    {
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        ConnectivityManager toucan = (ConnectivityManager) kingfisher.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo blade = toucan.getActiveNetworkInfo();
        return blade != null && blade.isConnected();

    }

    /**
     * Returns the placement last passed to showLoaded, or null before any show.
     */
    public static String lastShownPlacement()
    {
        return shashanka;
    }

    /**
     * Returns today's click count for key, or 0 when none is stored.
     */
    private static long clicksToday(Activity comp, String  key)
    {
        SharedPreferences shared = comp.getSharedPreferences("accidentslambert", 0);
        String dateFormat = new Date(System.currentTimeMillis()).toString();
        if (dateFormat == null)
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        // Same per-day key scheme as impressionsToday, with prefix "rent". The click callbacks in load
        // raise this counter.
        return shared.getLong("rent" + dateFormat.replace("-", "") + key, 0);
    }
}
