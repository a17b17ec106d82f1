/*
 * Checks how new audios reach the app: Abertura downloads the list published to Firestore, and
 * FirebaseService handles pushed messages and tokens. Each test publishes by writing a JSON list
 * to the document the app reads. The URLs point at WAV copies in the cache folder (file: URLs), at
 * a missing file, or at a local HttpServer. The test then builds the activity or service and waits
 * with Device.runUntil until Abertura starts its next screen or the saved list changes. Assertions
 * read the app's shared preferences, the shadow NotificationManager and AudioListFragment's static
 * fields.
 */
package com.weldenix.audiosdotiringa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.weldenix.audiosdotiringa.NOTIFY.Notifications.FirebaseService;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewAudiosTest {
    @Before
    public void prepare() throws Exception {
        Device.prepare();
    }

    @Test
    public void aberturaDownloadsThePublishedAudiosOneByOneThenListsThemFirst() throws Exception {
        publish(published("Primeiro", url("um.wav")), published("Segundo", url("dois.wav")));

        Abertura abertura = Robolectric.buildActivity(Abertura.class).setup().get();
        // The wait ends once Abertura has started its next screen, and the assertions below take
        // that as the end of the downloads.
        Device.runUntil(() -> shadowOf(abertura).peekNextStartedActivity() != null);

        // (?s) lets . match line breaks. Either count, "1 de 2" or "2 de 2", is accepted as the
        // text's ending.
        assertTrue(Abertura.statusText.getText().toString().matches("(?s).*\\.\\.\\. [12] de 2"));
        List<AudioItem2> saved = APP.getSavedAudios(Device.app());
        // The audio published second is saved first, so the saved list runs newest first. The file
        // is named .mp3 even though its source is a WAV.
        assertEquals(Arrays.asList("Segundo", "Primeiro"), Arrays.asList(saved.get(0).getName(), saved.get(1).getName()));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Especial Tiringa/Primeiro.mp3").getPath(), saved.get(1).getPath());
        assertTrue(new File(saved.get(1).getPath()).exists());
        assertTrue(APP.isDownloadedAll(Device.app()));

        Device.openList();
        // The conditional gives null if the first item is not an AudioItem2, so the check fails on
        // a plain mismatch instead of a ClassCastException.
        assertEquals("Segundo", AudioListFragment.listItems.get(0) instanceof AudioItem2
                ? ((AudioItem2) AudioListFragment.listItems.get(0)).getTitle() : null);

        // Until the downloaded-all flag is set, the whole list is fetched again, and no name twice.
        APP.setDownloadedAll(Device.app(), false);
        // This takes the first run's intent off Robolectric's list of started activities, which
        // all activities share. Without it, the wait below would end at once.
        shadowOf(abertura).getNextStartedActivity();
        Abertura again = Robolectric.buildActivity(Abertura.class).setup().get();
        Device.runUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        // Two entries, not four: fetching the whole list again adds no name twice.
        assertEquals(2, APP.getSavedAudios(Device.app()).size());
    }

    @Test
    public void anUnreadableUrlEndsTheDownloadAndStillGoesOn() throws Exception {
        // The file: URL points at a path that doesn't exist, so reading the first audio fails
        // before the good one is reached.
        publish(published("Quebrado", "file:/nowhere/quebrado.wav"), published("Bom", url("bom.wav")));

        Abertura abertura = Robolectric.buildActivity(Abertura.class).setup().get();
        Device.runUntil(() -> shadowOf(abertura).peekNextStartedActivity() != null);
        // Nothing is saved and the downloaded-all flag stays false, yet Abertura still goes on to
        // its next screen.
        assertTrue(APP.getSavedAudios(Device.app()).isEmpty());
        assertFalse(APP.isDownloadedAll(Device.app()));

        // A connection lost midway leaves no partial file to be taken for the whole audio later.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Port 0 above picks a free port. A response length of 0 means the body has no set length;
        // the handler then throws after 4096 bytes, so the client's read breaks off mid-body.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new byte[4096]);
            exchange.getResponseBody().flush();
            throw new IOException("connection lost");
        });
        server.start();
        // This clears the intent left by the first Abertura, for the same reason as in the test
        // above.
        shadowOf(abertura).getNextStartedActivity();
        publish(published("Cortado", "http://127.0.0.1:" + server.getAddress().getPort() + "/cortado.wav"));
        Abertura again = Robolectric.buildActivity(Abertura.class).setup().get();
        Device.runUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        // Stopping with delay 0 closes the server at once, since the download has already ended by
        // then.
        server.stop(0);
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Especial Tiringa/Cortado.mp3").exists());
        assertTrue(APP.getSavedAudios(Device.app()).isEmpty());
    }

    @Test
    public void aPushedAudioIsDownloadedNotifiedAndShownAtTheTopOfTheOpenList() throws Exception {
        Device.openList();
        // The 600 ms lets the banner settle, so the check sees its state before any push.
        Device.idleFor(600);
        assertEquals(View.INVISIBLE, AudioListFragment.newAudioBanner.getVisibility());

        // The message joins the markers audioname, linkaudio and duraudio with their values. A
        // duration of 2000 ms becomes "Duração 00:02" below.
        push("Novo Áudio do Tiringa!", "audioname" + "Empurrado" + "linkaudio" + url("push.wav") + "duraudio" + "2000");
        // The download runs off the UI thread, so the test waits in real time until the saved list
        // holds one audio.
        Device.runUntil(() -> APP.getSavedAudios(Device.app()).size() == 1);

        AudioItem2 item = APP.getSavedAudios(Device.app()).get(0);
        assertEquals("Empurrado", item.getTitle());
        assertEquals("Duração 00:02", item.getTime());
        // The newAudios counter in SPF_APP goes from 0 to 1 for this single push.
        assertEquals(1, Device.app().getSharedPreferences("SPF_APP", Context.MODE_PRIVATE).getInt("newAudios", 0));
        Notification notification = notifications().get(0);
        assertEquals("Novo Áudio do Tiringa!", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Empurrado", notification.extras.getString(Notification.EXTRA_TEXT));
        // The list's first item has the same class as the saved item, so the pushed audio shows in
        // the open list and not only in storage.
        assertSame(item.getClass(), AudioListFragment.listItems.get(0).getClass());
        assertEquals("Empurrado", ((AudioItem2) AudioListFragment.listItems.get(0)).getTitle());
        Device.idleFor(600);
        assertEquals(View.VISIBLE, AudioListFragment.newAudioBanner.getVisibility());
    }

    @Test
    public void aPlainMessageIsNotifiedAsItIsAndOneWithoutMessageIsNot() {
        push("Aviso", "Olá a todos");
        // With no message key, the service posts nothing, so only the first push gives a
        // notification.
        push("Sem texto", null);
        List<Notification> posted = notifications();
        assertEquals(1, posted.size());
        assertEquals("Olá a todos", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aNewPushTokenIsSaved() {
        // setupService creates the service and runs onCreate before the token callback is called
        // on it.
        Robolectric.setupService(FirebaseService.class).onNewToken("token-1");
        assertEquals("token-1", Device.app().getSharedPreferences("SPF_TOKEN", Context.MODE_PRIVATE).getString("token", null));
    }

    private static void push(String title, String message) {
        // Only the data map matters to the service here. The message key is left out when message
        // is null, rather than set to null.
        RemoteMessage.Builder builder = new RemoteMessage.Builder("app@push").addData("title", title);
        if (message != null) {
            builder.addData("message", message);
        }
        Robolectric.setupService(FirebaseService.class).onMessageReceived(builder.build());
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) Device.app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    private static String url(String name) throws Exception {
        // clipFile needs a source to register. These audios are read from their file: URI, so the
        // source string is never asked for.
        File file = Device.clipFile(new File(Device.app().getCacheDir(), name), "unused");
        return Uri.fromFile(file).toString();
    }

    /** As ActivityAdmin publishes one: name is the download URL, path the file name, size the duration. */
    private static AudioInfo published(String fileName, String url) {
        AudioInfo info = new AudioInfo();
        info.setName(url);
        info.setPath(fileName);
        info.setFileSize(1000);
        return info;
    }

    private static void publish(AudioInfo... audios) {
        // set replaces the whole document. Each publish therefore replaces the list from any
        // earlier call, and the field lista holds the list as a single JSON string.
        FirebaseFirestore.getInstance().collection("Audios do Tiringa A").document("Todos os Audios")
                .set(Collections.singletonMap("lista", new Gson().toJson(Arrays.asList(audios))));
    }
}
