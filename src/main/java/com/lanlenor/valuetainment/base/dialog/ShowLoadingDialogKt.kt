/*
 * Shows and hides a ShowLoadingDialog by the tag "app.loading.dialog" and can optionally block
 * touches on the activity window while it is up. hideLoading clears FLAG_NOT_TOUCHABLE on every
 * call and flushes pending commits. It then dismisses every dialog with the default tag, so one
 * call closes them all, while one added under a custom tag stays.
 */
package com.lanlenor.valuetainment.base.dialog

import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import timber.log.Timber

fun FragmentActivity.showLoading(style: ShowLoadingDialog.Style? = null, tag: String? = null, blockUITouches: Boolean = false, cancelable: Boolean = false): ShowLoadingDialog {
	val dialog = ShowLoadingDialog()
	// cancelable defaults to false, so back presses and outside touches do not close the loader.
	dialog.isCancelable = cancelable
	style?.let {
		dialog.setTheme(it)
	}
	try {
		if (blockUITouches) {
			// The flag is set before the add and stays set until hideLoading clears it, even if
			// the add then fails.
			window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
		}
		supportFragmentManager.beginTransaction().apply {
			add(dialog, tag ?: "app.loading.dialog")
			commitAllowingStateLoss()
		}
	} catch (ex: Exception) {
		Timber.tag("ShowLoading").e(ex.message.toString())
	}

	return dialog
}

fun FragmentActivity.hideLoading() {
	try {
		runOnUiThread {
			window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
			supportFragmentManager.executePendingTransactions()
			val fragments = supportFragmentManager.fragments
			fragments.forEach { fragment ->
				if (fragment is DialogFragment) {
					if (fragment.tag == "app.loading.dialog") {
						fragment.dismissAllowingStateLoss()
					}
				}
			}
		}
	} catch (ex: Exception) {
		Timber.tag("Error").e(ex.toString())
	}
}
