/*
 * Sends the device's push token and its tags to the register endpoint as one JSON object with the
 * keys Token and Tags, using the shared API client. The client's callbacks arrive on an okhttp
 * dispatcher thread and are posted to the main looper, so the listener's completion and
 * completionWithError run on the UI thread.
 */
package com.jalrario.amalalkuwaitapp.logic

import android.content.Context
import android.os.Handler
import android.os.Looper

import io.swagger.client.ApiCallback
import io.swagger.client.ApiException
import io.swagger.client.Configuration

/**
 * Registers the device's push token and its tags with the backend, through the shared API client
 * (its base address and Authorization header). The listener is called on the main looper.
 */
class PushNotificationRegistration(private val mContext: Context) {

    interface RegisterWithDeviceTokenHandlerListener {
        fun completionWithError(error: String)
        fun completion()
    }

    var mainHandler = Handler(Looper.getMainLooper())

    fun registerWithDeviceToken(token: String?, tags: List<String>, listener: RegisterWithDeviceTokenHandlerListener) {
        try {
            val apiClient = Configuration.getDefaultApiClient()
            val call = apiClient.buildCall("/api/Push/Register", "POST", null, mapOf("Token" to token, "Tags" to tags))
            apiClient.executeAsync(call, null, object : ApiCallback<Void> {
                override fun onSuccess(result: Void?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                    mainHandler.post { listener.completion() }
                }

                override fun onFailure(e: ApiException?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                    mainHandler.post { listener.completionWithError(e?.message ?: "") }
                }

                override fun onUploadProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {}
                override fun onDownloadProgress(bytesRead: Long, contentLength: Long, done: Boolean) {}
            })
        } catch (e: Exception) {
            // A failure while building or enqueuing the call, such as a base path that does not
            // parse, lands here. The listener is then called directly on the caller's thread, not
            // through mainHandler.
            listener.completionWithError(e.message ?: "")
        }
    }
}
