/*
 * Renders a white card that lists popular topics, each with a header row and a horizontally
 * scrolling row of expert cards. PopularTopicsCard walks the topic list and creates one
 * LazyListState per topic. It hands each state to the caller through lazyRowStateAdded, then
 * passes the same state to PopularTopicItem, which drives that topic's LazyRow with it. Both click
 * callbacks pass down unchanged, to the header's see-all action and to every expert card.
 */
package com.lanlenor.valuetainment.ui.dashboard.home.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.data.home.dto.PopularTopicsDto
import com.lanlenor.valuetainment.designsystem.button.SeeAllText
import com.lanlenor.valuetainment.designsystem.card.FeaturedExpertCard

@Composable
fun PopularTopicsCard(
    seeAllClick: (PopularTopicsDto) -> Unit,
    featuredExpertClick: (FeaturedExpertDto) -> Unit,
    popularTopicsDto: List<PopularTopicsDto>,
    lazyRowStateAdded: (LazyListState) -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        HomeTitle(
            title = stringResource(id = R.string.home_screen_popular_topics),
            modifier = Modifier.padding(start = 24.dp),
        )

        // Each iteration calls rememberLazyListState at its own position in the composition, so
        // every topic gets its own scroll state that survives recomposition; the states follow
        // loop position, not topic identity.
        for (popularTopicsDtoIndexed in popularTopicsDto) {
            val state = rememberLazyListState()

            // Report each row's scroll state to the caller once it is created
            LaunchedEffect(state) {
                lazyRowStateAdded(state)
            }
            val popularTopic = popularTopicsDtoIndexed
            PopularTopicItem(
                state = state,
                seeAllClick = seeAllClick,
                featuredExpertClick = featuredExpertClick,
                popularTopic = popularTopic,
            )
            // Added after every topic, including the last, so the card ends with 12dp of empty
            // space.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/**
 * When no state is supplied, the default is remembered locally, so the row still scrolls but no
 * caller can observe or restore its position.
 */
@Composable
fun PopularTopicItem(
    seeAllClick: (PopularTopicsDto) -> Unit,
    featuredExpertClick: (FeaturedExpertDto) -> Unit,
    popularTopic: PopularTopicsDto,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.padding(start = 24.dp, end = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PopularTopicTitle(title = popularTopic.category)

            // The weighted spacer takes all leftover width, which pushes SeeAllText to the end of
            // the row.
            Spacer(modifier = Modifier.weight(1f))
            SeeAllText(
                onClick = {
                    seeAllClick(popularTopic)
                },
            )
        }

        // The fixed 220dp height, together with fillMaxHeight on each card, makes every expert
        // card 220dp tall.
        LazyRow(
            modifier = Modifier
                .height(220.dp),
            state = state,
            contentPadding = PaddingValues(horizontal = 24.dp),
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Keys are expert ids, so item state follows the expert rather than its index; ids
            // must be unique within one topic, because LazyRow rejects duplicate keys. A null
            // contentType puts all cards in one reuse pool.
            items(
                count = popularTopic.experts.size,
                key = { popularTopic.experts[it].id },
                contentType = { null },
            ) {
                FeaturedExpertCard(
                    modifier = Modifier
                        .fillMaxHeight(),
                    onClick = featuredExpertClick,
                    expertDto = popularTopic.experts[it],
                )
            }
        }
    }
}
