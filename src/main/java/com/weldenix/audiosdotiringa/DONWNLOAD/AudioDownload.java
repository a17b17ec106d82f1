/*
 * Downloads one audio file from a URL into a public Downloads subfolder on a background thread,
 * then, on the main thread, records it in the saved audio list and updates any open list screen.
 * baixarAudios copies the stream into a file named after the description and, on success, hands
 * that file to finishProcess. On failure, discard removes the partial file and finishProcess gets
 * null, which does nothing. finishProcess either replaces an entry with the same name or puts a
 * new one at the front, and only new entries can raise a notification and reach updateListAudios,
 * which edits AudioListFragment's static list and view.
 */
package com.weldenix.audiosdotiringa.DONWNLOAD;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.annotation.Keep;

import com.weldenix.audiosdotiringa.APP;
import com.weldenix.audiosdotiringa.NOTIFY.Notifications.FirebaseService;
import com.weldenix.audiosdotiringa.NOTIFY.Notifications.TRATAMENT.TRATAR_NOTIFY;
import com.weldenix.audiosdotiringa.R;
import com.weldenix.audiosdotiringa.AudioListFragment;
import com.weldenix.audiosdotiringa.AudioItem2;
import com.weldenix.audiosdotiringa.FooterItem;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Keep
public class AudioDownload {
    /**
     * Shared by all calls: each baixarAudios call overwrites it, and finishProcess reads it later
     * on the main thread, so it holds whatever the most recent call set. When true, finishProcess
     * does not save the list.
     */
    private static boolean isSaveInListP;
    public static String tag = "100";
    public static String tig = "11";

