/*
 * Mutable holder for one audio file's name, path, size and last-played time, exposed through a
 * getter and a setter per field; nothing is validated, so any field not yet set stays zero or
 * null.
 */
package com.weldenix.audiosdotiringa;

public class AudioInfo {
    long lastPlayed;
    long fileSize;
    String name;
    String path;

    public long getLastPlayed() {
        return lastPlayed;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }


    public void setLastPlayed(long lastPlayed) {
        this.lastPlayed = lastPlayed;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
