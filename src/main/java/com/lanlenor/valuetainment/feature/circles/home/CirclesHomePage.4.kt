/*
 * Shows a paged list of circles, or a centered empty-state panel when the paging list holds no
 * items. A flag chooses which pair of title and body strings the empty panel shows. Otherwise each
 * row is built by circlesListItem, which gets the same paging list along with the navigation and
 * unauthorized-dialog callbacks, so all click handling stays with the caller.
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
import androidx.paging.compose.LazyPagingItems
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import com.lanlenor.valuetainment.theme.circleEmptyContent
import com.lanlenor.valuetainment.theme.circlesEmptyTitle

/**
 * The callbacks pass through unchanged. isWaitList, selectedShip and isGuestUser are used only by
 * the row builder, while fromAvailableCircles is used only to pick the empty-state strings.
 */
@Composable
private fun DisplayAvailableCirclesOrEmptyState(
    isWaitList: Boolean = false,
    noAvailableTitleMessage: String = "",
    noWaitListTitleMessage: String = "",
    noAvailableContentMessage: String = "",
    noWaitListContentMessage: String = "",
    fromAvailableCircles: Boolean = false,
    availableCirclesList: LazyPagingItems<CircleDetailsArgumentsData>,
    isGuestUser: Boolean,
    navigateToCircleDetails: (String) -> Unit,
    setUnauthorizedDialogCircleData: (String) -> Unit,
    showUnauthorizedDialogOpened: (Boolean) -> Unit,
    selectedShip: Int = 0
) {
    // An itemCount of zero also covers the time before the first page arrives, so the empty panel
    // can appear while loading.
    if (availableCirclesList.itemCount == 0) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column {
                Image(
                    painter = painterResource(id = MinnectIcons.emptyCircle),
                    contentDescription = "empty circle",
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Spacer(modifier = Modifier.height(24.dp))
                // When fromAvailableCircles is false, the wait-list title is shown. All four
                // message strings default to empty, so the caller must supply the pair that
                // matches the flag. For example, with fromAvailableCircles true,
                // noAvailableTitleMessage is shown.
                Text(
                    text = if (fromAvailableCircles) noAvailableTitleMessage else noWaitListTitleMessage,
                    modifier = Modifier.align(Alignment.CenterHorizontally) ,
                    color = circlesEmptyTitle,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold))
                )
                Spacer(modifier = Modifier.height(14.dp))
                // TextAlign.Center keeps wrapped lines of the body centered, while the one-line
                // title relies only on its horizontal alignment in the column.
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
        // The padding leaves the bottom edge open, and spacedBy puts 16 dp only between rows, not
        // before the first row or after the last.
        LazyColumn(modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The count comes from the same paging list that circlesListItem reads, so every index
            // from 0 to itemCount minus 1 maps to an item. circlesListItem returns the per-index
            // row content rather than composing anything here.
            items(
                count = availableCirclesList.itemCount,
                itemContent = circlesListItem(
                    circlesList = availableCirclesList,
                    fromWaitList = isWaitList,
                    selectedShip = selectedShip,
                    isGuestUser = isGuestUser,
                    openCircleDetails = navigateToCircleDetails,
                    setUnauthorizedDialogCircleData = setUnauthorizedDialogCircleData,
                    showUnauthorizedDialogOpened = showUnauthorizedDialogOpened
                )
            )
        }
    }
}
