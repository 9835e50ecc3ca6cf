package com.lanlenor.valuetainment.feature.becomeexpert.base

import android.app.Activity
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.goToDashboard
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormType
import kotlinx.coroutines.flow.FlowCollector

class NewProfileCreatedCollector(
    private val activity: ProfileFormActivity
) : FlowCollector<UserEntity> {

    override suspend fun emit(user: UserEntity) {
        activity.hideLoading()
        // Create and become-expert flows go to the dashboard with the returned user. Update flows
        // close this screen with RESULT_OK, which the settings screen that opened it waits for.
        when (activity.args.formType) {
            ProfileFormType.CREATE_USER_PROFILE,
            ProfileFormType.BECOME_AN_EXPERT -> activity.goToDashboard(user)

            ProfileFormType.UPDATE_EXPERT_PROFILE,
            ProfileFormType.UPDATE_USER_PROFILE -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
