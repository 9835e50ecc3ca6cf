/*
 * Posts simple notifications on one general channel. The constructor creates that channel on
 * Android O and above, so an instance can post straight away. Each notification gets a time-based
 * id, so later ones normally add to earlier ones instead of replacing them.
 */
package com.lanlenor.valuetainment.base

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.lanlenor.valuetainment.R

class NotificationsManager(private val context: Context) {

    companion object {
        private const val CHANNEL_ID = "GENERAL_NOTIFICATIONS_CHANNEL_ID"
        private const val CHANNEL_NAME = "General Notifications"
    }

    init {
        createNotificationChannel()
    }

    private fun createNotificationChannel() {
        // Channels exist only from Android O. Creating one with an existing id does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance)

            val notificationManager =
                context.getSystemService(NotificationManager::class.java) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }


    fun createGeneralNotification(
        title: String,
        contentText: String,
        pendingIntent: PendingIntent? = null
    ) {
        val notification: Notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(title)
            .setSmallIcon(R.drawable.ic_stat_onesignal_default)
            .setContentText(contentText)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // toInt keeps only the low 32 bits of the millisecond clock. Two calls within the same
        // millisecond share an id, and the second notification replaces the first.
        val notificationId = System.currentTimeMillis().toInt()
        notificationManager.notify(notificationId, notification)
    }
}
