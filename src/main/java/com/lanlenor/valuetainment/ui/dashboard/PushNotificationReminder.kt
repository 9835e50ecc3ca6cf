/*
 * Stores a user preference for whether the push-notification prompt should appear, and schedules a
 * one-off reminder broadcast to PushNotificationAlarm two days ahead. Both preference methods use
 * the same file and key, so what enableNotificationDialog writes is exactly what
 * isEnablePushNotificationDialog reads.
 */
package com.lanlenor.valuetainment.ui.dashboard

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

class PushNotificationReminder(private val context: Context) {

    private val triggerTime = TWO_DAY_MILLISECOND

    fun enableNotificationDialog(value: Boolean) {
        val preferences: SharedPreferences =
            context.getSharedPreferences("com.lanlenor.valuetainment", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putBoolean("enable.push.notification", value)
        editor.apply()
    }

    fun isEnablePushNotificationDialog(): Boolean {
        val preferences: SharedPreferences =
            context.getSharedPreferences("com.lanlenor.valuetainment", Context.MODE_PRIVATE)
        // Returns true until enableNotificationDialog has stored a value.
        return preferences.getBoolean("enable.push.notification", true)
    }

    fun setReminder() {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, PushNotificationAlarm::class.java)
        val pendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )

        // Setting an alarm with an equal PendingIntent replaces the earlier alarm, so repeated
        // calls keep only the latest time, 172800000 ms from now.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + triggerTime, pendingIntent)
    }
}
