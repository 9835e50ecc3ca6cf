/*
 * Renders a circles list that shows either a centered empty-state illustration with a title and a
 * body message, or a scrollable list of circle rows. In the empty case, fromAvailableCircles picks
 * between the available and wait-list message pairs. In the list case, isWaitList, isGuestUser and
 * the three callbacks are passed unchanged to CirclesHomeListItem for each circle. No state is
 * kept here, because the caller supplies the list and the callbacks.
 */
package com.lanlenor.valuetainment.feature.circles.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import com.lanlenor.valuetainment.theme.circleEmptyContent
import com.lanlenor.valuetainment.theme.circlesEmptyTitle

/**
 * The two flags are independent: isWaitList only reaches the list rows, and fromAvailableCircles
 * only chooses the empty-state text.
 */
@Composable
private fun DisplayWaitListOrEmptyState(
    isWaitList: Boolean = false,
    noAvailableTitleMessage: String = "",
    noWaitListTitleMessage: String = "",
    noAvailableContentMessage: String = "",
    noWaitListContentMessage: String = "",
    fromAvailableCircles: Boolean = false,
    availableCirclesList: List<CircleDetailsArgumentsData>,
    isGuestUser: Boolean,
    navigateToCircleDetails: (String) -> Unit,
    setUnauthorizedDialogCircleData: (String) -> Unit,
    showUnauthorizedDialogOpened: (Boolean) -> Unit,
) {
    // Only whether the list is empty decides the branch, so each recomposition with a changed list
    // can switch between the empty state and the list.
    if (availableCirclesList.isEmpty()) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The Column aligns its children to Start, so each child here centers itself
                // through its own align modifier instead.
                Image(
                    painter = painterResource(id = MinnectIcons.emptyCircle),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    contentDescription = "empty circle"
                )
                Spacer(modifier = Modifier.height(24.dp))

                // For example, fromAvailableCircles = true shows noAvailableTitleMessage, and
                // false shows noWaitListTitleMessage.
                Text(
                    text = if (fromAvailableCircles) noAvailableTitleMessage else noWaitListTitleMessage,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = circlesEmptyTitle,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold))
                )
                Spacer(modifier = Modifier.height(14.dp))

                // The align modifier only centers the text block, and TextAlign.Center also
                // centers each wrapped line of a long message inside that block.
                Text(
                    text = if (fromAvailableCircles) noAvailableContentMessage else noWaitListContentMessage,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = circleEmptyContent,
                    fontSize = 13.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                    textAlign = TextAlign.Center
                )
            }
        }
    } else {
        // The bottom padding is 0, so the last row can scroll to the bottom edge. spacedBy adds
        // 16dp only between rows, not before the first or after the last.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // No key is given, so rows are identified by their position and any per-row state
            // follows the index when the list changes.
            items(availableCirclesList) { circle ->
                CirclesHomeListItem(
                    circle,
                    isWaitList,
                    isGuestUser,
                    navigateToCircleDetails,
                    setUnauthorizedDialogCircleData,
                    showUnauthorizedDialogOpened
                )
            }
        }
    }
}
