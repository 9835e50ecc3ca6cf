/*
 * Handles the three choices of the push-notification prompt: enabling shows a loading indicator
 * and asks the view model to switch notifications on, while the other two call
 * enableNotificationDialog(false), and reminderLater also sets a reminder.
 */
package com.lanlenor.valuetainment.ui.dashboard.home

import com.lanlenor.valuetainment.base.dialog.PushNotificationCallback
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.ui.dashboard.PushNotificationReminder

class HomeGridPushCallback(
    private val fragment: HomeGridFragment,
    private val pushNotificationReminder: PushNotificationReminder
) : PushNotificationCallback {
    override fun enableNotification() {
        fragment.requireActivity().showLoading()
        fragment.homeViewModel.switchPushNotifications(true)
    }

    override fun reminderLater() {
        pushNotificationReminder.enableNotificationDialog(false)
        pushNotificationReminder.setReminder()
    }

    override fun doNotShowAgain() {
        pushNotificationReminder.enableNotificationDialog(false)
    }
}
