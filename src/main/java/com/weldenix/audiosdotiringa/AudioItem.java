/*
 * Describes one built-in clip by its title, its raw resource id and a display duration, which the
 * list fragment fills in after measuring the clip and then caches as JSON.
 */
package com.weldenix.audiosdotiringa;

public class AudioItem {
    private String title;
    private int resId;
    private String duration;

    public AudioItem() {
    }

    public AudioItem(String title, String type, int resId, String duration) {
        this.title = title;
        this.resId = resId;
        this.duration = duration;
    }

    public int getResId() {
        return resId;
    }

    public String getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public void setDuration(String duration)
    {
        this.duration = duration;
    }
}
