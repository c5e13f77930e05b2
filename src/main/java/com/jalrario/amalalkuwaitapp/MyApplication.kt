/*
 * Initialises Paper storage once per process, before any activity or manager reads it, then
 * registers the notification channel.
 */
package com.jalrario.amalalkuwaitapp

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.zeugmasolutions.localehelper.LocaleAwareApplication
import io.paperdb.Paper

class MyApplication : LocaleAwareApplication() {

    override fun onCreate() {
        super.onCreate()
        Paper.init(this)
        createNotificationChannel()
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from Android 8.0 (API 26), so older versions skip this;
        // the fixed id default means each launch addresses the same channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel("default", "Amal Al-Kuwait", importance)
            mChannel.description = "Amal Al-Kuwait Notifications"
            mNotificationManager.createNotificationChannel(mChannel)
        }
    }
}
