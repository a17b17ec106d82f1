/*
 * Fills a RecyclerView grid from an AudioPack's PlaylistState list, in list order. Each holder's
 * cell is sized once, at creation. Binding only sets the name and picks the icon by checking the
 * first path on disk, so a file deleted after the pack was built shows as missing at its next
 * bind.
 */
package com.weldenix.audiosdotiringa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

/**
 * One square grid cell per audio of the pack, with its name; a cell whose file is gone shows
 * errorResource.
 */
public class PackDetailsAdapter extends RecyclerView.Adapter<PackDetailsAdapter.CellViewHolder> {
    private final LayoutInflater inflater;
    private final int errorResource;
    private final int cellSize;
    private final int cellPadding;
    private final AudioPack pack;

    public PackDetailsAdapter(LayoutInflater inflater, int errorResource, int cellSize, int cellPadding, AudioPack pack) {
        this.inflater = inflater;
        this.errorResource = errorResource;
        this.cellSize = cellSize;
        this.cellPadding = cellPadding;
        this.pack = pack;
    }

    static class CellViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        CellViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.cellImage);
            name = itemView.findViewById(R.id.cellName);
        }
    }

    @NonNull
    @Override
    public CellViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cell = inflater.inflate(R.layout.pack_cell, parent, false);
        // The inflated view's LayoutParams come from the parent and are overwritten here, so
        // cellSize in pixels decides the square whatever pack_cell declares.
        cell.getLayoutParams().width = cellSize;
        cell.getLayoutParams().height = cellSize;
        cell.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
        return new CellViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(@NonNull CellViewHolder holder, int position) {
        PlaylistState audio = pack.getAudios().get(position);
        holder.name.setText(audio.name);
        // Only the first path is checked, so every PlaylistState needs at least one; Principal's
        // pack gives each exactly one.
        boolean fileExists = new File(audio.paths.get(0)).exists();
        holder.image.setImageResource(fileExists ? R.drawable.ic_audio_list : errorResource);
    }

    @Override
    public int getItemCount() {
        return pack.getAudios().size();
    }
}
