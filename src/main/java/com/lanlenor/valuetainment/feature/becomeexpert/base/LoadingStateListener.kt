/*
 * Maps a loading flag onto the activity's loading dialog helpers, so each emitted flag either
 * shows or hides the indicator.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity

private class LoadingStateListener(private val activity: ProfileFormActivity) :
    (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        // true calls showLoading and false calls hideLoading, with no check of the current state.
        if (isLoading) {
            activity.showLoading()
        } else {
            activity.hideLoading()
        }
    }
}
