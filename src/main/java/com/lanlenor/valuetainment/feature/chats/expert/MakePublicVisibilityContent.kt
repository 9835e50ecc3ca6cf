/*
 * Shows the make-public toggle with an enter and exit animation while the activity's view model
 * reports showMakePublic, turning a null name or discount into an empty string.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable

@Composable
internal fun MakePublicVisibilityContent(
    activity: ExpertChatActivity,
    individualName: String?,
    makePublicDiscount: String?
) {
    // Visibility is read from the view model on each recomposition.
    AnimatedVisibility(
        visible = activity.viewModel.showMakePublic,
        content = {
            MakePublicToggleContent(activity, individualName.orEmpty(), makePublicDiscount.orEmpty())
        }
    )
}
