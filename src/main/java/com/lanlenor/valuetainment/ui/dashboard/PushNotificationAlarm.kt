package com.lanlenor.valuetainment.ui.dashboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Fired by the reminder that [PushNotificationReminder.setReminder] schedules ("remind me later"):
 * turns the push-notification prompt back on, so the home screen asks again.
 */
class PushNotificationAlarm : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        PushNotificationReminder(context).enableNotificationDialog(true)
    }
}
