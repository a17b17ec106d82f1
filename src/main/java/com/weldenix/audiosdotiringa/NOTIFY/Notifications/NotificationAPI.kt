/*
 * Declares the one push call: a suspend POST of a PushNotification as JSON to fcm/send, resolved
 * against Retrofitinstance's base URL and sent with fixed headers.
 */
package com.weldenix.audiosdotiringa.NOTIFY.Notifications

import com.weldenix.audiosdotiringa.NOTIFY.Notifications.Retrofitinstance.CONTENT_TYPE
import com.weldenix.audiosdotiringa.NOTIFY.Notifications.Retrofitinstance.SERVER_KEY
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface NotificationAPI {

    @Headers("Authorization: key=$SERVER_KEY", "Content-Type:$CONTENT_TYPE")
    @POST("fcm/send")
    suspend fun postNotification(
        @Body notification: PushNotification
    ): Response<ResponseBody>
}
