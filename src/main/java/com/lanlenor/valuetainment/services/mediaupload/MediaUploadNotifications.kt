package com.lanlenor.valuetainment.services.mediaupload

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatActivity
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import com.lanlenor.valuetainment.ui.dashboardexpert.ExpertDashboardActivity

/**
 * Posts the upload progress and failure notifications, all on one high-importance channel.
 */
class MediaUploadNotifications {

    companion object {
        /**
         * updateNotification posts under the same id 100, so each update replaces the progress
         * notification instead of adding one.
         */
        const val NOTIFICATION_ID = 100
        private const val CHANNEL_ID = "MEDIA_UPLOAD_CHANNEL_ID"
        private const val CHANNEL_NAME = "Uploading media files"
    }

    /**
     * Create a Notification channel to show the notifications we send to the user
     */
    fun createNotificationChannel(context: Context) {
        // Notification channels exist only from API 26; earlier versions ignore the channel id.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH

            val notificationChannel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance)

            // Register the channel with the system
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    fun createNotification(
        context: Context,
        uploadsCount: Int? = null,
    ): Notification {

        // A null count leaves the content text unset, so only the title shows.
        val contentText = uploadsCount?.let {
            context.getString(R.string.messages_left, uploadsCount)
        }

        // Progress (0, 0, true) draws an indeterminate bar, and silent keeps repeated updates from
        // making a sound.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(context.getString(R.string.uploading_messages))
            .setSmallIcon(R.drawable.ic_stat_onesignal_default)
            .setContentText(contentText)
            .setProgress(0, 0, true)
            .setSilent(true)
            .build()
    }

    fun updateNotification(context: Context, uploadsCount: Int) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Reusing id 100 replaces the existing progress notification.
        notificationManager.notify(100, createNotification(context, uploadsCount))
    }

    fun createFailedNotificationMessage(
        context: Context,
        chatId: String,
        individualName: String?,
    ) {
        // Create the intent that triggers when pressing the notification
        val resultIntent = Intent(context, ExpertChatActivity::class.java)

        resultIntent.putExtra("CHAT_ID", chatId)
        // An existing activity instance is reused or brought forward rather than a new one being
        // stacked.
        resultIntent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT

        // This ensures that navigating backward from the Activity leads out of your app to the Home screen.
        val resultPendingIntent: PendingIntent? = TaskStackBuilder.create(context).run {
            // Add the intent, which inflates the back stack
            addNextIntentWithParentStack(resultIntent)
            // Get the PendingIntent containing the entire back stack
            getPendingIntent(chatId.hashCode(), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

        // "Ann" becomes " to Ann". Null becomes "", so the text reads without a recipient.
        val composedIndividualName = individualName?.let { " to $it" } ?: ""

        // Build the notification
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(context.getString(R.string.message_failed_to_send))
            .setSmallIcon(R.drawable.ic_stat_onesignal_default)
            .setContentText(
                context.getString(R.string.the_message_failed_to_send, composedIndividualName)
            )
            .setContentIntent(resultPendingIntent)
            .setAutoCancel(true)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Millisecond time truncated to Int gives each failure its own id, so failures stack. Two
        // calls in the same millisecond share an id, and the id may be negative.
        notificationManager.notify(System.currentTimeMillis().toInt(), builder.build())
    }

    /**
     * Create a notification showing that uploading the announcement video has failed
     */
    fun createFailedAnnouncementNotificationMessage(context: Context) {

        // Create the intent that triggers when pressing the notification
        val resultIntent = Intent(context, ExpertDashboardActivity::class.java)

        // The dashboard receives this flag under this exact key.
        resultIntent.putExtra("openAnnouncement", true)
        resultIntent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT

        // This ensures that navigating backward from the Activity leads out of your app to the Home screen.
        val resultPendingIntent: PendingIntent? = TaskStackBuilder.create(context).run {
            // Add the intent, which inflates the back stack
            addNextIntentWithParentStack(resultIntent)
            // Get the PendingIntent containing the entire back stack
            getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

        // Build the notification
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(context.getString(R.string.message_failed_to_send))
            .setSmallIcon(R.drawable.ic_stat_onesignal_default)
            .setContentText(context.getString(R.string.an_error_occurred_while_sending_the_video))
            .setContentIntent(resultPendingIntent)
            .setAutoCancel(true)

        val notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        // Same per-call id as chat failures, so announcement failures also stack.
        notificationManager.notify(System.currentTimeMillis().toInt(), builder.build())
    }

    fun createCircleMessageFailedNotification(
        context: Context,
        circleId: String,
        circleName: String?,
    ) {
        // The dashboard opens the circle named by this extra.
        val resultIntent = Intent(context, DashboardActivity::class.java)
        resultIntent.putExtra("openCircles", circleId)
        resultIntent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT

        val resultPendingIntent: PendingIntent? = TaskStackBuilder.create(context).run {
            addNextIntentWithParentStack(resultIntent)
            getPendingIntent(circleId.hashCode(), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

        // "Founders" becomes " to Founders", as for a chat.
        val composedCircleName = circleName?.let { " to $it" } ?: ""

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(context.getString(R.string.message_failed_to_send))
            .setSmallIcon(R.drawable.ic_stat_onesignal_default)
            .setContentText(context.getString(R.string.the_message_failed_to_send, composedCircleName))
            .setContentIntent(resultPendingIntent)
            .setAutoCancel(true)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(System.currentTimeMillis().toInt(), builder.build())
    }

    /**
     * Create a notification showing that uploading the picture of a circle being created has failed
     */
    fun createFailedCYOCThumbnailNotificationMessage(context: Context) {
        // An empty circle id opens the circles tab itself.
        val resultIntent = Intent(context, ExpertDashboardActivity::class.java)
        resultIntent.putExtra("openCircles", "")
        resultIntent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT

        val resultPendingIntent: PendingIntent? = TaskStackBuilder.create(context).run {
            addNextIntentWithParentStack(resultIntent)
            getPendingIntent(1, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(context.getString(R.string.error_message))
            .setSmallIcon(R.drawable.ic_stat_onesignal_default)
            .setContentText(context.getString(R.string.circle_picture_failed_to_upload))
            .setContentIntent(resultPendingIntent)
            .setAutoCancel(true)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(System.currentTimeMillis().toInt(), builder.build())
    }
}
