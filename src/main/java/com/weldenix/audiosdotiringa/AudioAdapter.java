/*
 * Binds a mixed list into a RecyclerView with two row layouts: playable audio rows for AudioItem
 * (bundled raw resources) and AudioItem2 (files on a path), and a row for requesting new audio by
 * email. Both audio kinds share AudioViewHolder and the same cycle: a tap stops the previous
 * MediaPlayer, creates and starts one for this row and opens the swipe layout; a second tap, or
 * completion, closes it again. Playback and share state live in static fields of AudioListFragment
 * and Principal, so every row works on one shared player and one set of pending flags, with -10
 * meaning no row. Sharing copies a raw resource to external storage, or uses the stored file
 * directly, and hands a FileProvider Uri to a chooser through Principal.activityLauncher.
 */
package com.weldenix.audiosdotiringa;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.Button;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Holds AudioItem, AudioItem2 and any other object; getItemViewType picks the row from the
     * runtime class, and anything else becomes a request row.
     */
    private List<Object> items;
    /**
     * View type for AudioItem2 rows; AudioItem rows use 1 and everything else 2, so it must stay
     * different from both.
     */
    private int audioViewType =3;
    /**
     * Scratch value rebuilt on each bind from the "OPC" setting; it carries nothing from one row
     * to the next.
     */
    private String label;

    public AudioAdapter(Context context, List<Object> items){
        this.context = context;
        this.items = items;
    }

    /**
     * Row that starts the email request, with a progress bar shown in place of the button while
     * the chooser is up.
     */
    private class RequestViewHolder extends RecyclerView.ViewHolder {
        Button requestButton;
        ProgressBar requestProgress;

        public RequestViewHolder(View itemView) {
            super(itemView);
            requestButton = itemView.findViewById(R.id.cbBtnSolicitar);
            requestProgress = itemView.findViewById(R.id.progressSolicitar);
        }
    }
    /**
     * Shared by both audio kinds; the bind step sets every listener that matters, so this
     * constructor only finds views and sets up touch feedback.
     */
    public class AudioViewHolder extends RecyclerView.ViewHolder{
        private FloatingActionButton shareButton;
        private ProgressBar shareProgress;
        private FloatingActionButton whatsappButton;
        private ProgressBar whatsappProgress;
        TextView titleText;
        TextView timeText;
        public ConstraintLayout clickLayout;
        public CircleImageView profileImage;
        public SwipeRevealLayout swipeLayout;
        carbon.widget.TextView newBadge;
        View endView;
        private FrameLayout whatsappFrame;

        public AudioViewHolder(View itemView) {
            super(itemView);
            // Any lookup or listener failure is shown as a toast instead of crashing, leaving the
            // holder's remaining fields null.
            try {
                endView = itemView.findViewById(R.id.viewEnd_a);
                swipeLayout = itemView.findViewById(R.id._SwipeRevealLayout);
                whatsappFrame = itemView.findViewById(R.id.frameBtWhat);
                LinearLayout lySpaceOfc = itemView.findViewById(R.id.lySpaceOfc);
                clickLayout = itemView.findViewById(R.id.lclick);
                profileImage = itemView.findViewById(R.id.profile_image);
                TextView tvTubleOriginal = itemView.findViewById(R.id.txtTileOriginal);
                titleText = itemView.findViewById(R.id.txtTitle);
                timeText = itemView.findViewById(R.id.txtTime);
                ImageButton btnDownload = itemView.findViewById(R.id.btnDownload);
                shareButton = itemView.findViewById(R.id.fabShare);
                shareProgress = itemView.findViewById(R.id.progressShare);
                whatsappButton = itemView.findViewById(R.id.fab_Whatsapp);
                whatsappProgress =itemView.findViewById(R.id.progressWhatsapp);
                newBadge = itemView.findViewById(R.id.badgeNew);
                // Placeholder only: both bind paths replace this listener with the real
                // targeted-share handler.
                whatsappButton.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                    }
                });
                // The swipe layout cannot be dragged by the user; it only opens on play and closes
                // on stop or completion from code.
                swipeLayout.setLockDrag(true);
                // Touch feedback on the row: the end view loses its background while pressed and
                // gets the gradient back, fading in, on release or cancel.
                clickLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // A new animator is built on every touch event, but it only starts on UP
                        // or CANCEL, taking alpha from 0 to 1 over 1000 ms.
                        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(endView,"alpha",0f,1f);
                        fadeIn.setDuration(1000);
                        switch(event.getAction()){
                            case MotionEvent.ACTION_DOWN:
                                endView.setBackgroundColor(Color.TRANSPARENT);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                endView.setBackgroundResource(R.drawable.gradient_branco);
                                fadeIn.start();
                                break;
                        }
                        // Returning false leaves the event unconsumed, so the click listener set
                        // in bind still fires.
                        return false;
                    }
                });
            }catch (Exception e){
                // Shows the failure text to the user instead of letting the exception escape the
                // holder constructor.
                Toast.makeText(itemView.getContext() , "ERROR: "+e.getMessage(),Toast.LENGTH_SHORT ).show();

            }

        }
    }

    /**
     * Example: an AudioItem gives 1, an AudioItem2 gives audioViewType (3), any other object gives
     * 2.
     */
    @Override
    public int getItemViewType(int position) {
        if(items.get(position) instanceof AudioItem){
            return 1;
        }else if(items.get(position) instanceof AudioItem2){
            return audioViewType;
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            // The view type is recomputed from the item, so the cast in each branch matches the
            // holder made by onCreateViewHolder.
            if ((getItemViewType(position) == audioViewType)) {
                bindAudio(position, holder);
            }else if (getItemViewType(position) == 1) {
                final AudioViewHolder holder2 = (AudioViewHolder) holder;
                final AudioItem item = (AudioItem) items.get(position);
                // "OPC" chooses the label: "TITLES" shows the item's title, any other value shows
                // a numbered name.
                label = Principal.settingsPrefs.getString("OPC", null);

                if (label.equals("TITLES"))
                    label = item.getTitle();
                else {
                    // Numbers start at 1 and get a leading zero below 10: position 4 gives "5" and
                    // "Áudio 05", position 11 gives "Áudio 12", position 99 gives "Áudio 100".
                    label = Integer.toString(position + 1);
                    if (label.length() == 1) {
                        label = "Áudio 0" + label;
                    } else label = "Áudio " + label;

                }
                holder2.titleText.setText(label);
                holder2.timeText.setText(item.getDuration());
                // Bundled audio rows never show the new badge; only AudioItem2 rows track what has
                // been heard.
                holder2.newBadge.setVisibility(View.INVISIBLE);
                holder2.clickLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Playback waits on the storage permission; a denied check ends the tap
                        // with nothing played or stopped.
                        if(!checkPermission()){return;}

                        try {
                            // A second tap on the playing item stops it
                            if (AudioListFragment.startedPosition == position){
                                // When no player exists yet, isPlaying throws and the empty catch
                                // skips the hint. Completion does not clear startedPosition, so
                                // after a clip ends the first tap on the same row only stops it
                                // and shows this hint, and the next tap replays it.
                                try {
                                    if (!AudioListFragment.mediaPlayer.isPlaying())
                                        Toast.makeText(context, "Clique novamente para repetir!", Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {}

                                // Stopping leaves the player object in the static field, so the
                                // next tap's release step still sees a non-null player.
                                if(AudioListFragment.mediaPlayer != null){
                                    AudioListFragment.mediaPlayer.reset();
                                    AudioListFragment.mediaPlayer.stop();
                                    holder2.swipeLayout.close(true);
                                }
                                // A share started while this clip played left the share button
                                // hidden behind its progress bar; stopping restores it and clears
                                // the flag.
                                if(Principal.sharePending){
                                    holder2.shareButton.setVisibility(View.VISIBLE);
                                    holder2.shareProgress.setVisibility(View.INVISIBLE);
                                    Principal.sharePending = false;
                                }

                                if(Principal.whatsappPending){
                                    holder2.whatsappButton.setVisibility(View.VISIBLE);
                                    holder2.whatsappProgress.setVisibility(View.INVISIBLE);
                                    Principal.whatsappPending = false;
                                }
                                // -10 marks no started row, so the next tap on this row plays the
                                // clip again instead of stopping it.
                                AudioListFragment.startedPosition =-10;
                                return;
                            }

                            // The previous player is stopped and released before the field is
                            // replaced, so only one clip plays at a time.
                            if (AudioListFragment.mediaPlayer != null){
                                AudioListFragment.mediaPlayer.reset();
                                AudioListFragment.mediaPlayer.stop();
                                AudioListFragment.mediaPlayer.release();
                            }
                            // The open swipe layout is the playing state of the row; close(true)
                            // in stop and completion animates it back.
                            holder2.swipeLayout.open(true);
                            // Tracks the row being played; completion sets it back to -10 while
                            // startedPosition keeps the row.
                            AudioListFragment.playingPosition = position;

                            // The raw resource id from the item feeds the shared player, replacing
                            // the one just released.
                            AudioListFragment.mediaPlayer = MediaPlayer.create(context, item.getResId());
                            // The avatar rotation is timed to the clip's length in milliseconds,
                            // so one turn of the animation lasts as long as the audio.
                            AudioListFragment.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    try {
                                        final int mDuration = mp.getDuration();
                                        Animation rotationAnim = AnimationUtils.loadAnimation(context, R.anim.rotation);
                                        rotationAnim.setDuration(mDuration);
                                        holder2.profileImage.startAnimation(rotationAnim);

                                    } catch (Exception e) {
                                        Toast.makeText(context, "ERROR onPrepared: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                            // Completion clears playingPosition, closes the row and restores any
                            // share button left in its progress state.
                            AudioListFragment.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    AudioListFragment.playingPosition = -10;
                                    holder2.swipeLayout.close(true);
                                    if(Principal.sharePending){
                                        holder2.shareButton.setVisibility(View.VISIBLE);
                                        holder2.shareProgress.setVisibility(View.INVISIBLE);
                                        Principal.sharePending = false;
                                    }
                                    if(Principal.whatsappPending){
                                        holder2.whatsappButton.setVisibility(View.VISIBLE);
                                        holder2.whatsappProgress.setVisibility(View.INVISIBLE);
                                        Principal.whatsappPending = false;
                                    }
                                }
                            });
                            AudioListFragment.mediaPlayer.start();
                            // Remembering the row lets the next tap on it take the stop branch
                            // above.
                            if (AudioListFragment.startedPosition != position) {
                                AudioListFragment.startedPosition = position;
                            }
                        } catch (Exception e) {
                            Toast.makeText(context, "ERROR: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Shares a bundled clip: it is first copied to a file, since a raw resource has no
                // file path of its own.
                holder2.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag lets stop or completion restore this button if the chooser flow
                        // leaves it hidden.
                        Principal.sharePending = true;
                        holder2.shareButton.setVisibility(View.INVISIBLE);
                        holder2.shareProgress.setVisibility(View.VISIBLE);
                        // The file name is the shown label with ".", "!" and "?" removed plus
                        // ".mp3": "Oi, tudo bem?" becomes "Oi, tudo bem.mp3" and numbered mode
                        // gives "Áudio 05.mp3".
                        Principal.pendingAudioUri = copyRawToStorage(item.getResId(),
                                holder2.titleText.getText().toString().replace(".", "").replace("!", "").replace("?", "")
                                        .concat(".mp3"), context);
                        // On a failed copy the button stays hidden with the progress bar shown
                        // until stop or completion clears the flag.
                        if (Principal.pendingAudioUri == null) {
                            Toast.makeText(context, "Não foi possívelcompartilhar o áudio!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        SharedPreferences.Editor editor = Principal.sharedAudioPrefs.edit();
                        // The path of the copy's shared Uri is saved under "audio_shared" in
                        // Principal.sharedAudioPrefs.
                        editor.putString("audio_shared", Principal.pendingAudioUri.getPath());
                        editor.apply();
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("audio/mp3");
                        intent.putExtra(Intent.EXTRA_STREAM, Principal.pendingAudioUri);
                        Intent intent2 = Intent.createChooser(intent, "Compartilhar Áudio!");
                        // The chooser goes through the activity's shared launcher so its result is
                        // handled outside the adapter.
                        Principal.activityLauncher.launch(intent2);
                    }
                });

                // Same copy and save steps as the plain share, then the chooser is limited to one
                // app package at a time.
                holder2.whatsappButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Principal.whatsappPending = true;
                        holder2.whatsappButton.setVisibility(View.INVISIBLE);
                        holder2.whatsappProgress.setVisibility(View.VISIBLE);
                        Principal.pendingAudioUri = copyRawToStorage(item.getResId(),
                                holder2.titleText.getText().toString().replace(".", "").replace("!", "").replace("?", "")
                                        .concat(".mp3"), context);
                        if (Principal.pendingAudioUri == null) {
                            Toast.makeText(context, "Não foi possívelcompartilhar o áudio!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        SharedPreferences.Editor editor = Principal.sharedAudioPrefs.edit();
                        editor.putString("audio_shared", Principal.pendingAudioUri.getPath());
                        editor.apply();
                        PackageManager pm = context.getPackageManager();
                        try {
                            // getPackageInfo throws when the package is not installed, so each
                            // catch moves on to the next package in this fixed order.
                            pm.getPackageInfo("com.gbwhatsapp", 0);
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("audio/mp3");
                            intent.putExtra(Intent.EXTRA_STREAM, Principal.pendingAudioUri);
                            intent.setPackage("com.gbwhatsapp");
                            Intent intent2 = Intent.createChooser(intent, "Compartilhar Áudio!");
                            Principal.activityLauncher.launch(intent2);
                        } catch (Exception e) {
                            try {
                                pm.getPackageInfo("com.whatsapp", 0);
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("audio/mp3");
                                intent.putExtra(Intent.EXTRA_STREAM, Principal.pendingAudioUri);
                                intent.setPackage("com.whatsapp");
                                Intent intent2 = Intent.createChooser(intent, "Compartilhar Áudio!");
                                Principal.activityLauncher.launch(intent2);
                            } catch (Exception e2) {
                                try {
                                    pm.getPackageInfo("com.whatsapp.w4b", 0);
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setType("audio/mp3");
                                    intent.putExtra(Intent.EXTRA_STREAM, Principal.pendingAudioUri);
                                    intent.setPackage("com.whatsapp.w4b");
                                    Intent intent2 = Intent.createChooser(intent, "Compartilhar Áudio!");
                                    Principal.activityLauncher.launch(intent2);
                                } catch (Exception e3) {
                                    // With none of the three packages found, the chooser is opened
                                    // without a package so any app accepting audio/mp3 can take
                                    // the file.
                                    try{
                                        Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("audio/mp3");
                                        intent.putExtra(Intent.EXTRA_STREAM, Principal.pendingAudioUri);
                                        Intent intent2 = Intent.createChooser(intent, "Compartilhar Áudio!");
                                        Principal.activityLauncher.launch(intent2);
                                    }catch (Exception e4){
                                        Toast.makeText(context, "Nenhum aplicativo encontrado!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    }
                });
            }else{
                // Any view type other than 1 or audioViewType is bound as a request row.
                final RequestViewHolder holder2 = (RequestViewHolder) holder;
                holder2.requestButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Principal.pendingAudioUri = null;
                            holder2.requestButton.setVisibility(View.INVISIBLE);
                            // The hidden button and its progress bar are kept in Principal statics
                            // so code outside this adapter can reach them.
                            Principal.pendingButton = holder2.requestButton;
                            holder2.requestProgress.setVisibility(View.VISIBLE);
                            Principal.pendingProgress = holder2.requestProgress;
                            String mailto = "mailto:";
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                            emailIntent.setData(Uri.parse(mailto));
                            String[] to = {"contact@app.example"};
                            Intent email = new Intent(Intent.ACTION_SEND);
                            email.putExtra(Intent.EXTRA_EMAIL, to);
                            email.putExtra(Intent.EXTRA_SUBJECT, "Solicitação de Mais Áudios do Tiringa!");
                            email.putExtra(Intent.EXTRA_TEXT, "Digite a frase dita no áudio que você deseja ter no app!\n\n...");
                            // The mailto: selector limits the chooser to apps that handle email,
                            // while the ACTION_SEND intent carries recipient, subject and body.
                            email.setSelector(emailIntent);
                            Intent intent2 = Intent.createChooser(email, "Solicitar Áudio!");
                            Principal.activityLauncher.launch(intent2);
                        }catch(Exception e){
                            Toast.makeText(context, "Houve um erro!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }catch(Exception e){
            // Catches bind failures such as a failed cast or a missing setting, so one bad row
            // shows a toast instead of stopping the list.
            Toast.makeText(context, "erro: "+ e.getMessage(), Toast.LENGTH_SHORT).show();}
    }
    /**
     * View types 1 and audioViewType both use the audio row layout; every other type gets the
     * request layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1 || viewType == audioViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_list, parent, false);
            return new AudioViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.solicitar_audio, parent, false);
        return new RequestViewHolder(view);
    }
    /**
     * Below Android M permissions are granted at install time, so only M and later ask Principal
     * for storage access.
     */
    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Principal.requestStoragePermission();
        }
        return true;
    }
    /**
     * Binds an AudioItem2, which plays and shares a stored file path instead of a raw resource,
     * and also marks clips as heard through the new badge.
     */
    private void bindAudio(int position,RecyclerView.ViewHolder holder) {
        final AudioViewHolder holder2 = (AudioViewHolder) holder;
        final AudioItem2 item = (AudioItem2) items.get(position);
        label = Principal.settingsPrefs.getString("OPC", null);

        if (label.equals("TITLES"))
            label = item.getTitle();
        else {
            label = Integer.toString(position + 1);
            if (label.length() == 1) {
                label = "Áudio 0" + label;
            } else label = "Áudio " + label;

        }
        holder2.titleText.setText(label);
        // Duration text comes from getTime here, where AudioItem rows use getDuration.
        holder2.timeText.setText(item.getTime());
        // The badge is hidden when the whole title is one of the "-" separated titles in
        // titleBuilder, so "Oi" does not count as heard once only "Oi tudo-" is stored.
        holder2.newBadge.setVisibility(("-" + AudioListFragment.titleBuilder).contains("-" + item.getTitle() + "-") ? View.INVISIBLE : View.VISIBLE);
        holder2.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The permission check sits inside the try, so any failure in it ends as the
                    // toast below.
                    if(!checkPermission()){return;}

                    // A second tap on the playing item stops it
                    if (AudioListFragment.startedPosition == position){
                        try {
                            if (!AudioListFragment.mediaPlayer.isPlaying())
                                Toast.makeText(context, "Clique novamente para repetir!", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {}

                        if(AudioListFragment.mediaPlayer != null){
                            AudioListFragment.mediaPlayer.reset();
                            AudioListFragment.mediaPlayer.stop();
                            holder2.swipeLayout.close(true);
                        }
                        if(Principal.sharePending){
                            holder2.shareButton.setVisibility(View.VISIBLE);
                            holder2.shareProgress.setVisibility(View.INVISIBLE);
                            Principal.sharePending = false;
                        }

                        if(Principal.whatsappPending){
                            holder2.whatsappButton.setVisibility(View.VISIBLE);
                            holder2.whatsappProgress.setVisibility(View.INVISIBLE);
                            Principal.whatsappPending = false;
                        }
                        AudioListFragment.startedPosition =-10;
                        return;
                    }

                    if (AudioListFragment.mediaPlayer != null){
                        AudioListFragment.mediaPlayer.reset();
                        AudioListFragment.mediaPlayer.stop();
                        AudioListFragment.mediaPlayer.release();
                    }
                    holder2.swipeLayout.open(true);
                    AudioListFragment.playingPosition = position;

                    Log.d("KABSKAJBSLA", context == null ? "SEM CONTEXTO":"com CONTEXTO");
                    // MediaPlayer.create returns null when the source cannot be opened, which is
                    // what sends control into the file Uri fallback.
                    AudioListFragment.mediaPlayer = MediaPlayer.create(context, Uri.parse(item.getPath()));

                    // Fall back to a file Uri, renaming the file first to the name that the
                    // download gives it, in its own folder, so the saved path still finds it
                    if(AudioListFragment.mediaPlayer == null){
                        File file = (new File(item.getPath()));
                        try{
                            file.renameTo(new File(file.getParentFile(),
                                    item.getTitle().replace("?","").concat(".mp3")));
                            Toast.makeText(context, "RENOMEOU", Toast.LENGTH_SHORT).show();
                        }catch (Exception e){}
                        AudioListFragment.mediaPlayer = MediaPlayer.create(context,Uri.fromFile(file));
                    }

                    Log.d("KABSKAJBSLA","AudioFile: " + item.getPath());

                    AudioListFragment.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            try {
                                // Only the first play of a title counts: titleBuilder "Oi-Tchau-"
                                // checked as "-Oi-Tchau-" holds "-Tchau-", so Tchau is skipped
                                // while a new title is marked.
                                if (!("-" + AudioListFragment.titleBuilder).contains("-" + item.getTitle() + "-")){
                                    holder2.newBadge.setVisibility(View.INVISIBLE);
                                    // Each newly heard title lowers the notification count by one
                                    // and appends "title-" to titleBuilder, which is then saved so
                                    // the badge stays hidden later.
                                    APP.updateNotificationCount(context,-1);
                                    AudioListFragment.titleBuilder.append(item.getTitle()).append("-");
                                    APP.saveSelectedAudios(context,AudioListFragment.titleBuilder);
                                }
                                // The rotation is set to the clip's full duration, as in the
                                // bundled-audio path.
                                final int mDuration = mp.getDuration();
                                Animation rotationAnim = AnimationUtils.loadAnimation(context, R.anim.rotation);
                                rotationAnim.setDuration(mDuration);
                                holder2.profileImage.startAnimation(rotationAnim);

                            } catch (Exception e) {
                                Toast.makeText(context, "ERROR em onPrepare: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    AudioListFragment.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Completion marks no row as playing, closes the row and restores any
                            // pending share buttons.
                            AudioListFragment.playingPosition = -10;
                            holder2.swipeLayout.close(true);
                            if(Principal.sharePending){
                                holder2.shareButton.setVisibility(View.VISIBLE);
                                holder2.shareProgress.setVisibility(View.INVISIBLE);
                                Principal.sharePending = false;
                            }
                            if(Principal.whatsappPending){
                                holder2.whatsappButton.setVisibility(View.VISIBLE);
                                holder2.whatsappProgress.setVisibility(View.INVISIBLE);
                                Principal.whatsappPending = false;
                            }
                        }
                    });
                    AudioListFragment.mediaPlayer.start();
                    if (AudioListFragment.startedPosition != position) {
                        AudioListFragment.startedPosition = position;
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "ERROR producion: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Shares the stored file itself, with no copy to storage and no Uri saved to preferences.
        holder2.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Principal.sharePending = true;
                    holder2.shareButton.setVisibility(View.INVISIBLE);
                    holder2.shareProgress.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("audio/mp3");
                        // The Uri is built at tap time; if building it throws, the catch shows the
                        // error and the button stays hidden.
                        intent.putExtra(Intent.EXTRA_STREAM, shareUri(new File(item.getPath())));
                        Intent intent2 = Intent.createChooser(intent, "Compartilhar Áudio!");
                        Principal.activityLauncher.launch(intent2);
                }catch(Exception e){
                    Toast.makeText(context, "ERROR: "+ e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder2.whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Principal.whatsappPending = true;
                holder2.whatsappButton.setVisibility(View.INVISIBLE);
                holder2.whatsappProgress.setVisibility(View.VISIBLE);
                // Clearing pendingAudioUri drops any copy Uri left by an earlier bundled-audio
                // share, since this path shares the file directly.
                Principal.pendingAudioUri = null;
                PackageManager pm = context.getPackageManager();
                try {
                    // Same package order as the bundled path, each step building a fresh Uri for
                    // the same file.
                    pm.getPackageInfo("com.gbwhatsapp", 0);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("audio/mp3");
                    intent.putExtra(Intent.EXTRA_STREAM, shareUri(new File(item.getPath())));
                    intent.setPackage("com.gbwhatsapp");
                    Intent intent2 = Intent.createChooser(intent, "Compartilhar Áudio!");
                    Principal.activityLauncher.launch(intent2);
                } catch (Exception e) {
                    try {
                        pm.getPackageInfo("com.whatsapp", 0);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("audio/mp3");
                        intent.putExtra(Intent.EXTRA_STREAM, shareUri(new File(item.getPath())));
                        intent.setPackage("com.whatsapp");
                        Intent intent2 = Intent.createChooser(intent, "Compartilhar Áudio!");
                        Principal.activityLauncher.launch(intent2);
                    } catch (Exception e2) {
                        try {
                            pm.getPackageInfo("com.whatsapp.w4b", 0);
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("audio/mp3");
                            intent.putExtra(Intent.EXTRA_STREAM, shareUri(new File(item.getPath())));
                            intent.setPackage("com.whatsapp.w4b");
                            Intent intent2 = Intent.createChooser(intent, "Compartilhar Áudio!");
                            Principal.activityLauncher.launch(intent2);
                        } catch (Exception e3) {
                            try{
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("audio/mp3");
                                intent.putExtra(Intent.EXTRA_STREAM, shareUri(new File(item.getPath())));
                                Intent intent2 = Intent.createChooser(intent, "Compartilhar Áudio!");
                                Principal.activityLauncher.launch(intent2);
                            }catch (Exception e4){
                                Toast.makeText(context, "Nenhum aplicativo encontrado!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        });
    }
    // Copies a raw resource into external storage so it can be shared; null when the copy fails
    public Uri copyRawToStorage(int res, String audioName, Context context) {
        // The copy goes to the root of external storage under audioName, which is why sharing
        // waits on the storage permission.
        File extStorage = Environment.getExternalStorageDirectory();
        // Both streams close on leaving the block, and FileOutputStream replaces an older file
        // with the same name.
        try (InputStream inputStream = context.getResources().openRawResource(res);
             OutputStream outputStream = new FileOutputStream(new File(extStorage, audioName))) {

            // Copies in 1024-byte chunks until read returns -1 at the end of the resource, writing
            // only the bytes actually read.
            byte[] buffer = new byte[1024];
            int bytesRead = -1;
            while((bytesRead = inputStream.read(buffer, 0, buffer.length)) != -1){
                outputStream.write(buffer, 0, bytesRead);
            }

        } catch (Exception e) {
            return null;
        }
        // The Uri is built outside the try, so an error from it reaches the caller instead of
        // becoming null.
        return shareUri(new File(extStorage, audioName));
    }

    // A content Uri that the receiving app can open, served by the app's FileProvider
    private Uri shareUri(File file) {
        // The authority is the package name plus ".fileprovider", so it must match the provider
        // declared for the app.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