    public static void baixarAudios(Context context, final String urlAudio, final String desc, final long duration, boolean isSaveInListP) {
        AudioDownload.isSaveInListP = isSaveInListP;
        // Each call gets a new single-thread executor. shutdown below still lets the submitted
        // task run to the end, and then the thread stops.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.submit(new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = null;
                OutputStream outputStream = null;
                File souceFile = null;
                try {
                    URL url = new URL(urlAudio);
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    inputStream = new BufferedInputStream(connection.getInputStream(), 8192);
                    File downloadFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Especial Tiringa");

                    // A failing mkdirs is ignored. If the folder still does not exist, opening the
                    // output file fails and the outer catch discards the download.
                    try {
                        if (!downloadFolder.exists()){
                            downloadFolder.mkdirs();
                        }
                    }catch (Exception e){

                    }

                    // The name is the description with every '?' removed plus .mp3, so 'Quem é?'
                    // becomes 'Quem é.mp3'. An existing file with that name is overwritten.
                    souceFile = resolveInFolder(downloadFolder, desc.replace("?","").concat(".mp3"));
                    outputStream = new FileOutputStream(souceFile);
                    byte[] bytes = new byte[1024];
                    int dataLength;
                    // read returns -1 only at the end of the stream, and each pass writes only the
                    // dataLength bytes actually read, which can be fewer than 1024.
                    while ((dataLength = inputStream.read(bytes)) != -1) {
                        outputStream.write(bytes, 0, dataLength);
                    }
                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();

                    finishProcess(souceFile, context, desc, duration);
                } catch (Exception e) {
                    // Every failure ends here, including a network error or a name rejected by
                    // resolveInFolder. finishProcess with a null file returns without touching the
                    // list.
                    discard(inputStream, outputStream, souceFile);
                    finishProcess(null, context, null, 0);
                }
            }
        });
        executor.shutdown();
    }

    /**
     * Closes a failed download's streams and deletes its file, so a partial file is never taken for
     * a whole audio. A stream is null when the failure came before it was opened.
     */
    static void discard(InputStream inputStream, OutputStream outputStream, File file) {
        try {
            if (outputStream != null) {
                outputStream.close();
                file.delete();
            }
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Rejects names whose canonical path leaves the folder; for example, a description of '../x'
     * resolves outside the folder and throws IOException. The trailing separator in base stops a
     * sibling folder whose name starts with the same text from passing the prefix check.
     */
    private static File resolveInFolder(File folder, String name) throws IOException {
        File file = new File(folder, name);
        String base = folder.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    /**
     * Does nothing unless the file exists. The work is posted to the main looper because
     * updateListAudios changes the RecyclerView and its adapter, and that has to happen on the
     * main thread.
     */
    private static void finishProcess(final File souceFile, final Context context, final String nomeAudio, final long duration) {
        if (souceFile != null && souceFile.exists()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                        final List<AudioItem2> listAudios = APP.getSavedAudios(context);
                        try {
                            final AudioItem2 audioItem = new AudioItem2(nomeAudio, "a", souceFile.getPath(), "Duração ".concat(APP.formatDuration(duration)));
                            if (listAudios.size() != 0) {
                                boolean isContains = false;
                                int posicao = 0;
                                // posicao counts the entries before the first one with the same
                                // name. With saved names A, B and C and a new B, the loop stops at
                                // 1 and set(1) replaces that entry, so it keeps its place and no
                                // notification is raised.
                                for (AudioItem2 item : listAudios) {
                                    if (item.getName().equals(audioItem.getName())) {
                                        isContains = true;
                                        break;
                                    } else {
                                        posicao++;
                                    }
                                }
                                if (isContains) {
                                    listAudios.set(posicao, audioItem);
                                } else {
                                    // A new name goes to the front. The notification steps have
                                    // their own try so that a failure there still lets the list be
                                    // saved below. The count, the notification and the screen
                                    // update all need TITLE_DESC to be non-null, and the
                                    // notification itself is shown only when ads are disabled.
                                    listAudios.add(0,audioItem);

                                    try {
                                        TRATAR_NOTIFY.bitmapToNotify = BitmapFactory.decodeResource(context.getResources(), R.drawable.images);
                                        if (TRATAR_NOTIFY.TITLE_DESC != null){
                                            APP.updateNotificationCount(context, 1);
                                            if (!APP.adsEnabled){
                                                FirebaseService.showNotifyAavatar(context, TRATAR_NOTIFY.TITLE_DESC[0], TRATAR_NOTIFY.TITLE_DESC[1]);
                                            }
                                            updateListAudios(audioItem);
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            } else {
                                // With an empty list, adding at the end is the same as adding at
                                // the front, and the same notification steps follow.
                                listAudios.add(audioItem);

                                try {
                                    TRATAR_NOTIFY.bitmapToNotify = BitmapFactory.decodeResource(context.getResources(), R.drawable.images);
                                    if (TRATAR_NOTIFY.TITLE_DESC != null){
                                        APP.updateNotificationCount(context, 1);
                                        if (!APP.adsEnabled){
                                            FirebaseService.showNotifyAavatar(context, TRATAR_NOTIFY.TITLE_DESC[0], TRATAR_NOTIFY.TITLE_DESC[1]);
                                        }
                                        updateListAudios(audioItem);
                                    }
                                } catch (Exception e) {

                                }
                            }

                            // Saves the whole list as JSON through Gson, unless the latest caller
                            // set isSaveInListP to true.
                            if (!isSaveInListP){
                                APP.saveAudiosList(context, new Gson().toJson(listAudios));
                            }
                        } catch (Exception e) {
                            Log.d("LANXLANXLAN", "ERRO NO 179: " + e.getMessage());
                        }
                }
            });
        }
    }

    /**
     * Acts only when the fragment's static list, RecyclerView and adapter all exist. Otherwise the
     * list saved by finishProcess is the only record of the new audio.
     */
    private static void updateListAudios(AudioItem2 audio){
        if (AudioListFragment.listItems != null){
            if (AudioListFragment.recyclerView != null){
                if (AudioListFragment.recyclerView.getAdapter() != null){
                    AudioListFragment.startedPosition = -10;
                    AudioListFragment.listItems.add(0, audio);
                    // With a single element, positionAntes is -1 and get throws; the catch below
                    // ignores it and the list stays as it is.
                    int position = AudioListFragment.listItems.size()-1;
                    int positionAntes= AudioListFragment.listItems.size()-2;
                    try {
                        // Drop the trailing footer when two footers end up last
                        if (
                                AudioListFragment.listItems.get(position) instanceof FooterItem
                                && AudioListFragment.listItems.get(positionAntes) instanceof FooterItem) {
                            AudioListFragment.listItems.remove(AudioListFragment.listItems.size() - 1);
                        }
                    }catch (Exception e){

                    }

                    try {
                        AudioListFragment.recyclerView.getAdapter().notifyItemInserted(0);
                    }catch (Exception e){

                    }

                    // The banner animator is started instead of scrolling only when layoutManager,
                    // the animator and the banner all exist and the banner is not yet visible. In
                    // every other case the list scrolls smoothly to the new item at the top.
                    if (AudioListFragment.layoutManager != null){
                        if (AudioListFragment.bannerShowAnimator != null){
                            if (AudioListFragment.newAudioBanner != null) {
                                if (AudioListFragment.newAudioBanner.getVisibility() != View.VISIBLE) {
                                    AudioListFragment.bannerShowAnimator.start();
                                }else {
                                    AudioListFragment.recyclerView.smoothScrollToPosition(0);
                                }
                            }else {
                                AudioListFragment.recyclerView.smoothScrollToPosition(0);
                            }
                        }else {
                            AudioListFragment.recyclerView.smoothScrollToPosition(0);
                        }
                    }else {
                        AudioListFragment.recyclerView.smoothScrollToPosition(0);
                    }
                }
            }
        }
    }
}
