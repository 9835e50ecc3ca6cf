/*
 * Methods a push-notification prompt may call on the screen that opened it.
 */
package com.lanlenor.valuetainment.base.dialog

interface PushNotificationCallback {
    fun enableNotification()
    fun reminderLater()
	fun doNotShowAgain()
}
