/*
 * Adds the push-notification dialog to an AppCompatActivity's fragment manager and later removes
 * it by the default tag "app.push.notification.dialog". hidePushNotificationDialog does not find a
 * dialog shown under a custom tag. Any error is logged and swallowed, including a failed cast on a
 * non-AppCompat activity, and show still returns the dialog.
 */
package com.lanlenor.valuetainment.base.dialog

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import timber.log.Timber

fun Activity.showPushNotificationDialog(tag: String? = null, callback: PushNotificationCallback): PushNotificationsDialog {
	val dialog = PushNotificationsDialog(callback)
	try {
		(this as AppCompatActivity).supportFragmentManager.beginTransaction().apply {
			add(dialog, tag ?: "app.push.notification.dialog")
			setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
			// commitAllowingStateLoss lets the add go through even after the activity has saved
			// its state; the commit runs asynchronously.
			commitAllowingStateLoss()
		}
	} catch (ex: Exception) {
		Timber.tag("javaClass").e(ex.message.toString())
	}

	return dialog
}

fun Activity.hidePushNotificationDialog() {
	try {
		runOnUiThread {
			val activity = this as AppCompatActivity
			// Flushes queued commits first, so a dialog just added by showPushNotificationDialog
			// is already in the fragment list.
			activity.supportFragmentManager.executePendingTransactions()
			val fragments = activity.supportFragmentManager.fragments
			fragments.forEach { fragment ->
				if (fragment is DialogFragment) {
					if (fragment.tag == "app.push.notification.dialog") {
						fragment.dismissAllowingStateLoss()
					}
				}
			}
		}
	} catch (ex: Exception) {
		Timber.tag("javaClass").e(ex.toString())
	}
}
