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
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import com.lanlenor.valuetainment.theme.circleEmptyContent
import com.lanlenor.valuetainment.theme.circlesEmptyTitle

// Shows a loading indicator, an empty-state message, or the list of the user's circles.
@Composable
private fun MyCircleListOrEmptyState(
    myCircleLoading: Boolean = false,
    emptyMyCircleTitleMessage: String = "",
    emptyMyCircleContentMessage: String = "",
    myCircleList: LazyPagingItems<CircleDetailsArgumentsData>,
    navigateToCircleChat: (chatId: String) -> Unit
) {
    // Loading is checked first, so the spinner replaces both the empty state and any items already
    // loaded while the flag is true.
    if (myCircleLoading) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            MinnectLoading()
        }
    } else if (myCircleList.itemCount == 0) {
        // Any time loading is false and the paging list holds zero items, this empty state shows.
        // That includes the moment before the first page arrives.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column {
                Image(
                    painter = painterResource(id = MinnectIcons.emptyCircle),
                    contentDescription = "empty circle",
                    modifier = Modifier.align(alignment = Alignment.CenterHorizontally)
                )
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = emptyMyCircleTitleMessage,
                    modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                    color = circlesEmptyTitle,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold))
                )
                Spacer(modifier = Modifier.height(14.dp))
                Text(
                    text = emptyMyCircleContentMessage,
                    modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                    color = circleEmptyContent,
                    fontSize = 13.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                    textAlign = TextAlign.Center
                )
            }
        }
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxSize()
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp
                ),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Reading through the paging items' get operator, not peek, tells Paging which index
            // was accessed, so scrolling near the end triggers loading of the next page.
            items(count = myCircleList.itemCount) { index ->
                val circle = myCircleList[index]
                // Entries not yet loaded (placeholders) come back as null and are skipped here, so
                // that slot renders nothing.
                if (circle != null) {
                    MyCircleItem(circle = circle, navigateToCircleChat = navigateToCircleChat)
                }
            }
        }
    }
}
