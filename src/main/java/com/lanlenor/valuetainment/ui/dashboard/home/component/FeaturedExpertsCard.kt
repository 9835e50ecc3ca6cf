/*
 * Draws a white card with a header row (title and a "see all" action) above a horizontally
 * scrolling strip of featured expert cards. The caller supplies the experts, both click callbacks
 * and, if it wants to keep or control the scroll position, the list state. The preview shows the
 * layout with no experts.
 */
package com.lanlenor.valuetainment.ui.dashboard.home.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.designsystem.button.SeeAllText
import com.lanlenor.valuetainment.designsystem.card.FeaturedExpertCard

/**
 * The state parameter defaults to a remembered LazyListState, so the scroll offset survives
 * recomposition; a caller that needs it to outlive this composable must pass its own.
 */
@Composable
fun FeaturedExpertsCard(
    seeAllClick: () -> Unit,
    expertClick: (FeaturedExpertDto) -> Unit,
    featuredExperts: List<FeaturedExpertDto>,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
) {
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        Row(
            modifier = Modifier.padding(start = 24.dp, end = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PopularTopicTitle(
                title = stringResource(R.string.home_screen_featured_experts),
                modifier = Modifier,
            )
            // The weighted spacer takes all leftover width, which pushes SeeAllText to the right
            // edge.
            Spacer(Modifier.weight(1f))
            SeeAllText(onClick = seeAllClick, modifier = Modifier)
        }

        Spacer(Modifier.height(16.dp))

        // The 24dp horizontal content padding matches the header's start padding, so the first
        // card lines up with the title.
        LazyRow(
            modifier = Modifier.height(220.dp),
            state = state,
            contentPadding = PaddingValues(horizontal = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Keys must be unique: two experts with the same id make LazyRow throw, while stable
            // keys keep each item's state when the list changes.
            items(
                items = featuredExperts,
                key = { item -> item.id },
            ) {
                // fillMaxHeight stretches every expert card to the strip's fixed 220dp.
                FeaturedExpertCard(
                    onClick = expertClick,
                    expertDto = it,
                    modifier = Modifier.fillMaxHeight(),
                )
            }
        }
    }
}

/**
 * An empty list renders the header and a blank 220dp strip.
 */
@Preview
@Composable
fun FeaturedExpertsCardPreview() {
    FeaturedExpertsCard(
        seeAllClick = {},
        expertClick = {},
        featuredExperts = emptyList(),
        modifier = Modifier,
        state = rememberLazyListState(),
    )
}
