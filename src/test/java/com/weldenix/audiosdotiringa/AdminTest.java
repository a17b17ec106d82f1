/*
 * Drives ActivityAdmin under Robolectric against a local HTTP server that records push posts. The
 * class hook starts that server and points Retrofitinstance at it before any test can touch the
 * api. Each test starts from Device.prepare and an empty received queue, then works through
 * helpers: open builds the screen and waits for its add button, pick feeds a file through the
 * picker result, and stored reads back the "lista" JSON.
 */
package com.weldenix.audiosdotiringa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;
import com.weldenix.audiosdotiringa.NOTIFY.ActivityAdmin;
import com.weldenix.audiosdotiringa.NOTIFY.Notifications.NotificarUsers;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import push.PushSendServer;

@RunWith(RobolectricTestRunner.class)
public class AdminTest {
    private static HttpServer pushServer;
    private ActivityAdmin admin;

    @BeforeClass
    public static void startPushServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the server's address.
        pushServer = PushSendServer.start(0);
        // Set before any use of Retrofitinstance.api, whose lazy client reads it once; a Retrofit
        // base URL must end with a slash.
        System.setProperty("push.baseUrl", "http://127.0.0.1:" + pushServer.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopPushServer() {
        pushServer.stop(0);
    }

    @Before
    public void prepare() throws Exception {
        Device.prepare();
        // received is static and shared by all tests, so leftovers from one test would be polled
        // by the next.
        PushSendServer.received.clear();
    }

    @Test
    public void loadShowsTheStoredAudiosOrSaysThereAreNone() throws Exception {
        open();
        // With nothing published, the screen toasts the stored count, 0.
        assertEquals("NÃO TEM AUDIOS SALVOS: 0", ShadowToast.getTextOfLatestToast());

        // 83000 ms goes in as the file size and is shown as "01:23".
        publish(info("Antigo.mp3", "file:/antigo", 83000));
        open();
        assertEquals("Antigo.mp3", rowText(0, R.id.adminAudioName));
        assertEquals("01:23", rowText(0, R.id.adminAudioDuration));
    }

    @Test
    public void aPickedAudioOpensTheSheetAndPlays() throws Exception {
        open();
        BottomSheetDialog sheet = pick("gravacao.wav");
        assertEquals("gravacao.wav", ((EditText) sheet.findViewById(R.id.lbl1)).getText().toString());
        Button play = sheet.findViewById(R.id.carbonBtnReproduzir);
        play.performClick();
        // Playing swaps in the stop label; step advances until playback ends and the play label is
        // back.
        assertEquals("Parar Reprodução", play.getText().toString());
        Device.step(() -> "Reproduzir Áudio".equals(play.getText().toString()));

        ShadowActivity.IntentForResult picker = picker();
        // A result without data is refused with a toast.
        shadowOf(admin).receiveResult(picker.intent, Activity.RESULT_OK, new Intent());
        assertEquals("Áudio Inválido!", ShadowToast.getTextOfLatestToast());

        // A file that the player cannot open is refused when played.
        File broken = new File(Device.app().getCacheDir(), "quebrado.mp3");
        // Sixteen zero bytes hold no audio, so the sheet opens but playing is refused.
        Files.write(broken.toPath(), new byte[16]);
        shadowOf(admin).receiveResult(picker().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(broken)));
        Button playBroken = ShadowDialog.getLatestDialog().findViewById(R.id.carbonBtnReproduzir);
        // Clearing toasts first means the refusal seen next comes from this click.
        ShadowToast.reset();
        playBroken.performClick();
        assertEquals("Áudio Inválido!", ShadowToast.getTextOfLatestToast());
        assertEquals("Reproduzir Áudio", playBroken.getText().toString());
    }

