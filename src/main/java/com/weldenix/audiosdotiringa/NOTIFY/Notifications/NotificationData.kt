/*
 * Title and message text, whose names match the data keys FirebaseService reads.
 */
package com.weldenix.audiosdotiringa.NOTIFY.Notifications

import androidx.annotation.Keep

@Keep
data class NotificationData(
    val title: String,
    val message: String
)
