/*
 * Shows the active expert filters as a horizontally scrolling row of removable input chips. There
 * is one chip each for location, rating and price, taken from the given FiltersEntity. Each chip's
 * clear action copies the entity with that filter's fields set to null and passes the copy to
 * updateFilter, so the caller holds the state and recomposes this row with the new entity. The
 * price and location clear actions call clearFilter with filterCount - 1 before updateFilter.
 */
package com.lanlenor.valuetainment.ui.dashboard.home.component

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.RateType
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity
import com.lanlenor.valuetainment.designsystem.chip.MinnectInputChip

@Composable
fun FiltersRow(
    updateFilter: (FiltersEntity) -> Unit,
    filtersEntity: FiltersEntity,
    modifier: Modifier = Modifier,
    clearFilter: (filterPos: Int) -> Unit,
    filterCount: Int
) {
    // Remembered across recompositions so the row keeps its scroll offset when the chips change.
    val scrollState = rememberScrollState()

    // Nulls all four sort fields in one copy and leaves every other filter field as it was.
    val clearSortFilter: () -> Unit = {
        updateFilter(
            filtersEntity.copy(
                sortName = null,
                sortQuickQuestionRate = null,
                sortVideoRate = null,
                ratingSort = null,
            )
        )
    }

    // Clears both rating bounds through updateFilter only; unlike the price and location actions,
    // it does not call clearFilter.
    val clearRatingFilter: () -> Unit = {
        updateFilter(
            filtersEntity.copy(
                ratingMin = null,
                ratingMax = null,
            )
        )
    }

    val clearPriceFilter: () -> Unit = {
        val filterPosition: Int = filterCount - 1
        clearFilter(filterPosition)
        updateFilter(
            filtersEntity.copy(
                rateField = null,
                rateMinimum = null,
                rateMaximum = null,
            )
        )
    }

    // Resets all four location fields together, so the location chip's all-four-set check fails on
    // the next composition.
    val clearLocationFilter: () -> Unit = {
        val filterPosition: Int = filterCount - 1
        clearFilter(filterPosition)
        updateFilter(
            filtersEntity.copy(
                zipcode = null,
                distance = null,
                latitude = null,
                longitude = null,
            )
        )
    }

    Row(
        modifier = modifier
            .horizontalScroll(scrollState),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The chip needs all four location fields. A zipcode with no distance or coordinates shows
        // no chip.
        if (filtersEntity.zipcode != null &&
            filtersEntity.distance != null &&
            filtersEntity.latitude != null &&
            filtersEntity.longitude != null
        )
            MinnectInputChip(
                text =
                stringResource(
                    R.string.location_filter,
                    filtersEntity.zipcode.toString(),
                    filtersEntity.distance.toString()
                ),
                clearClick = clearLocationFilter,
            )

        // Sort labels are resolved but no chip is shown for them
        if (filtersEntity.sortName != null)
            stringResource(R.string.sort, stringResource(R.string.name_ascending))

        if (filtersEntity.sortQuickQuestionRate != null)
            stringResource(
                R.string.sort,
                stringResource(R.string.question_price_ascending)
            )

        if (filtersEntity.sortVideoRate != null)
            stringResource(
                R.string.sort,
                stringResource(R.string.call_price_ascending)
            )

        if (filtersEntity.ratingSort != null)
            stringResource(R.string.sort, stringResource(R.string.highest_rated))

        // This uses exact Double equality, so a rating chip appears only when ratingMin is exactly
        // 4.3 or 4.8. Any other value shows no rating chip.
        if (filtersEntity.ratingMin == 4.3)
            MinnectInputChip(
                text = stringResource(
                    R.string.rating_filter, stringResource(
                        R.string.great_experts
                    )
                ), clearClick = clearRatingFilter,
            )

        if (filtersEntity.ratingMin == 4.8)
            MinnectInputChip(
                text = stringResource(
                    R.string.rating_filter, stringResource(
                        R.string.top_rated
                    )
                ),
                clearClick = clearRatingFilter,
            )

        // A null bound shows as 0 or 10000 in the label only. The entity keeps its nulls.
        if (filtersEntity.rateField == RateType.QUICK_QUESTION_TEXT_RATE.type)
            MinnectInputChip(
                text = stringResource(
                    R.string.price_filter,
                    stringResource(R.string.text_answer),
                    filtersEntity.rateMinimum ?: 0,
                    filtersEntity.rateMaximum ?: 10000
                ),
                clearClick = clearPriceFilter,
            )

        // Same label shape as the text answer chip, with only the rate type's string changed.
        if (filtersEntity.rateField == RateType.QUICK_QUESTION_VIDEO_RATE.type)
            MinnectInputChip(
                text = stringResource(
                    R.string.price_filter,
                    stringResource(R.string.video_answer),
                    filtersEntity.rateMinimum ?: 0,
                    filtersEntity.rateMaximum ?: 10000
                ),
                clearClick = clearPriceFilter,
            )

        // All three price chips share clearPriceFilter, so clearing any of them resets rateField
        // and both bounds.
        if (filtersEntity.rateField == RateType.VIDEO_CALL_RATE.type)
            MinnectInputChip(
                text = stringResource(
                    R.string.price_filter,
                    stringResource(R.string.video_call), filtersEntity.rateMinimum ?: 0,
                    filtersEntity.rateMaximum ?: 10000
                ),
                clearClick = clearPriceFilter,
            )
    }
}
