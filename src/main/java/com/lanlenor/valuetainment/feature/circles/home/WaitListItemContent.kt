/*
 * Renders one slot of an in-memory circle list as an EventCard, with no tab filtering, unlike
 * AvailableCircleItemContent. It merges the renderer's wait-list flag into the item's flags and
 * serializes the rebuilt copy to JSON. The string goes to the card for navigation and to a
 * remembered callback that stores it and opens the unauthorized dialog.
 */
package com.lanlenor.valuetainment.feature.circles.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

// ─────────────────────────────────────────────────────────────
// Wait list item renderer
// ─────────────────────────────────────────────────────────────

internal class WaitListItemContent(
    private val items: List<CircleDetailsArgumentsData>,
    private val isWaitList: Boolean,
    private val isGuestUser: Boolean,
    private val navigateToCircleDetails: (String) -> Unit,
    private val setUnauthorizedDialogCircleData: (String) -> Unit,
    private val showUnauthorizedDialogOpened: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Plain list indexing: there are no placeholders, and an index outside the list throws
        // instead of rendering an empty slot.
        val circleData = items[index]
        with(circleData) {
            val scopeWaitList = this@WaitListItemContent.isWaitList || circleData.isWaitList
            // With the screen flag true, every card counts as joined even if the item's
            // alreadyJoined is false.
            val isCircleAlreadyJoined = this@WaitListItemContent.isWaitList || circleData.alreadyJoined
            val argumentsData = CircleDetailsArgumentsData(
                false,
                circleId = circleId,
                circleTitle = circleTitle,
                description = description,
                imgUrl = imgUrl,
                date = date,
                memberCount = memberCount,
                isWaitList = scopeWaitList,
                joinForFree = joinForFree,
                alreadyJoined = isCircleAlreadyJoined,
                circleSubscriptionDataList = circleSubscriptionDataList,
            )
            val jsonData = Json.encodeToString(argumentsData)

            // Reused across recompositions until a callback or the JSON changes.
            val onClickUnauthorizedDialog = remember(
                setUnauthorizedDialogCircleData,
                jsonData,
                showUnauthorizedDialogOpened,
            ) {
                {
                    // The data is set before the dialog is flagged open.
                    setUnauthorizedDialogCircleData(jsonData)
                    showUnauthorizedDialogOpened(true)
                }
            }
            // Every item is shown; paid status comes only from joinForFree, so a free circle gets
            // isPaid false.
            EventCard(
                serializedArguments = jsonData,
                isPaid = !joinForFree,
                title = circleTitle,
                description = description,
                imgUrl = imgUrl,
                date = date,
                participantsCount = memberCount,
                isWaitList = scopeWaitList,
                isAlreadyJoined = isCircleAlreadyJoined,
                isGuestUser = this@WaitListItemContent.isGuestUser,
                navigateToCircleDetails = navigateToCircleDetails,
                onCtaClicked = onClickUnauthorizedDialog,
            )
        }
    }
}
