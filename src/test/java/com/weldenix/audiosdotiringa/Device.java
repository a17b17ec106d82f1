/*
 * Sets up the Robolectric phone that every test in this package uses, and gives those tests
 * helpers to drive it. prepare runs first in each test: it sets the time zone and storage, and
 * tells ShadowMediaPlayer how long each bundled clip lasts, measured from the clip's own WAV data.
 * clipFile does the same for a copy written to disk. saveAudios seeds the app's saved list, and
 * openList starts Principal and waits for its list. runUntil, step and idleFor move the main
 * looper forward; runUntil also waits in real time so that background threads can finish.
 */
package com.weldenix.audiosdotiringa;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * What a phone gives the app under Robolectric: the user's storage grant, media durations read
 * from the clips themselves, and time for the UI thread and background work to run.
 */
final class Device {
    private Device() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Grants storage and lets MediaPlayer open every bundled clip, on a phone set to a half-hour
     * time zone whose public folders lie in its shared storage. FileProvider keeps the first
     * storage root it sees, and each test has its own.
     */
    static void prepare() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The private static field name sCache is the only link to FileProvider's cache of roots.
        // If that name changes, getDeclaredField throws NoSuchFieldException and setup fails in
        // every test.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // ShadowMediaPlayer knows only the data sources registered with addMediaInfo. The key must
        // match the android.resource URI, built from the package name and the resource id, that
        // the app hands to MediaPlayer.
        for (AudioItem clip : AudioRepository.createDefaultList()) {
            int duration = durationMs(app().getResources().openRawResource(clip.getResId()));
            // The second MediaInfo argument is the preparation delay; 0 lets prepare finish at
            // once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app().getPackageName()
                    + "/" + clip.getResId()), new ShadowMediaPlayer.MediaInfo(duration, 0));
        }
    }

    /** A copy of a bundled clip (a 1 s WAV tone), which MediaPlayer may open under source. */
    static File clipFile(File file, String source) throws Exception {
        // mkdirs lets the copy go into folders that don't exist yet. REPLACE_EXISTING lets a test
        // write the same path twice without failing.
        file.getParentFile().mkdirs();
        Files.copy(app().getResources().openRawResource(R.raw.buchada), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The duration is read back from the copy, so the registered length always matches the
        // bytes that were written.
        int duration = durationMs(new FileInputStream(file));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(duration, 0));
        return file;
    }

    static int durationMs(InputStream in) throws Exception {
        try (AudioInputStream audio = AudioSystem.getAudioInputStream(new BufferedInputStream(in))) {
            // The frame count times 1000, divided by the frame rate, gives milliseconds, and the
            // cast truncates. For example, 44100 frames at 44100 frames per second give 1000.
            return (int) (audio.getFrameLength() * 1000 / audio.getFormat().getFrameRate());
        }
    }

    static void saveAudios(AudioItem2... audios) {
        // The items are stored as one Gson JSON array, in the same place the tests read back with
        // APP.getSavedAudios.
        APP.saveAudiosList(app(), new Gson().toJson(Arrays.asList(audios)));
    }

    /** Starts Principal and waits until its list is built and laid out. */
    static Principal openList() throws InterruptedException {
        Principal principal = Robolectric.buildActivity(Principal.class).setup().get();
        // A non-null adapter means the list has been built. The 100 ms idle that follows lets its
        // layout and animations run, so that row() finds the rows.
        runUntil(() -> AudioListFragment.recyclerView.getAdapter() != null);
        idleFor(100);
        return principal;
    }

    /** A row as the list binds it, whether or not it is on screen. */
    static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created and bound outside the layout, so rows below the screen can be read
        // too. Each call gives a new holder, not the one the list shows.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    static AudioAdapter.AudioViewHolder row(int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so rows off
        // screen come back null here.
        return (AudioAdapter.AudioViewHolder) AudioListFragment.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Runs the UI thread until the condition holds, giving background threads time; 10 s at most. */
    static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses the wall clock rather than the looper's clock, because background
        // threads run in real time.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The sleep hands time to background threads between passes, while their results wait
            // to be posted to the main looper.
            Thread.sleep(10);
        }
    }

    /** Runs the UI thread's tasks one at a time, its clock moving with them, until the condition holds. */
    static void step(BooleanSupplier condition) {
        // At most 1000 tasks run. The condition is checked again after the loop, because the loop
        // can also stop on that count.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("never came to pass");
        }
    }

    /** Lets the UI thread's clock run on, for animations and playback. */
    static void idleFor(long ms) {
        // The looper's fake clock moves on by ms, and every task that falls due in that time runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
