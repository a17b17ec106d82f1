/*
 * Holds one audio pack's descriptive fields and its list of PlaylistState entries, and passes them
 * between components as a Parcelable. The parcel constructor and writeToParcel must handle the
 * same fields in the same order, because a Parcel is read back strictly by position. setAudios is
 * the only place the total is recomputed, so the stored total matches the list only when the list
 * is changed through it.
 */
package com.weldenix.audiosdotiringa;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class AudioPack implements Parcelable {
    String identifier;
    String name;
    String publisher;
    String trayImageFile;
    final String publisherEmail;
    final String publisherWebsite;
    final String privacyPolicyWebsite;
    final String licenseAgreementWebsite;
    String coverImage;
    private List<PlaylistState> audios;
    private long totalDuration;
    String note;
    private boolean alreadyAdded;

    /**
     * Parcelable needs this static CREATOR to rebuild instances. newArray only allocates the array
     * and leaves every slot null.
     */
    public static final Creator<AudioPack> CREATOR = new Creator<AudioPack>() {
        @Override
        public AudioPack createFromParcel(Parcel parcel) {
            return new AudioPack(parcel);
        }

        @Override
        public AudioPack[] newArray(int i) {
            return new AudioPack[i];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or moving a field in
     * one but not the other shifts every later read. alreadyAdded comes back from a byte, where 1
     * means true and 0 means false.
     */
    protected AudioPack(Parcel parcel) {
        this.identifier = parcel.readString();
        this.name = parcel.readString();
        this.publisher = parcel.readString();
        this.trayImageFile = parcel.readString();
        this.publisherEmail = parcel.readString();
        this.publisherWebsite = parcel.readString();
        this.privacyPolicyWebsite = parcel.readString();
        this.licenseAgreementWebsite = parcel.readString();
        this.coverImage = parcel.readString();
        this.audios = parcel.createTypedArrayList(PlaylistState.CREATOR);
        this.totalDuration = parcel.readLong();
        this.note = parcel.readString();
        this.alreadyAdded = parcel.readByte() != 0;
    }

    /**
     * Leaves coverImage, note and audios null, totalDuration at 0 and alreadyAdded false, so
     * getAudios returns null until setAudios is called.
     */
    AudioPack(@NonNull String identifier, @NonNull String name, @NonNull String publisher, @NonNull String trayImageFile, @Nullable String publisherEmail, @Nullable String publisherWebsite, @Nullable String privacyPolicyWebsite, @Nullable String licenseAgreementWebsite) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
    }

    boolean isAlreadyAdded() {
        return alreadyAdded;
    }

    public List<PlaylistState> getAudios() {
        return audios;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    void setAlreadyAdded(boolean alreadyAdded) {
        this.alreadyAdded = alreadyAdded;
    }

    /**
     * Keeps the given list itself and resets the total before adding up each item's lastModified,
     * so calling it twice does not count anything twice; for example, items with 3000 and 4500
     * give 7500. A null list throws NullPointerException in the loop, after audios has already
     * been replaced.
     */
    void setAudios(List<PlaylistState> audios) {
        this.audios = audios;
        totalDuration = 0L;
        for (PlaylistState item: audios) {
            totalDuration += item.lastModified;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.identifier);
        parcel.writeString(this.name);
        parcel.writeString(this.publisher);
        parcel.writeString(this.trayImageFile);
        parcel.writeString(this.publisherEmail);
        parcel.writeString(this.publisherWebsite);
        parcel.writeString(this.privacyPolicyWebsite);
        parcel.writeString(this.licenseAgreementWebsite);
        parcel.writeString(this.coverImage);
        parcel.writeTypedList(this.audios);
        parcel.writeLong(this.totalDuration);
        parcel.writeString(this.note);
        parcel.writeByte((byte) (this.alreadyAdded ? 1 : 0));
    }
}
