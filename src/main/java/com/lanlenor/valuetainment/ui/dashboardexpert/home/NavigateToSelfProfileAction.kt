/*
 * When invoked with a context, opens the expert detail screen for the signed-in user's own expert
 * profile, marked as self, after logging that expert id.
 */
package com.lanlenor.valuetainment.ui.dashboardexpert.home

import android.content.Context
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailActivity
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailArgs
import timber.log.Timber

internal class NavigateToSelfProfileAction(
    private val userEntity: UserEntity,
    private val fragment: HomeExpertFragment
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        // If the user has no expert or the expert has no id, the log writes the text null and no
        // screen is started.
        Timber.tag("UserEntityDebug").d(userEntity.expert?.id.toString())
        // Navigate to expert profile
        userEntity.expert?.id?.let { id ->
            context.startActivity(
                ExpertDetailActivity.newInstance(
                    fragment.requireContext(),
                    ExpertDetailArgs(
                        id = id,
                        isSelf = true
                    )
                )
            )
        }
    }
}
