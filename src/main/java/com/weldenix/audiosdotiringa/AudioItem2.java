/*
 * Holds one saved audio as Gson reads it back from the stored JSON. getName and getTitle both
 * answer the title, so code that matches by name is matching titles.
 */
package com.weldenix.audiosdotiringa;

/**
 * One downloaded audio in the list, played from the file at its path. type is accepted but not
 * stored, as in AudioItem.
 */
public class AudioItem2 {
    private String title;
    private String path;
    private String time;

    public AudioItem2(String title, String type, String path, String time) {
        this.title = title;
        this.path = path;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getTime() {
        return time;
    }
}
