/*
 * Downloads a list of AudioInfo entries one after another, each on its own background thread, and
 * adds each new one to the saved audio list. initDownload must run first, because it resets
 * countDownload and picks the list that iniciarDownloadAll reads. iniciarDownloadAll posts a
 * progress text and starts download for the current index. Each successful download increments the
 * counter and calls iniciarDownloadAll again, until the counter reaches the list size; that marks
 * everything as downloaded and calls the listener. Any failure discards the file and tells the
 * listener on the main thread, which ends the chain.
 */
package com.weldenix.audiosdotiringa.DONWNLOAD;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.weldenix.audiosdotiringa.APP;
import com.weldenix.audiosdotiringa.Abertura;
import com.weldenix.audiosdotiringa.listener.AudiosLoadedListener;
import com.weldenix.audiosdotiringa.AudioInfo;
import com.weldenix.audiosdotiringa.AudioItem2;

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
public class DOWNLOAD_FROM_SERVICE {
    private static List<AudioItem2> listAudios;
    private static List<AudioInfo> listAudiosPublish;
    private static List<AudioInfo> listAudiosPublishRECUPERACAO;
    /**
     * Index of the next entry to download, which is also the number of entries finished. Only
     * initDownload and each download's worker thread write it, one at a time along the chain.
     */
    private static int countDownload;

    public static void download(final long duration, final String urlAudio, final String desc, final Context context) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                URLConnection connection = null;
                InputStream inputStream = null;
                File souceFile = null;
                OutputStream outputStream = null;
                int dataLength = 0;
                try {
                    File downloadFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Especial Tiringa");
                    try {
                        downloadFolder.mkdirs();
                    } catch (Exception e) {

                    }
                    // Uses the same name rule and folder check as AudioDownload.
                    souceFile = resolveInFolder(downloadFolder, desc.replace("?","").concat(".mp3"));
                    // A file that is already present is not fetched again, so a rerun after an
                    // interrupted chain skips finished files and only checks their list entry.
                    if (!souceFile.exists()){
                        URL url = new URL(urlAudio);
                        connection = url.openConnection();
                        connection.connect();
                        inputStream = new BufferedInputStream(connection.getInputStream(), 8192);
                        outputStream = new FileOutputStream(souceFile);
                        byte[] bytes = new byte[1024];
                        while ((dataLength = inputStream.read(bytes)) != -1) {
                            outputStream.write(bytes, 0, dataLength);
                        }
                        outputStream.flush();
                        outputStream.close();
                        inputStream.close();
                    }

                    if (souceFile.exists()) {
                        try {
                            listAudios = APP.getSavedAudios(context);
                            // Entries are matched by name against the description. An audio that
                            // is already listed is not added twice, but the counter still
                            // advances.
                            boolean isNew = true;
                            for (AudioItem2 item : listAudios) {
                                if (item.getName().equals(desc)) {
                                    isNew = false;
                                    break;
                                }
                            }
                            if (isNew) {
                                // The list is saved only when something was added, with the newest
                                // entry first.
                                final AudioItem2 audioItem = new AudioItem2(desc, "a", souceFile.getPath(), "Duração ".concat(APP.formatDuration(duration)));
                                listAudios.add(0, audioItem);
                                APP.saveAudiosList(context, new Gson().toJson(listAudios));
                            }
                            countDownload++;
                            // Continues the chain from this worker thread. The next download gets
                            // a new executor and a new thread.
                            iniciarDownloadAll(APP.appContext);

                        } catch (Exception e) {
                            Log.d("LANXLANXLAN", "HOUVE UM ERRO FATAL " + e.getMessage());
                            // Ends the chain as the failures below do, so the listener is told.
                            throw e;
                        }
                    }
                } catch (Exception e) {
                    // A file whose download or saving failed is deleted, so a later run fetches it
                    // again instead of taking a partial file for a whole audio.
                    AudioDownload.discard(inputStream, outputStream, souceFile);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                AudiosLoadedListener instance = Abertura.instance;
                                if (instance != null) {
                                    instance.onLoadFinished();
                                }
                            }catch (Exception ex){

                            }

                        }
                    });
                }
            }
        });

        executorService.shutdown();
    }

    private static File resolveInFolder(File folder, String name) throws IOException {
        File file = new File(folder, name);
        String base = folder.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    private static void iniciarDownloadAll(final Context context) {
        // With three entries, the progress shows 0 de 3, 1 de 3 and 2 de 3 as each download
        // starts, and when the counter reaches 3 the else branch ends the chain. The text reads
        // countDownload when the post runs on the main thread, not when it is queued.
        if (countDownload < listAudiosPublish.size()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    TextView instance = Abertura.statusText;
                    if (instance != null) {
                        instance.setText("Foram adicionados novos áudios do Tiringa!"
                                .concat("\n\nAguarde um momento enquanto carregamos pra você... ")
                                .concat(String.valueOf(countDownload))
                                .concat(" de ")
                                .concat(String.valueOf(listAudiosPublish.size())));
                    }
                }
            });
            // The entry's file size is passed as the duration, its name as the URL and its path as
            // the description, which becomes both the file name and the list name.
            download(listAudiosPublish.get(countDownload).getFileSize(), listAudiosPublish.get(countDownload).getName(), listAudiosPublish.get(countDownload).getPath(), context);
        } else {
            // This branch is not posted, so when a download reaches it, it runs on that download's
            // worker thread. Downloaded-all is set only here, never when a failure ends the chain.
            APP.setDownloadedAll(APP.appContext, true);
            AudiosLoadedListener instance = Abertura.instance;
            if (instance != null) {
                instance.onLoadFinished();
            }
        }
    }


    public static void initDownload(List<AudioInfo> audios, List<AudioInfo> audios_recuperacao) {
        countDownload = 0;

        // A non-null recovery list takes precedence over audios. When it is null, audios must be
        // non-null, or size() below throws.
        if (audios_recuperacao != null){
            listAudiosPublish = audios_recuperacao;
        }else {
            listAudiosPublish = audios;
        }

        if (listAudiosPublish.size() > 0) {
            iniciarDownloadAll(APP.appContext);
        } else {
            // An empty list marks nothing as downloaded and only tells the listener, posted to the
            // main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AudiosLoadedListener instance = Abertura.instance;
                    if (instance != null) {
                        instance.onLoadFinished();
                    }
                }
            });
        }
    }
}
