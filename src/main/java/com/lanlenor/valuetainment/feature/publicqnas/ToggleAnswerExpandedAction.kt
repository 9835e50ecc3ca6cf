/*
 * Flips answer expansion for the item captured at construction, through the activity's view model;
 * the dto passed to invoke is ignored.
 */
package com.lanlenor.valuetainment.feature.publicqnas

import com.lanlenor.valuetainment.base.model.state.PublicQnAItemState
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto

internal class ToggleAnswerExpandedAction(
    private val activity: PublicQnAsActivity,
    private val publicQnA: PublicQnAItemState,
) : (PublicQnADto) -> Unit {
    override fun invoke(publicQnADto: PublicQnADto) {
        activity.viewModel.toggleAnswerExpandedState(publicQnA)
    }
}
