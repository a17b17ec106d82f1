/*
 * Keeps app-wide state in static fields set once per process, and wraps the SPF_APP preferences
 * that the screens share. Every accessor opens the preferences from the context it is handed, so
 * any activity can call it. Writes use apply, which updates memory at once and disk later, so a
 * read right after a write already sees the new value. The saved-audio list goes through Gson as
 * JSON both ways; the other keys are plain values with defaults for a fresh install.
 */
package com.weldenix.audiosdotiringa;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weldenix.audiosdotiringa.MONITORAMENT_APP.StatusApp;
import com.weldenix.audiosdotiringa.NOTIFY.Notifications.FirebaseService;

import java.util.ArrayList;
import java.util.List;

import ads.InterstitialAd;

/**
 * The application: keeps the saved audios, the titles already heard, the new-audio count and the
 * downloaded-all flag in SharedPreferences.
 */
public class APP extends Application {
    /**
     * Set first thing in onCreate, so it is null only before the Application has started.
     */
    public static Context appContext;
    public static Typeface lightFont;
    public static boolean adsEnabled;
    public static boolean privacyAccepted;
    public static InterstitialAd interstitialAd;

    private static final String PREFS = "SPF_APP";

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        registerActivityLifecycleCallbacks(new StatusApp());
        // Application.onCreate runs before any activity or service starts, so FirebaseService has
        // its token preferences from the start.
        FirebaseService.Companion.setSharePreference(getSharedPreferences("SPF_TOKEN", MODE_PRIVATE));
        lightFont = Typeface.create("sans-serif-light", Typeface.NORMAL);
    }

    /**
     * A duration in ms as minutes and seconds, whatever the time zone: 83000 gives "01:23", and an
     * hour or more keeps counting minutes, 3723000 gives "62:03".
     */
    public static String formatDuration(long ms) {
        // Integer division drops the leftover milliseconds: 83999 still gives "01:23".
        return String.format("%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    public static void initAds(Context context) {
        interstitialAd = InterstitialAd.load(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * A new list on each call, so callers may change it before saving it back.
     */
    public static List<AudioItem2> getSavedAudios(Context context) {
        // null when no list has been saved yet.
        String json = prefs(context).getString("audios", null);
        if (json == null) {
            return new ArrayList<>();
        }
        // The type token carries the element type, so Gson builds AudioItem2 objects instead of
        // maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<AudioItem2>>() {}.getType());
    }

    public static void saveAudiosList(Context context, String json) {
        // Stored as given: it must be a JSON array of AudioItem2, or getSavedAudios cannot read it
        // back.
        prefs(context).edit().putString("audios", json).apply();
    }

    public static String getSelectedAudios(Context context) {
        // Titles already heard, each followed by a dash, as in "Baixado-"; empty when none has
        // been heard.
        return prefs(context).getString("selected", "");
    }

    public static void saveSelectedAudios(Context context, StringBuilder titles) {
        prefs(context).edit().putString("selected", titles.toString()).apply();
    }

    public static void updateNotificationCount(Context context, int delta) {
        SharedPreferences prefs = prefs(context);
        // Adds to the stored count, starting from 0, so a delta of -1 on a count of 1 leaves 0.
        prefs.edit().putInt("newAudios", prefs.getInt("newAudios", 0) + delta).apply();
    }

    public static void setDownloadedAll(Context context, boolean downloadedAll) {
        prefs(context).edit().putBoolean("downloadedAll", downloadedAll).apply();
    }

    public static boolean isDownloadedAll(Context context) {
        // False until it is set, so a fresh install fetches the whole published list.
        return prefs(context).getBoolean("downloadedAll", false);
    }
}
