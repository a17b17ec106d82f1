/*
 * Admin screen that lists published audios, which are stored as one JSON string in a single
 * Firestore document, and lets the user add new ones. onCreate registers the picker callback,
 * wires the add button and starts the load. The add button stays hidden until the load has
 * succeeded and been handled on the main thread. Picking an audio opens a bottom sheet where the
 * audio must be played so its duration is known. Posting then uploads the file to Storage, fetches
 * its download URL, prepends an entry to audioList, rewrites the whole list to the document,
 * refreshes the recycler and sends a topic notification. audioList and audioDuration are shared by
 * all these asynchronous callbacks.
 */
package com.weldenix.audiosdotiringa.NOTIFY;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weldenix.audiosdotiringa.AudioInfo;
import com.weldenix.audiosdotiringa.NOTIFY.Notifications.NotificarUsers;
import com.weldenix.audiosdotiringa.R;
import com.weldenix.audiosdotiringa.adapters.AudioListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ActivityAdmin extends AppCompatActivity {

    FloatingActionButton fabAddAudio;
    RecyclerView audioRecycler;

    /**
     * Assigned on each onCreate; the add button launches it to open the system picker.
     */
    public static ActivityResultLauncher<Intent> audioPicker;

    /**
     * Kept newest first: it is replaced by the parsed stored list on load, then each post inserts
     * at index 0 and writes the whole list back to Firestore.
     */
    List<AudioInfo> audioList;

    /**
     * Future of the background load submission, checked and cancelled on back press and on
     * destroy.
     */
    Future<?> loadTask;

    /**
     * Playback length in milliseconds from MediaPlayer.getDuration. 0 means not known yet, and
     * posting is refused while it is 0. onCreate and each picked audio reset it.
     */
    long audioDuration;

    /**
     * These prefixes are concatenated with no separators into the notification body; for name
     * x.mp3, link L and duration 5000 the body is audionamex.mp3linkaudioLduraudio5000.
     */
    String audioNameKey = "audioname";
    String linkKey = "linkaudio";
    String durationKey = "duraudio";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_admin);

        audioDuration = 0;

        audioList = new ArrayList<>();

        // Registered here during creation because result launchers must be registered before the
        // activity is started.
        audioPicker = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                (ActivityResult result) -> {
                    // Only an OK result is handled; a cancelled pick does nothing.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // obter o URI do audio
                        try {
                            Intent data = result.getData();

                            // If the result carries no Intent, this call throws, and the catch at
                            // the end shows the message as a toast.
                            Uri audioUri = data.getData();

                            //see se o audio eh nulo
                            if (audioUri == null) {
                                Toast.makeText(ActivityAdmin.this, "Áudio Inválido!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Cleared per pick so a duration left over from an earlier sheet
                            // cannot let this audio be posted without being played.
                            audioDuration = 0;

                            BottomSheetDialog bottomSheet = new BottomSheetDialog(ActivityAdmin.this,
                                    R.style.CustomDialog);

                            // inflate da layout
                            View bottomSheetView = LayoutInflater.from(ActivityAdmin.this)
                                    .inflate(R.layout.dialog_publish_audio,
                                            null);

                            //configuracao da layout
                            carbon.widget.EditText lblNomeAudio = bottomSheetView.findViewById(R.id.lbl1);
                            // Prefilled with the URI's last path segment; whatever text is here
                            // becomes the Storage object name and the first value of the
                            // notification body.
                            lblNomeAudio.setText(audioUri.getLastPathSegment());

                            carbon.widget.Button btnReproduzir = bottomSheetView.findViewById(R.id.carbonBtnReproduzir);

                            // A one-element array, because the click and dismiss lambdas need to
                            // replace the player and lambdas may only capture effectively final
                            // locals.
                            MediaPlayer[] audioPlayer = {null};

                            btnReproduzir.setOnClickListener(v -> {

                                //SE ESTIVER TOCANDO, ENTAO
                                if (audioPlayer[0] != null && audioPlayer[0].isPlaying()) {

                                    //PARAR A MANYS
                                    audioPlayer[0].stop();
                                    // After stop and reset the player no longer reports playing,
                                    // so the next tap takes the else branch, which releases it and
                                    // creates a fresh one.
                                    audioPlayer[0].reset();
                                    btnReproduzir.setText("Reproduzir Áudio");

                                } else {

                                    //SENAO, EH PRA COMECAR A REPRODUCAO
                                    btnReproduzir.setText("Parar Reprodução");

                                    // INICIAR O PLAYER, releasing the one played before
                                    if (audioPlayer[0] != null) {
                                        audioPlayer[0].release();
                                    }
                                    // MediaPlayer.create returns an already prepared player, or
                                    // null when the URI cannot be played.
                                    audioPlayer[0] = MediaPlayer.create(ActivityAdmin.this, audioUri);

                                    // create answers null for a file that cannot be played.
                                    if (audioPlayer[0] == null) {
                                        btnReproduzir.setText("Reproduzir Áudio");
                                        Toast.makeText(ActivityAdmin.this, "Áudio Inválido!", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    // create answers a prepared player, so its duration is known
                                    // now; the audio has to be played before it can be posted.
                                    audioDuration = audioPlayer[0].getDuration();
                                    audioPlayer[0].setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer mediaPlayer) {
                                            audioDuration = mediaPlayer.getDuration();
                                        }
                                    });

                                    //liga o evento de fim da reproducao.
                                    audioPlayer[0].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mediaPlayer) {

                                            // The player is kept after completion, not released;
                                            // it is freed on the next play tap or when the sheet
                                            // closes.
                                            audioDuration = mediaPlayer.getDuration();
                                            btnReproduzir.setText("Reproduzir Áudio");

                                        }
                                    });

                                    //comeca a tocar
                                    audioPlayer[0].start();

                                }

                            });

                            //btn de postar
                            carbon.widget.Button btnPostar = bottomSheetView.findViewById(R.id.carbonBtnPostar);
                            ProgressBar pb = bottomSheetView.findViewById(R.id.progressPublish);

                            // Stays hidden until a post actually starts.
                            pb.setVisibility(View.INVISIBLE);

                            btnPostar.setOnClickListener(v -> {

                                /*
                                          CASO A DURACAO DO AUDIO SEJA ZERO, ENTAO O AUDIO AINDA NAO FOI REPRODUZIDO
                                          PARA OBTER A DURACAO.
                                        */
                                if (audioDuration == 0) {
                                    Toast.makeText(ActivityAdmin.this, "Reproduza o áudio para obter a duração!", Toast.LENGTH_SHORT).show();
                                } else {

                                    //verificar se esta tocando
                                    if (audioPlayer[0] != null && audioPlayer[0].isPlaying()) {

                                        //PARAR A MANYS
                                        audioPlayer[0].stop();
                                        audioPlayer[0].reset();

                                    }

                                    pb.setVisibility(View.VISIBLE);
                                    // Hiding the post button keeps a second tap from starting a
                                    // duplicate upload. The second array slot starts empty, and
                                    // uploadAudio fills it with the download URL.
                                    btnPostar.setVisibility(View.INVISIBLE);

                                    //posta o audio
                                    uploadAudio(new String[]{lblNomeAudio.getText().toString(), ""}, audioUri, pb, bottomSheet);

                                }

                            });

                            bottomSheet.setContentView(bottomSheetView);
                            // Closing the sheet releases its player.
                            bottomSheet.setOnDismissListener(dialog -> {
                                if (audioPlayer[0] != null) {
                                    audioPlayer[0].release();
                                }
                            });
                            bottomSheet.show();

                        } catch (Exception e) {
                            // Any exception while building the sheet, including a missing result
                            // Intent, is reported as a toast with its message.
                            Toast.makeText(ActivityAdmin.this, "ERROR: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        fabAddAudio = findViewById(R.id.fabAddAudio);

        //seta a acao quando clicar
        fabAddAudio.setOnClickListener(v -> {

            //criar uma intent para o seletor de audio
            Intent pickAudioIntent = new Intent(Intent.ACTION_GET_CONTENT);
            // Restricts the picker to the audio/mp3 MIME type.
            pickAudioIntent.setType("audio/mp3");

            // invocar o seletor de audio
            audioPicker.launch(pickAudioIntent);

        });

        // Kept hidden until the load callback shows it, so a post cannot start while audioList is
        // still the empty list; otherwise the rewrite in uploadAudio would replace the stored list
        // with the new entry alone.
        fabAddAudio.setVisibility(View.INVISIBLE);

        audioRecycler = findViewById(R.id.rcAllAudiosAdded);
        LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        audioRecycler.setLayoutManager(llm);
        // Tells the RecyclerView that item changes do not alter its own size.
        audioRecycler.setHasFixedSize(true);

        // busca a lista de audios no firestore
        startLoadingAudios(ActivityAdmin.this);

    }

    /**
     * Submits one runnable that starts an asynchronous Firestore read. The completion handler
     * posts its view and list updates to the main looper, because it touches views and audioList.
     */
    private void startLoadingAudios(Context context) {

        // A new single-thread executor is created on each call; shutdown below lets the submitted
        // task finish but accepts no more, so the thread ends after run returns.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        loadTask = executor.submit(new Runnable() {
            @Override
            public void run() {

                FirebaseFirestore.getInstance()
                        .collection("Audios do Tiringa A")
                        .document("Todos os Audios")
                        .get()
                        .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                            @Override
                            public void onComplete(@NonNull Task<DocumentSnapshot> task) {

                                // A failed read does nothing: no toast is shown and the add button
                                // stays hidden.
                                if(task.isSuccessful()) {

                                    //AGR EH TRANSFORMAR TUDO EM STRING
                                    String jsonAudios = (String) task.getResult().get("lista");

                                    //AGR EH ATUALIZAR NA SUA ThREAD
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {

                                            //SE NAO FOI TUDO NULO, BLEZ
                                            try {

                                                // If the field is missing or empty, audioList is
                                                // left as it was and the toast reports its current
                                                // size.
                                                if(jsonAudios != null && !jsonAudios.isEmpty()) {

                                                    // The TypeToken carries the generic element type, so
                                                    // Gson builds AudioInfo objects rather than generic
                                                    // maps.
                                                    audioList = new Gson().fromJson(jsonAudios,
                                                            new TypeToken<List<AudioInfo>>() {}.getType());

                                                    // The adapter is built on audioList; uploadAudio
                                                    // later inserts into this same list and signals the
                                                    // insert at position 0.
                                                    AudioListAdapter audioListAdapter = new AudioListAdapter(context,
                                                            audioList);
                                                    audioRecycler.setAdapter(audioListAdapter);

                                                }else {

                                                    Toast.makeText(context, "NÃO TEM AUDIOS SALVOS: "+audioList.size(),
                                                            Toast.LENGTH_SHORT).show();

                                                }

                                                //MOSTRA O FAB PRA ADICIONAR NOVOS AUDIOS
                                                fabAddAudio.setVisibility(View.VISIBLE);

                                            }catch (Exception error) {
                                                // A parse or view error lands here and skips the
                                                // line above, so the add button stays hidden.
                                                Toast.makeText(context, "ERROR: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    });

                                }

                            }
                        });

            }
        });

        executor.shutdown();

    }

    /**
     * A chain of three asynchronous steps: upload the file, fetch its download URL, then overwrite
     * the list document. Each step starts only when the previous one succeeded. nameLink[0] holds
     * the object name typed in the sheet, and nameLink[1] receives the URL.
     */
    private void uploadAudio (String[] nameLink, Uri pathAudio, ProgressBar progressBar,
                              BottomSheetDialog audioSheet) {

        StorageReference storageReference = FirebaseStorage.getInstance().getReference();
        // Objects go under a fixed two-level folder keyed by the typed name, so reusing a name
        // points at the same object path.
        storageReference.child("Audios do Tiringa Oficial").child("Adicionados")
                .child(nameLink[0])
                .putFile(pathAudio).addOnCompleteListener(new OnCompleteListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<UploadTask.TaskSnapshot> task) {

                        if(task.isSuccessful()) {

                            //LINK PARA O ARQ
                            storageReference.child("Audios do Tiringa Oficial").child("Adicionados")
                                    .child(nameLink[0]).getDownloadUrl().addOnCompleteListener(new OnCompleteListener<Uri>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Uri> task) {

                                            if(task.isSuccessful()) {

                                                Uri audioLink = task.getResult();
                                                nameLink[1] = String.valueOf(audioLink);

                                                //POSTA O AUDIO
                                                AudioInfo novoInfo = new AudioInfo();
                                                // The entry stores the object name through setPath
                                                // and the download URL through setName; setFileSize
                                                // receives the playback length in milliseconds.
                                                novoInfo.setPath(nameLink[0]);
                                                novoInfo.setName(nameLink[1]);
                                                // Set to the current time in epoch milliseconds.
                                                novoInfo.setLastPlayed(System.currentTimeMillis());
                                                novoInfo.setFileSize(audioDuration);

                                                //a lista ja vem ordenada, pq a gente sempre vai add no inicio
                                                if(audioList.size() == 0) {

                                                    audioList.add(novoInfo);

                                                }else {

                                                    audioList.add(0, novoInfo);

                                                }

                                                //AGORA EH SO ATUALIZAR PRO FIRESTORE
                                                Map<String, Object> audios = new ArrayMap();
                                                // The whole list is serialized again, and set
                                                // without merge replaces the document's contents
                                                // with this single field.
                                                audios.put("lista",
                                                        new Gson().toJson(audioList));

                                                FirebaseFirestore.getInstance()
                                                        .collection("Audios do Tiringa A")
                                                        .document("Todos os Audios")
                                                        .set(audios)
                                                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                            @Override
                                                            public void onComplete(@NonNull Task<Void> task) {

                                                                if(task.isSuccessful()) {

                                                                    // The adapter is still null when the load found no
                                                                    // stored list; in that case a new adapter is built
                                                                    // on the one-entry list instead of notifying an
                                                                    // insert.
                                                                    if(audioRecycler.getAdapter() == null) {

                                                                        AudioListAdapter audioListAdapter = new AudioListAdapter(ActivityAdmin.this,
                                                                                audioList);
                                                                        audioRecycler.setAdapter(audioListAdapter);

                                                                    }else {

                                                                        audioRecycler.getAdapter().notifyItemInserted(0);
                                                                        // Scrolls to the top so the new entry is visible.
                                                                        audioRecycler.smoothScrollToPosition(0);

                                                                    }

                                                                    //notificar aos usuarios
                                                                    NotificarUsers.sendNotifyUsers("Novo Áudio do Tiringa!",
                                                                           audioNameKey
                                                                                   .concat(nameLink[0])
                                                                                    .concat(linkKey)
                                                                                    .concat(nameLink[1])
                                                                                    .concat(durationKey)
                                                                                    .concat(String.valueOf(audioDuration)),
                                                                            "/topics/nadt");

                                                                    // The progress bar is hidden and the sheet dismissed
                                                                    // only after the document write succeeded;
                                                                    // dismissing also fires the sheet's listener, which
                                                                    // releases its player.
                                                                    progressBar.setVisibility(View.INVISIBLE);
                                                                    audioSheet.dismiss();

                                                                }

                                                            }
                                                        });

                                            }

                                        }
                                    });

                        }

                    }
                });

    }

    //QUANDO PRESSIONAR O BOTAO VOLTAR DO ANDROID
    @Override
    public void onBackPressed() {
        // super finishes the activity first; the load is then cancelled if it is still pending.
        super.onBackPressed();

        // Cancelling affects only the submitted runnable; a Firestore listener it has already
        // registered is not tied to this Future.
        if(loadTask != null && !loadTask.isDone()) {

            //CANCELAR A ThREAD
            loadTask.cancel(true);

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Repeats the back-press check so exits that skip the back button also cancel a pending
        // load.
        if(loadTask != null && !loadTask.isDone()) {

            //CANCELAR A ThREAD
            loadTask.cancel(true);

        }

    }
}
