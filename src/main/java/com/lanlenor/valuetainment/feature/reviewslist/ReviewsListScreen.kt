/*
 * Shows a reviews screen: a top bar, an optional summary card built from three nullable aggregate
 * numbers, and a paged list of reviews read from LazyPagingItems. The summary card and the
 * "Reviews" heading appear only when at least one aggregate is non-null, and each row inside the
 * card appears only for its own non-null value. While the first page is refreshing and nothing is
 * loaded yet, a centered spinner takes the list's place. Otherwise the LazyColumn shows the loaded
 * items, followed by a footer driven by the append load state. The preview feeds a fixed
 * three-item PagingData flow.
 */
package com.lanlenor.valuetainment.feature.reviewslist

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.lanlenor.valuetainment.core.pagingLoadStateItem
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertReviewResponse.IndividualUser
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertReviewResponse.ReviewModel
import com.lanlenor.valuetainment.designsystem.card.ReviewCard
import com.lanlenor.valuetainment.designsystem.topbar.MinnectTopBar
import com.lanlenor.valuetainment.theme.Gray350
import com.lanlenor.valuetainment.theme.Gray50
import com.lanlenor.valuetainment.theme.MinnectTheme

import kotlinx.coroutines.flow.flowOf

/**
 * The caller supplies the title, the aggregates and the paged items. Passing null for onBack
 * leaves the back click doing nothing.
 */
@Composable
fun ReviewsListScreen(
    title: String,
    averageRating: Float?,
    totalRatings: Int?,
    totalReviews: Int?,
    reviews: LazyPagingItems<ReviewModel>,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
) {
    // Keyed on the three aggregates, so it is recomputed only when one of them changes. For
    // example, all three null gives false, which hides both the card and the heading below it.
    val showSummary = remember(averageRating, totalRatings, totalReviews) {
        averageRating != null || totalRatings != null || totalReviews != null
    }
    // Only show the full-screen spinner while the first page is loading
    val isInitialLoading = remember(reviews.loadState, reviews.itemCount) {
        // Both conditions must hold: a refresh that runs while items are still cached (refresh
        // Loading, itemCount 10) gives false, so the existing list stays on screen instead of the
        // spinner.
        reviews.loadState.refresh == LoadState.Loading && reviews.itemCount == 0
    }
    // Uses the caller's modifier. The spinner Box and the LazyColumn each take weight(1f), so
    // whichever one is shown fills the height left under the top bar, divider and summary.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The safe call makes a null onBack a no-op instead of a crash.
        MinnectTopBar(backClick = { onBack?.invoke() }, title = title)
        Divider()
        // The heading "Reviews" is inside this branch too, so it disappears along with the card
        // when every aggregate is null.
        if (showSummary) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 32.dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Gray50),
                border = BorderStroke(width = 1.dp, color = Gray350)
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Summary",
                        fontSize = 17.sp,
                        fontWeight = FontWeight(700),
                        lineHeight = 24.sp
                    )
                    // The Float is rendered by string template with no formatting, so 4.9f shows
                    // as "4.9" but a value like 4.333333f shows every digit.
                    if (averageRating != null) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 20.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = "Stars",
                                fontSize = 17.sp,
                                fontWeight = FontWeight(400),
                                lineHeight = 24.sp
                            )
                            // The weighted spacer takes all free width, pushing the value text to
                            // the right edge of the row.
                            Spacer(modifier = Modifier.weight(1f))
                            Text(
                                text = "$averageRating",
                                fontSize = 17.sp,
                                fontWeight = FontWeight(700),
                                lineHeight = 24.sp
                            )
                        }
                    }
                    // Rows are independent: totalRatings null with totalReviews 5 shows only the
                    // Stars row (if present) and the Reviews row.
                    if (totalRatings != null) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 20.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = "Ratings",
                                fontSize = 17.sp,
                                fontWeight = FontWeight(400),
                                lineHeight = 24.sp
                            )
                            Spacer(modifier = Modifier.weight(1f))
                            Text(
                                text = "$totalRatings",
                                fontSize = 17.sp,
                                fontWeight = FontWeight(700),
                                lineHeight = 24.sp
                            )
                        }
                    }

                    if (totalReviews != null) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 20.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = "Reviews",
                                fontSize = 17.sp,
                                fontWeight = FontWeight(400),
                                lineHeight = 24.sp
                            )
                            Spacer(modifier = Modifier.weight(1f))
                            Text(
                                text = "$totalReviews",
                                fontSize = 17.sp,
                                fontWeight = FontWeight(700),
                                lineHeight = 24.sp
                            )
                        }
                    }

                }
            }
            Text(
                text = "Reviews",
                modifier = Modifier.padding(horizontal = 20.dp),
                fontSize = 22.sp,
                fontWeight = FontWeight(700),
                lineHeight = 30.sp
            )
        }

        // During the initial load the LazyColumn is not composed at all, so the append footer is
        // not shown either.
        if (isInitialLoading) {
            Box(
                modifier = Modifier.fillMaxWidth().weight(1f),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else {
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 12.dp)
                    .fillMaxWidth()
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Items are addressed by count rather than by a list copy, so each reviews[it]
                // read goes through LazyPagingItems, which tells Paging which index is being
                // accessed and lets it fetch further pages as the user scrolls.
                items(reviews.itemCount) {
                    // A null entry (a placeholder not yet loaded) renders nothing, not even the
                    // spacer.
                    reviews[it]?.let { model ->
                        ReviewCard(model, modifier = Modifier.fillMaxWidth())

                        // Inside the let, so the 12.dp gap only follows a rendered card and the
                        // last card also gets a trailing gap.
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                }

                // Placed after the items, so whatever it emits for the append state follows the
                // last review. It receives a key string, a spinner for loading, and an error text.
                pagingLoadStateItem(
                    reviews.loadState.append,
                    "append",
                    { CircularProgressIndicator() },
                    { Text(text = "Something went wrong") }
                )
            }
        }
    }
}

@Preview
@Composable
private fun Preview() {

    // One model is reused for all three preview rows, so every card shows the same data.
    val mockReview = ReviewModel(
        feedback = "Mock review text", rating = 4.5, reviewedAt = "2024-05-30T12:51:25.214Z",
        individual = IndividualUser(null, null, firstName = "John", lastName = "Doe")
    )

    MinnectTheme {
        // All three aggregates are set, so every summary row appears. PagingData.from gives a
        // static list, so there is no append loading, and onBack is omitted, making the back click
        // inert.
        ReviewsListScreen(
            title = "All Reviews",
            averageRating = 4.9f,
            totalRatings = 23,
            totalReviews = 344,
            reviews = flowOf(
                PagingData.from(
                    listOf(
                        mockReview,
                        mockReview,
                        mockReview,
                    )
                )
            ).collectAsLazyPagingItems(),
            modifier = Modifier.fillMaxSize(),
        )
    }

}