    @Test
    public void postUploadsThePlayedAudioPutsItFirstAndNotifiesTheTopic() throws Exception {
        publish(info("Antigo.mp3", "file:/antigo", 83000));
        open();
        BottomSheetDialog sheet = pick("gravacao.wav");
        View post = sheet.findViewById(R.id.carbonBtnPostar);
        post.performClick();
        // Post before any play is refused, and the stored list keeps its single entry.
        assertEquals("Reproduza o áudio para obter a duração!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored().size());

        Button play = sheet.findViewById(R.id.carbonBtnReproduzir);
        play.performClick();
        Device.step(() -> "Reproduzir Áudio".equals(play.getText().toString()));
        ((EditText) sheet.findViewById(R.id.lbl1)).setText("Novo.mp3");
        post.performClick();
        // The sheet closing marks the end of the post, so the checks below see its result.
        Device.runUntil(() -> !sheet.isShowing());

        List<AudioInfo> stored = stored();
        assertEquals("Novo.mp3", stored.get(0).getPath());
        // The played clip measured 1000 ms, kept in the file-size field.
        assertEquals(1000, stored.get(0).getFileSize());
        assertEquals("Antigo.mp3", stored.get(1).getPath());
        // The name field holds the upload's file Uri, so its size is compared with the picked
        // file's.
        File uploaded = new File(Uri.parse(stored.get(0).getName()).getPath());
        assertEquals(Files.size(new File(Device.app().getCacheDir(), "gravacao.wav").toPath()), Files.size(uploaded.toPath()));
        // Gives the list time to reload before its first row is read.
        Device.idleFor(500);
        assertEquals("Novo.mp3", rowText(0, R.id.adminAudioName));

        // The next audio needs its own duration, not the one played before.
        BottomSheetDialog next = pick("outro.wav");
        ShadowToast.reset();
        next.findViewById(R.id.carbonBtnPostar).performClick();
        assertEquals("Reproduza o áudio para obter a duração!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, stored().size());

        // Waits up to 10 s for the push the post sent. The message packs name, link and duration
        // in the form TRATAR_NOTIFY matches.
        JsonObject sent = new Gson().fromJson(PushSendServer.received.poll(10, TimeUnit.SECONDS), JsonObject.class);
        assertEquals("/topics/nadt", sent.get("to").getAsString());
        assertEquals("Novo Áudio do Tiringa!", sent.getAsJsonObject("data").get("title").getAsString());
        assertEquals("audionameNovo.mp3linkaudio" + stored.get(0).getName() + "duraudio1000",
                sent.getAsJsonObject("data").get("message").getAsString());
    }

    @Test
    public void sendPostsThePushNotificationUnlessTitleOrTextIsEmpty() throws Exception {
        // An empty title sends nothing, so the first post received must come from the second call.
        NotificarUsers.sendNotifyUsers("", "Texto", "/topics/nadt");
        NotificarUsers.sendNotifyUsers("Título", "Texto", "/topics/nadt");
        JsonObject sent = new Gson().fromJson(PushSendServer.received.poll(10, TimeUnit.SECONDS), JsonObject.class);
        assertEquals("Título", sent.getAsJsonObject("data").get("title").getAsString());
        assertEquals("Texto", sent.getAsJsonObject("data").get("message").getAsString());
        NotificarUsers.sendNotifyUsers("Título", "", "/topics/nadt");
        // A one-second wait with nothing arriving shows that an empty text is not sent either.
        assertNull(PushSendServer.received.poll(1, TimeUnit.SECONDS));
    }

    private void open() throws InterruptedException {
        admin = Robolectric.buildActivity(ActivityAdmin.class).setup().get();
        // Waiting for the add button and then idling gives the screen time to load before any row
        // is read.
        Device.runUntil(() -> admin.findViewById(R.id.fabAddAudio).getVisibility() == View.VISIBLE);
        Device.idleFor(100);
    }

    private ShadowActivity.IntentForResult picker() {
        admin.findViewById(R.id.fabAddAudio).performClick();
        // Taking the next started activity also consumes it, so each picker call needs its own
        // click.
        ShadowActivity.IntentForResult picker = shadowOf(admin).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("audio/mp3", picker.intent.getType());
        return picker;
    }

    private BottomSheetDialog pick(String fileName) throws Exception {
        File file = new File(Device.app().getCacheDir(), fileName);
        Device.clipFile(file, Uri.fromFile(file).toString());
        // Delivers the file's Uri as the picker's answer, which opens the sheet.
        shadowOf(admin).receiveResult(picker().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertFalse(sheet == null || !sheet.isShowing());
        return sheet;
    }

    private String rowText(int position, int id) {
        RecyclerView list = admin.findViewById(R.id.rcAllAudiosAdded);
        // Works only for rows that are laid out, since only they have holders.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static AudioInfo info(String fileName, String url, long durationMs) {
        AudioInfo info = new AudioInfo();
        // Fills AudioInfo the way the admin screen does: file name in path, link in name, duration
        // in ms as file size.
        info.setPath(fileName);
        info.setName(url);
        info.setFileSize(durationMs);
        return info;
    }

    private static void publish(AudioInfo info) {
        // set replaces the whole document, so it then holds only this one entry.
        FirebaseFirestore.getInstance().collection("Audios do Tiringa A").document("Todos os Audios")
                .set(Collections.singletonMap("lista", new Gson().toJson(Collections.singletonList(info))));
    }

    private static List<AudioInfo> stored() throws InterruptedException {
        // A one-element array, because a lambda can capture only effectively final locals;
        // runUntil polls until the listener fills it.
        String[] json = {null};
        FirebaseFirestore.getInstance().collection("Audios do Tiringa A").document("Todos os Audios").get()
                .addOnSuccessListener(snapshot -> json[0] = (String) snapshot.get("lista"));
        Device.runUntil(() -> json[0] != null);
        return new Gson().fromJson(json[0], new TypeToken<List<AudioInfo>>() {}.getType());
    }
}
