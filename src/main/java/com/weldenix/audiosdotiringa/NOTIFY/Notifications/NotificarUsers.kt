/*
 * Sends a push request through Retrofitinstance.api.postNotification on a background IO coroutine.
 * The request targets the given topic string in the "to" field. sendNotifyUsers leads to
 * sendNotification(title, desc, topic), which builds the PushNotification and hands it to the
 * private overload that launches the call.
 */
package com.weldenix.audiosdotiringa.NOTIFY.Notifications

import androidx.annotation.Keep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep
class NotificarUsers {

    companion object {

        @JvmStatic
        fun sendNotifyUsers(title: String, desc: String, topic: String){
            sendNotification(title,desc,topic)
        }

        /**
         * Each call starts a new scope that nothing cancels, and the caller gets no result, so it
         * is never told whether the send worked.
         */
        private fun sendNotification(notification: PushNotification) = CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = Retrofitinstance.api.postNotification(notification)
                response.isSuccessful
            }catch (eg : Exception){
                // Send failures are ignored
            }
        }

        fun sendNotification(title: String, desc: String, topic: String){
            // An empty title or description means nothing is sent, with no error reported.
            if(title.isNotEmpty() && desc.isNotEmpty()) {
                PushNotification(NotificationData(title,desc), topic).also {
                    sendNotification(it)
                }
            }
        }
    }
}
