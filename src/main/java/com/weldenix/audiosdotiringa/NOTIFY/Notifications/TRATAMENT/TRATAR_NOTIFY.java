/*
 * Tells a new-audio announcement from any other message with one whole-string match. An
 * announcement stores the notification text in TITLE_DESC and starts the download instead of
 * showing anything now.
 */
package com.weldenix.audiosdotiringa.NOTIFY.Notifications.TRATAMENT;

import android.content.Context;
import android.graphics.Bitmap;

import com.weldenix.audiosdotiringa.DONWNLOAD.AudioDownload;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a pushed message. ActivityAdmin publishes a new audio as
 * "audioname<name>linkaudio<url>duraudio<ms>"; such a message starts the download, and its
 * notification is shown once the file is saved.
 */
public class TRATAR_NOTIFY {
    public static Bitmap bitmapToNotify;
    /**
     * Title and text of the notification that the finished download shows.
     */
    public static String[] TITLE_DESC;

    /**
     * DOTALL lets the name and link span line breaks. The greedy groups split at the last
     * "linkaudio" and the last "duraudio", and the duration must be digits only, up to the end.
     * "audionameNovo.mp3linkaudiofile:/xduraudio1000" gives Novo.mp3, file:/x and 1000.
     */
    private static final Pattern NEW_AUDIO = Pattern.compile("audioname(.*)linkaudio(.*)duraudio(\\d+)", Pattern.DOTALL);

    /**
     * Answers the text to show now, or null when the notification waits for a download.
     */
    public static String returnMSG_Trated(String title, String message, Context context) {
        Matcher matcher = NEW_AUDIO.matcher(message);
        if (!matcher.matches()) {
            return message;
        }
        String name = matcher.group(1);
        TITLE_DESC = new String[]{title, name};
        // TITLE_DESC is set before the download starts because the finished download reads it.
        AudioDownload.baixarAudios(context, matcher.group(2), name, Long.parseLong(matcher.group(3)), false);
        return null;
    }
}
