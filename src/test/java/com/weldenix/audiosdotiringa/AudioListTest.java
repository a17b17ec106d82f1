/*
 * Exercises Principal's list through real row taps under Robolectric. Before each test, a saved
 * audio file is written under "Especial Tiringa" in the public Downloads folder, registered in the
 * saved list and counted as one new audio, and then the list opens, so row 0 carries a new badge.
 * Helpers read the chooser that Principal starts and add bare package entries to steer the
 * WhatsApp order.
 */
package com.weldenix.audiosdotiringa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/**
 * The list screen's jobs, from taps on Principal's rows. Row 0 is a saved audio, row 1 the first
 * bundled clip.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioListTest {
    private File savedFile;
    private Principal principal;

    @Before
    public void openList() throws Exception {
        Device.prepare();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Especial Tiringa");
        savedFile = new File(folder, "Baixado.mp3");
        Device.clipFile(savedFile, savedFile.getPath());
        Device.saveAudios(new AudioItem2("Baixado", "a", savedFile.getPath(), "Duração 00:01"));
        // This count of 1 is what the first-play test sees drop to 0.
        APP.updateNotificationCount(Device.app(), 1);
        principal = Device.openList();
    }

    @Test
    public void tapPlaysAClipAndSpinsTheAvatarThenASecondTapOrTheEndStopsIt() {
        AudioAdapter.AudioViewHolder row = Device.row(1);
        // Child 1 is the row's front layer; its translation shows how far the row is slid open.
        View front = row.swipeLayout.getChildAt(1);
        row.clickLayout.performClick();
        MediaPlayer player = AudioListFragment.mediaPlayer;
        // Playing slides the front left by the width of the layer behind it.
        Device.step(() -> front.getTranslationX() == -row.swipeLayout.getChildAt(0).getWidth());
        assertTrue(player.isPlaying());
        // Firing the prepared callback by hand is what starts the 1000 ms avatar spin.
        shadowOf(player).invokePreparedListener();
        assertEquals(1000, row.profileImage.getAnimation().getDuration());

        // A second tap on the playing row stops it and slides the front back.
        row.clickLayout.performClick();
        assertFalse(player.isPlaying());
        Device.step(() -> front.getTranslationX() == 0);

        row.clickLayout.performClick();
        Device.step(() -> front.getTranslationX() < 0);
        assertTrue(AudioListFragment.mediaPlayer.isPlaying());
        // Left alone, the clip ends and the row closes by itself.
        Device.step(() -> !AudioListFragment.mediaPlayer.isPlaying() && front.getTranslationX() == 0);

        // Another clip releases the player that it replaces.
        MediaPlayer replaced = AudioListFragment.mediaPlayer;
        Device.row(2).clickLayout.performClick();
        // END is the MediaPlayer state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(replaced).getState());
        assertTrue(AudioListFragment.mediaPlayer.isPlaying());
    }

    @Test
    public void nothingPlaysWithoutStoragePermission() {
        // With the permission denied, the tap asks for it and leaves the player as it was.
        shadowOf(Device.app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaPlayer before = AudioListFragment.mediaPlayer;
        Device.row(1).clickLayout.performClick();
        assertSame(before, AudioListFragment.mediaPlayer);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(principal).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void shareCopiesTheClipAndOffersItThroughAChooser() throws Exception {
        Device.row(1).itemView.findViewById(R.id.fabShare).performClick();
        // A bundled clip is first copied under its title to the external storage root.
        File copy = new File(Environment.getExternalStorageDirectory(), "você tá me achando com cara de qê.mp3");
        // Equal durations show that the copy holds the same audio as the raw resource.
        assertEquals(Device.durationMs(Device.app().getResources().openRawResource(R.raw.cara_de_q)),
                Device.durationMs(new java.io.FileInputStream(copy)));
        Intent send = sent();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/mp3", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stored audio_shared value equals the stream Uri's path.
        assertEquals(stream.getPath(), Principal.sharedAudioPrefs.getString("audio_shared", null));
        assertReceiverReads(copy, stream);

        Device.row(0).itemView.findViewById(R.id.fabShare).performClick();
        // A saved audio's stream serves the saved file's bytes.
        assertReceiverReads(savedFile, sent().getParcelableExtra(Intent.EXTRA_STREAM));

        // A copy that cannot be written is not shared.
        copy.delete();
        // A directory in the copy's place makes writing the copy fail.
        copy.mkdir();
        Device.row(1).itemView.findViewById(R.id.fabShare).performClick();
        // No chooser starts; only the failure toast appears.
        assertNull(shadowOf(principal).getNextStartedActivityForResult());
        assertEquals("Não foi possívelcompartilhar o áudio!", ShadowToast.getTextOfLatestToast());
    }

    /** The app that gets the stream opens it as any receiver does, through its content Uri. */
    private static void assertReceiverReads(File file, Uri stream) throws Exception {
        // A content Uri, not a file Uri, so the receiver reads through the content resolver.
        assertEquals("content", stream.getScheme());
        try (java.io.InputStream in = Device.app().getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void whatsappIsTriedInOrderThenAnyApp() {
        // With both installed, the plain WhatsApp package is chosen first.
        install("com.whatsapp.w4b");
        install("com.whatsapp");
        Device.row(1).itemView.findViewById(R.id.fab_Whatsapp).performClick();
        // The row shows its WhatsApp progress while the chooser is up.
        assertEquals(View.VISIBLE, Device.row(1).itemView.findViewById(R.id.progressWhatsapp).getVisibility());
        assertEquals("com.whatsapp", sent().getPackage());

        shadowOf(Device.app().getPackageManager()).deletePackage("com.whatsapp");
        Device.row(1).itemView.findViewById(R.id.fab_Whatsapp).performClick();
        assertEquals("com.whatsapp.w4b", sent().getPackage());

        shadowOf(Device.app().getPackageManager()).deletePackage("com.whatsapp.w4b");
        Device.row(1).itemView.findViewById(R.id.fab_Whatsapp).performClick();
        Intent send = sent();
        // With neither package installed, the chooser is open to any app, and the copy is still
        // written.
        assertNull(send.getPackage());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "você tá me achando com cara de qê.mp3").exists());
    }

    @Test
    public void requestRowMailsAndGetsItsButtonBackWhenTheChooserReturns() throws Exception {
        RecyclerView list = AudioListFragment.recyclerView;
        int last = list.getAdapter().getItemCount() - 1;
        // The request row is the last one; scrolling and idling lay it out so that its holder
        // exists.
        list.scrollToPosition(last);
        Device.idleFor(100);
        View row = list.findViewHolderForAdapterPosition(last).itemView;
        View button = row.findViewById(R.id.cbBtnSolicitar);
        button.performClick();
        assertEquals(View.INVISIBLE, button.getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.progressSolicitar).getVisibility());

        ShadowActivity.IntentForResult chooser = shadowOf(principal).getNextStartedActivityForResult();
        Intent email = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // The mailto selector limits the chooser to mail apps.
        assertEquals(Uri.parse("mailto:"), email.getSelector().getData());
        assertEquals("Solicitação de Mais Áudios do Tiringa!", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // A cancelled result still restores the button, through Principal's launcher.
        shadowOf(principal).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.progressSolicitar).getVisibility());
    }

    @Test
    public void menuSwitchesRowsBetweenTitlesAndNumbers() {
        // The default is titles, so one tap numbers the rows from 01.
        assertTrue(shadowOf(principal).clickMenuItem(R.id.menuLabels));
        Device.idleFor(100);
        assertEquals("Áudio 01", Device.row(0).titleText.getText().toString());
        assertEquals("Áudio 02", Device.row(1).titleText.getText().toString());

        shadowOf(principal).clickMenuItem(R.id.menuLabels);
        Device.idleFor(100);
        assertEquals("Baixado", Device.row(0).titleText.getText().toString());
    }

    @Test
    public void firstPlayOfANewAudioHidesItsBadgeAndCountsItHeard() {
        AudioAdapter.AudioViewHolder row = Device.row(0);
        assertEquals(View.VISIBLE, row.newBadge.getVisibility());
        row.clickLayout.performClick();
        // The first prepare of a new audio adds its title and a dash to the heard list and lowers
        // the count by one.
        shadowOf(AudioListFragment.mediaPlayer).invokePreparedListener();
        assertEquals(View.INVISIBLE, row.newBadge.getVisibility());
        assertEquals("Baixado-", APP.getSelectedAudios(Device.app()));
        assertEquals(0, Device.app().getSharedPreferences("SPF_APP", Context.MODE_PRIVATE).getInt("newAudios", -1));
    }

    @Test
    public void clipDurationsAreMeasuredOnceAndReadFromTheCacheLater() throws Exception {
        assertEquals("Duração 00:01", Device.row(1).timeText.getText().toString());
        // listA caches one AudioItem per bundled clip once the durations are measured.
        String cached = Device.app().getSharedPreferences("SPF_LIST_AUDIOS", Context.MODE_PRIVATE).getString("listA", null);
        assertEquals(AudioRepository.createDefaultList().size(), new Gson().fromJson(cached, AudioItem[].class).length);

        // The cache now holds one clip whose stored duration differs from the file's, so seeing
        // "Duração 09:09" shows the cache is read.
        Device.app().getSharedPreferences("SPF_LIST_AUDIOS", Context.MODE_PRIVATE).edit().putString("listA",
                new Gson().toJson(Collections.singletonList(new AudioItem("Só este", "a", R.raw.buchada, "Duração 09:09")))).commit();
        Device.openList();
        // 3 rows: the saved audio, the one cached clip and the request row at the end.
        assertEquals(3, AudioListFragment.recyclerView.getAdapter().getItemCount());
        assertEquals("Duração 09:09", Device.row(1).timeText.getText().toString());
    }

    private Intent sent() {
        // Each call consumes the next started activity, so it reads the chooser from the latest
        // tap.
        Intent chooser = shadowOf(principal).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send);
        return send;
    }

    private static void install(String packageName) {
        // A bare PackageInfo is enough for the package manager to report the package as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(Device.app().getPackageManager()).installPackage(info);
    }
}
