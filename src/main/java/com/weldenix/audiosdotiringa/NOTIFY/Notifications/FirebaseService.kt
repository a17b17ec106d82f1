/*
 * Turns incoming push messages into local notifications, and lets other code post the same kind of
 * notification directly through the companion. onMessageReceived reads the "title" and "message"
 * data keys. It passes them with this context to TRATAR_NOTIFY.returnMSG_Trated and posts only
 * when that result is non-null. Both paths share the "my_channel" channel, open Abertura on tap,
 * and use TRATAR_NOTIFY.bitmapToNotify as the large icon whenever it is set at build time.
 * Refreshed tokens go to the static sharePreference, which other code must assign first.
 */
package com.weldenix.audiosdotiringa.NOTIFY.Notifications

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.weldenix.audiosdotiringa.Abertura
import com.weldenix.audiosdotiringa.NOTIFY.Notifications.TRATAMENT.TRATAR_NOTIFY
import com.weldenix.audiosdotiringa.R
import kotlin.random.Random

@Keep
class FirebaseService : FirebaseMessagingService() {

    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("UnspecifiedImmutableFlag")
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        val intent = Intent(this, Abertura::class.java)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A random ID keeps each notification separate; a repeated ID would replace the
        // notification already showing under it.
        val notificationID = Random.nextInt()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a notification posted to a missing channel is not shown, so the
            // channel is created on every message; creating an existing channel ID again keeps the
            // existing channel.
            createNotificationChannel(notificationManager)
        }

        // If Abertura is already in the task, the activities above it are cleared instead of
        // stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        var dataMESSAGE : String? = message.data["message"]

        // When the payload has no "message" key, dataMESSAGE stays null and nothing is posted.
        if (message.data["message"]!=null){
            dataMESSAGE = TRATAR_NOTIFY.returnMSG_Trated(
                message.data["title"],
                message.data["message"],
                this
            )
        }

        // A null result from returnMSG_Trated suppresses the notification.
        if (dataMESSAGE != null){
            // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)

            // Check if the bitmap is not null before creating the notification
            val notification = if (TRATAR_NOTIFY.bitmapToNotify != null) {
                // The channel ID must match the one createNotificationChannel registers.
                NotificationCompat.Builder(this, "my_channel")
                    .setContentTitle(message.data["title"])
                    .setContentText(dataMESSAGE)
                    .setSmallIcon(R.drawable.ic_action_notify)
                    .setLargeIcon(TRATAR_NOTIFY.bitmapToNotify) // Set the bitmap as the large icon
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .build()
            } else {
                NotificationCompat.Builder(this, "my_channel")
                    .setContentTitle(message.data["title"])
                    .setContentText(dataMESSAGE)
                    .setSmallIcon(R.drawable.ic_action_notify)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .build()
            }

            notificationManager.notify(notificationID, notification)
        }
    }

    /**
     * IMPORTANCE_HIGH allows heads-up display; the light settings apply only when the channel is
     * first created.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(notificationManager: NotificationManager){

        val channelName = "channelName"
        val channel = NotificationChannel("my_channel", channelName, NotificationManager.IMPORTANCE_HIGH).apply {
            description = "My channel description"
            enableLights (true)
            lightColor = Color.GREEN
        }
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Firebase calls this when it issues a new registration token.
     */
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        saveToken(newToken)
    }

    companion object {

        /**
         * Shared across the process and null until other code assigns it; while it is null,
         * saveToken drops the token.
         */
        var sharePreference : SharedPreferences? = null

        fun saveToken(newToken: String) {
            // apply() writes to disk asynchronously under the "token" key.
            sharePreference?.edit()?.putString("token", newToken)?.apply()
        }

        @RequiresApi(Build.VERSION_CODES.O)
        @SuppressLint("UnspecifiedImmutableFlag")
        fun showNotification(context: Context, title: String, desc: String) {
            val intent = Intent(context, Abertura::class.java)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationID = Random.nextInt()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(notificationManager)
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT)

            val notification = if (TRATAR_NOTIFY.bitmapToNotify != null) {
                NotificationCompat.Builder(context, "my_channel")
                    .setContentTitle(title)
                    .setContentText(desc)
                    .setSmallIcon(R.drawable.ic_action_notify)
                    .setLargeIcon(TRATAR_NOTIFY.bitmapToNotify) // Set the bitmap as the large icon
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .build()
            } else {
                NotificationCompat.Builder(context, "my_channel")
                    .setContentTitle(title)
                    .setContentText(desc)
                    .setSmallIcon(R.drawable.ic_action_notify)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .build()
            }

            notificationManager.notify(notificationID, notification)
        }

        @RequiresApi(Build.VERSION_CODES.O)
        fun notifyChecked(context: Context, title: String, desc: String){
            // Forwards the call unchanged.
            showNotification(context,title,desc)
        }

        @JvmStatic
        @RequiresApi(Build.VERSION_CODES.O)
        fun showNotifyAavatar(context: Context, title: String, desc: String){
            notifyChecked(context,title,desc)
        }

        @RequiresApi(Build.VERSION_CODES.O)
        private fun createNotificationChannel(notificationManager: NotificationManager){
            val channelName = "channelName"
            val channel = NotificationChannel("my_channel", channelName, NotificationManager.IMPORTANCE_HIGH).apply {
                description = "My channel description"
                enableLights (true)
                lightColor = Color.GREEN
            }
            notificationManager.createNotificationChannel(channel)
        }
    }
}
