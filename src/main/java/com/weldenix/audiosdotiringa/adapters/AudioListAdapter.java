/*
 * Binds the admin's published AudioInfo list to item_audio_admin rows, in list order. It keeps the
 * list it was given, not a copy, so whoever changes that list must also notify the adapter.
 */
package com.weldenix.audiosdotiringa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldenix.audiosdotiringa.APP;
import com.weldenix.audiosdotiringa.AudioInfo;
import com.weldenix.audiosdotiringa.R;

import java.util.List;

/**
 * The admin's list of published audios: the file name and the duration of each.
 */
public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.AudioInfoViewHolder> {
    private final Context context;
    private final List<AudioInfo> audios;

    public AudioListAdapter(Context context, List<AudioInfo> audios) {
        this.context = context;
        this.audios = audios;
    }

    static class AudioInfoViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView duration;

        AudioInfoViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.adminAudioName);
            duration = itemView.findViewById(R.id.adminAudioDuration);
        }
    }

    @NonNull
    @Override
    public AudioInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AudioInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_audio_admin, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AudioInfoViewHolder holder, int position) {
        // Positions run from 0 to size minus 1 as long as the list matches getItemCount.
        AudioInfo audio = audios.get(position);
        // ActivityAdmin stores the file name as the path and the duration in ms as the file size.
        holder.name.setText(audio.getPath());
        // A stored 1000 shows as "00:01" and 600000 as "10:00".
        holder.duration.setText(APP.formatDuration(audio.getFileSize()));
    }

    @Override
    public int getItemCount() {
        return audios.size();
    }
}
