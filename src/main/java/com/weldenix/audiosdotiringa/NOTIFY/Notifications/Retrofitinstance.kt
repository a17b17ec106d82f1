/*
 * Holds one lazily built Retrofit client and NotificationAPI for the whole process. The base URL
 * is read only when api is first used, so the property must be set before that.
 */
package com.weldenix.audiosdotiringa.NOTIFY.Notifications

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the push service's API. Its base URL is the system property "push.baseUrl" when set (a
 * run points it at the stand-in server on 127.0.0.1), else the push service itself.
 */
object Retrofitinstance {
    const val SERVER_KEY = "PLACEHOLDER_SERVER_KEY"
    const val CONTENT_TYPE = "application/json"

    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("push.baseUrl", "https://fcm.googleapis.com/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val api: NotificationAPI by lazy {
        retrofit.create(NotificationAPI::class.java)
    }
}
