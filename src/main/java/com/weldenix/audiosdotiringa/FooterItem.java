package com.weldenix.audiosdotiringa;

/**
 * AudioListFragment adds exactly one of these, after every audio entry.
 */
public class FooterItem {
    // Marker item placed at the end of the audio list.
}
