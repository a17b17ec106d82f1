/*
 * Lets a named list of file paths and a last-modified time travel inside a Parcel, for example
 * within a Bundle.
 */
package com.weldenix.audiosdotiringa;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PlaylistState implements Parcelable {
    String name;
    List<String> paths;
    long lastModified;

    /**
     * lastModified is not set here and stays 0 until setLastModified is called.
     */
    public PlaylistState(String name, List<String> paths) {
        this.name = name;
        this.paths = paths;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order must match the Parcel constructor exactly, since a Parcel is read back in
     * the order it was written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeStringList(paths);
        parcel.writeLong(lastModified);
    }

    protected PlaylistState(Parcel in) {
        name = in.readString();
        // Yields a new ArrayList, or null if a null list was written.
        paths = in.createStringArrayList();
        lastModified = in.readLong();
    }

    public static final Creator<PlaylistState> CREATOR = new Creator<PlaylistState>() {
        @Override
        public PlaylistState createFromParcel(Parcel in) {
            return new PlaylistState(in);
        }

        @Override
        public PlaylistState[] newArray(int size) {
            return new PlaylistState[size];
        }
    };
}
