/*
 * Builds a LazyListScope builder that shows one full-height FeaturedExpertCard per similar expert.
 * Each card's click is sent to similarExpertClick.
 */
package com.lanlenor.valuetainment.feature.expertdetail

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.designsystem.card.FeaturedExpertCard

/**
 * Items are keyed by expert id, so ids must be unique within the list, because duplicate keys make
 * the lazy list throw. The keys keep each item's state with its expert when the list changes.
 */
@Suppress("FunctionName")
internal fun SimilarExpertsContent(
    similarExperts: List<FeaturedExpertDto>,
    similarExpertClick: (FeaturedExpertDto) -> Unit,
): LazyListScope.() -> Unit = {
    items(
        similarExperts,
        key = { featuredExpertDto -> featuredExpertDto.id },
    ) { featuredExpert ->
        FeaturedExpertCard(
            modifier = Modifier.fillMaxHeight(),
            onClick = similarExpertClick,
            expertDto = featuredExpert,
        )
    }
}
