/*
 * Shows ReviewPhoneNumberDialog on an AppCompatActivity. The tag passed is null, because
 * dialog.tag is only set once the fragment is added. Failures such as the cast or a show after the
 * state was saved are logged, and the unshown dialog is still returned.
 */
package com.lanlenor.valuetainment.base.dialog

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import timber.log.Timber

fun Activity.showReviewPhoneNumberDialog(userEntity: UserEntity? = null, callback: ReviewPhoneNumberCallback): ReviewPhoneNumberDialog {
	val dialog = ReviewPhoneNumberDialog(userEntity, callback)
	try {
		(this as AppCompatActivity).supportFragmentManager.run {
			dialog.show(this, dialog.tag)
		}
	} catch (ex: Exception) {
		Timber.tag("javaClass").e(ex.message.toString())
	}

	return dialog
}
