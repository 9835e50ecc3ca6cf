/*
 * Renders a horizontally scrolling row of category chips. The row starts with a fixed "See all"
 * chip, followed by one chip per category. Chip taps are forwarded to the caller's callbacks. A
 * nested-scroll connection watches user drags on the row so the caller can be told once when the
 * user first starts scrolling it. The preview feeds this row the categories from a sample
 * featured-expert object.
 */
package com.lanlenor.valuetainment.ui.dashboard.home.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.designsystem.chip.MinnectCategoryChip
import com.lanlenor.valuetainment.designsystem.prevparams.FeaturedExpertDtoPrevParam
import com.lanlenor.valuetainment.theme.gray150

@Composable
fun CategoriesList(
    onClick: (CategoryEntity) -> Unit,
    categories: List<CategoryEntity>,
    modifier: Modifier = Modifier,
    navigateToCategoryFragment: (List<CategoryEntity>) -> Unit,
    onFirstScroll: (() -> Unit)?,
    sendIfIndividual: (String) -> Unit,
) {
    // The remembered connection captures the variable from the first composition. That captured
    // flag is the one it reads and sets, so a later recomposition does not re-arm the callback.
    var isScrolled = false
    // Notifies onFirstScroll once, on the first drag scroll of the row
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Only drag scrolls count. A fling or a programmatic scroll never triggers the
                // callback or sets the flag.
                if (!isScrolled && source == NestedScrollSource.Drag) {
                    onFirstScroll?.invoke()
                    isScrolled = true
                }
                // Returning zero consumes none of the scroll, so the row still scrolls by the full
                // drag amount.
                return Offset.Zero
            }
        }
    }
    LazyRow(
        modifier = modifier.nestedScroll(nestedScrollConnection),
        contentPadding = PaddingValues(horizontal = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // "See all" is always the first item, even for an empty list. It passes the whole
        // categories list to the navigation callback.
        item {
            SuggestionChip(
                onClick = { navigateToCategoryFragment(categories) },
                label = { Text(text = "See all") },
                shape = RoundedCornerShape(8.dp),
                colors = SuggestionChipDefaults.elevatedSuggestionChipColors(
                    containerColor = Color(0xFFF7F9F8),
                ),
                elevation = SuggestionChipDefaults.suggestionChipElevation(
                    pressedElevation = 1.dp,
                ),
                border = SuggestionChipDefaults.suggestionChipBorder(
                    enabled = true,
                    borderColor = gray150,
                    borderWidth = Dp.Hairline,
                ),
            )
        }
        // Items are keyed by id, so ids must be unique within the list, since LazyRow rejects
        // duplicate keys. A null name shows, and is sent to sendIfIndividual, as an empty string.
        items(items = categories, key = { entity -> entity.id }) { entity ->
            MinnectCategoryChip(text = entity.name ?: "",
                onClick = {
                    onClick(entity)
                    sendIfIndividual(entity.name ?: "")
                })
        }
    }
}

@Preview
@Composable
fun PreviewCategoriesList(@PreviewParameter(FeaturedExpertDtoPrevParam::class) expertDto: FeaturedExpertDto) {
    // When the sample has null categories, the preview draws nothing.
    expertDto.categories?.let {
        CategoriesList(
            onClick = {},
            categories = it,
            navigateToCategoryFragment = {},
            onFirstScroll = {},
            sendIfIndividual = {}
        )
    }
}
