/*
 * Saves each emitted profile picture Uri through the activity, tagged "user" or "expert" according
 * to the form type.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import android.net.Uri
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormType
import kotlinx.coroutines.flow.FlowCollector

class ProfilePictureUriCollector(private val activity: ProfileFormActivity) :
    FlowCollector<Uri> {

    override suspend fun emit(them: Uri) {
        // Only UPDATE_EXPERT_PROFILE passes "expert"; UPDATE_USER_PROFILE, BECOME_AN_EXPERT and
        // every other type, such as CREATE_USER_PROFILE, pass "user".
        when (activity.args.formType) {
            ProfileFormType.UPDATE_USER_PROFILE -> activity.saveSelectedImage(them, "user")
            ProfileFormType.UPDATE_EXPERT_PROFILE -> activity.saveSelectedImage(them, "expert")
            ProfileFormType.BECOME_AN_EXPERT -> activity.saveSelectedImage(them, "user")

            else -> activity.saveSelectedImage(them, "user")
        }
    }
}
