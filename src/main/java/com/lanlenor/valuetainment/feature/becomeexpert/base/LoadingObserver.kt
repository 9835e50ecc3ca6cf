/*
 * Shows the loading dialog when the value is true and hides it when false. A null value throws
 * NullPointerException at the non-null assertion before either call.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity

class LoadingObserver(private val activity: ProfileFormActivity): (Boolean?) -> Unit {
    override fun invoke(isLoading: Boolean?) {
        if (isLoading!!) activity.showLoading() else activity.hideLoading()
    }

}
