/*
 * Abertura implements this and answers by opening Principal on the UI thread.
 */
package com.weldenix.audiosdotiringa.listener;

/**
 * Told when the download of newly published audios has ended, whether it finished or failed.
 */
public interface AudiosLoadedListener {
    void onLoadFinished();
}
