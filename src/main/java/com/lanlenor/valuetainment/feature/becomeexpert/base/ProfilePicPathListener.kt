/*
 * Applies a newly produced profile picture path to the activity's picture.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity

private class ProfilePicPathListener(private val activity: ProfileFormActivity) :
    (String?) -> Unit {
    override fun invoke(picPath: String?) {
        // A null path is skipped entirely, so loading stays visible; only a non-null path hides
        // loading and changes the picture.
        picPath?.let {
            activity.hideLoading()
            activity.changeProfilePic(picPath)
        }
    }
}
