/*
 * Handles each incoming OneSignal notification by reading the "notification" object in its
 * additional data. Depending on that object it either displays the notification or turns it into a
 * local broadcast. A displayed notification is colorized red and times out after 30 s. Otherwise
 * the notification produces either an "ExpertCall" broadcast or an "AppNotification" broadcast
 * that carries the raw additional data. Separately, a launch URL under a badges path passes its
 * last segment to ApplicationClass as a newly earned badge id.
 */
package com.lanlenor.valuetainment.base

import android.content.Intent
import android.graphics.Color
import androidx.core.app.NotificationCompat
import com.lanlenor.valuetainment.R
import com.onesignal.notifications.INotificationReceivedEvent
import com.onesignal.notifications.INotificationServiceExtension
import java.math.BigInteger
import timber.log.Timber

class NotificationServiceExtension : INotificationServiceExtension {
    override fun onNotificationReceived(event: INotificationReceivedEvent) {

            var notification = event.notification
            var additionalData = notification.additionalData
            Timber.tag("NotificationDebug").e(" Data %s",additionalData)
            // Each lookup is wrapped, so a missing key or a wrong type yields null instead of
            // throwing.
            var notificationObject = try{additionalData?.getJSONObject("notification")}catch (th: Throwable){null}
            var silent = try{notificationObject?.getBoolean("silent")}catch (th: Throwable){null}
            var data = try{notificationObject?.getJSONObject("data")}catch (th: Throwable){null}
            Timber.tag("NotificationDebug").e(" Event %s",notificationObject)
            // The notification is displayed only when silent is explicitly false, since a missing
            // flag gives null. It must also have no data object or a non-empty one. For example,
            // silent=false with data={} is not displayed and falls to the branch below.
            if (silent==false && (data==null || data.length()!=0)) {
                notification.setExtender { builder: NotificationCompat.Builder ->
                    builder.setSmallIcon(R.drawable.ic_stat_onesignal_default)
                    builder.setColorized(true)
                    builder.setColor(Color.RED)
                    // 30 * 1000L gives 30000 ms.
                    builder.setTimeoutAfter(30 * 1000L)
                }
                notification.display()
            } else if(notificationObject!=null && notificationObject.has("data")){
                if(notificationObject.getJSONObject("data").has("event")){
                    var eventName = notificationObject.getJSONObject("data").getString("event")
                    // Any other event name produces nothing.
                    if(eventName=="ExpertCall"){
                        val intent = Intent()
                        intent.action = "ExpertCall"
                        event.context.sendBroadcast(intent)
                    }
                } else {
                    // Here data has no "event" key, so the whole additional data is sent as a
                    // string extra.
                    val intent = Intent()
                    intent.action = "AppNotification"
                    intent.putExtra("data",additionalData.toString())
                    event.context.sendBroadcast(intent)
                }
            }

            // A null URL becomes empty and matches neither badge path.
            val launchUrl = event.notification.launchURL ?: ""
            if (launchUrl.contains("/individual/badges/") || launchUrl.contains("/expert/badges/")) {
                val isExpertBadge: Boolean = launchUrl.contains("/expert/badges/")
                val appClass = event.context.applicationContext as ApplicationClass
                // For example, ".../expert/badges/42" gives "42" with isExpertBadge true. A last
                // segment that is not an integer makes toBigInteger throw NumberFormatException,
                // which is not caught here.
                val notificationData = launchUrl.substring(launchUrl.lastIndexOf("/") + 1)
                appClass.addNewlyEarnedBadgeId(notificationData.toBigInteger(), isExpertBadge)

            }
    }


}
