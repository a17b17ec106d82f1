/*
 * Request body: the data payload and the target in "to".
 */
package com.weldenix.audiosdotiringa.NOTIFY.Notifications

import androidx.annotation.Keep

@Keep
data class PushNotification(
    val data: NotificationData,
    val to: String
)
