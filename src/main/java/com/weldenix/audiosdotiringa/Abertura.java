/*
 * Runs at launch. It reads the published list from Firestore, keeps only the entries whose path is
 * not among the saved audios' names, and hands them to DOWNLOAD_FROM_SERVICE. A failed read, a
 * missing field or an empty list goes straight to Principal. The screen puts itself and its status
 * TextView in static fields, which keep them until the next Abertura replaces them. onLoadFinished
 * is the signal to move on.
 */
package com.weldenix.audiosdotiringa;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weldenix.audiosdotiringa.DONWNLOAD.DOWNLOAD_FROM_SERVICE;
import com.weldenix.audiosdotiringa.listener.AudiosLoadedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Opening screen: shows the app image, downloads the audios published since the last start and
 * then opens Principal.
 */
public class Abertura extends AppCompatActivity implements AudiosLoadedListener {
    public static Abertura instance;
    public static TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abertura);
        instance = this;
        statusText = findViewById(R.id.statusText);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.aberturaImage, ImageFragment.newInstance(0))
                .commit();

        // The same document that ActivityAdmin writes: "lista" holds the published list as JSON.
        FirebaseFirestore.getInstance()
                .collection("Audios do Tiringa A")
                .document("Todos os Audios")
                .get()
                .addOnCompleteListener(task -> {
                    // A failed task and a missing "lista" both end up as null here.
                    String json = task.isSuccessful() ? (String) task.getResult().get("lista") : null;
                    if (json == null || json.isEmpty()) {
                        onLoadFinished();
                        return;
                    }
                    List<AudioInfo> published = new Gson().fromJson(json, new TypeToken<List<AudioInfo>>() {}.getType());
                    // getPath is the file name under which an audio is saved.
                    List<String> saved = new ArrayList<>();
                    for (AudioItem2 item : APP.getSavedAudios(this)) {
                        saved.add(item.getName());
                    }
                    List<AudioInfo> newAudios = new ArrayList<>();
                    for (AudioInfo info : published) {
                        // Example: saved names ["A.mp3"] against published paths ["A.mp3",
                        // "B.mp3"] passes on only B.mp3.
                        if (!saved.contains(info.getPath())) {
                            newAudios.add(info);
                        }
                    }
                    // Until one whole download has finished, the whole list is fetched again.
                    DOWNLOAD_FROM_SERVICE.initDownload(newAudios, APP.isDownloadedAll(this) ? null : published);
                });
    }

    /**
     * May be called from a download thread, so the switch to Principal is posted to the UI thread.
     */
    @Override
    public void onLoadFinished() {
        // finish takes the opening screen off the back stack, so Back from Principal does not
        // return to it.
        runOnUiThread(() -> {
            startActivity(new Intent(this, Principal.class));
            finish();
        });
    }
}
