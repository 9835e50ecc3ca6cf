/*
 * Renders one slot of a paged circle list as an EventCard, filtered by the selected tab. For each
 * index it reads the paged item and merges the renderer's wait-list flag into the item's flags. It
 * serializes the rebuilt CircleDetailsArgumentsData to JSON and hands that string to the card and
 * to a remembered callback that stores it and opens the unauthorized dialog. Unloaded placeholders
 * and circles that don't match the tab compose nothing.
 */
package com.lanlenor.valuetainment.feature.circles.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

// ─────────────────────────────────────────────────────────────
// Paginated Content Renderer
// ─────────────────────────────────────────────────────────────

internal class AvailableCircleItemContent(
    private val availableCirclesList: LazyPagingItems<CircleDetailsArgumentsData>,
    private val isWaitList: Boolean,
    private val selectedShip: Int,
    private val isGuestUser: Boolean,
    private val navigateToCircleDetails: (String) -> Unit,
    private val setUnauthorizedDialogCircleData: (String) -> Unit,
    private val showUnauthorizedDialogOpened: (Boolean) -> Unit,
) {
    /**
     * The scope parameter is not read; only index picks the circle, and at most one EventCard is
     * emitted.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Indexing LazyPagingItems also tells Paging which position is in view so it can load
        // more; null means a placeholder, and the slot stays empty.
        val circleData = availableCirclesList[index] ?: return
        with(circleData) {
            // Either flag marks the card wait-listed, e.g. screen false and item true gives true.
            val scopeWaitList = this@AvailableCircleItemContent.isWaitList || circleData.isWaitList
            // Joined status also follows the screen flag: with isWaitList true, every card counts
            // as joined whatever the item's alreadyJoined.
            val isCircleAlreadyJoined = this@AvailableCircleItemContent.isWaitList || circleData.alreadyJoined
            // The copy carries the merged flags rather than the item's raw ones.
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
            // One string serves as both the navigation argument and the dialog payload, so both
            // paths see the same data.
            val jsonData = Json.encodeToString(argumentsData)

            // 0 shows the free circles, 1 the membership circles
            when (selectedShip) {
                // Tab 0 keeps only free circles, so a paid circle composes nothing here; a
                // selectedShip other than 0 or 1 composes nothing for any item.
                0 -> {
                    if (joinForFree) {
                        // Keyed on both callbacks and the JSON, so the card gets the same lambda
                        // across recompositions until one of them changes.
                        val onClickUnauthorizedDialog = remember(
                            setUnauthorizedDialogCircleData,
                            jsonData,
                            showUnauthorizedDialogOpened,
                        ) {
                            {
                                // The data is stored before the dialog is flagged open.
                                setUnauthorizedDialogCircleData(jsonData)
                                showUnauthorizedDialogOpened(true)
                            }
                        }
                        EventCard(
                            serializedArguments = jsonData,
                            isPaid = false,
                            title = circleTitle,
                            description = description,
                            imgUrl = imgUrl,
                            date = date,
                            participantsCount = memberCount,
                            isWaitList = scopeWaitList,
                            isAlreadyJoined = isCircleAlreadyJoined,
                            isGuestUser = this@AvailableCircleItemContent.isGuestUser,
                            navigateToCircleDetails = navigateToCircleDetails,
                            onCtaClicked = onClickUnauthorizedDialog,
                        )
                    }
                }

                1 -> {
                    // Tab 1 mirrors tab 0, keeping only paid circles.
                    if (!joinForFree) {
                        val onClickUnauthorizedDialog = remember(
                            setUnauthorizedDialogCircleData,
                            jsonData,
                            showUnauthorizedDialogOpened,
                        ) {
                            {
                                setUnauthorizedDialogCircleData(jsonData)
                                showUnauthorizedDialogOpened(true)
                            }
                        }
                        EventCard(
                            serializedArguments = jsonData,
                            isPaid = true,
                            title = circleTitle,
                            description = description,
                            imgUrl = imgUrl,
                            date = date,
                            participantsCount = memberCount,
                            isWaitList = scopeWaitList,
                            isAlreadyJoined = isCircleAlreadyJoined,
                            isGuestUser = this@AvailableCircleItemContent.isGuestUser,
                            navigateToCircleDetails = navigateToCircleDetails,
                            onCtaClicked = onClickUnauthorizedDialog,
                        )
                    }
                }
            }
        }
    }
}
