/*
 * Writes a chosen price type and a rate range onto the FiltersEntity. The price-type label selects
 * a RateType for rateField. ratingField is fixed, and the minimum and maximum strings are parsed
 * into rateMinimum and rateMaximum.
 */
package com.lanlenor.valuetainment.feature.individualhome

import androidx.compose.foundation.layout.ColumnScope

import com.lanlenor.valuetainment.base.RateType
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity

import timber.log.Timber

internal class HomeGridPriceFiltersSetter(
    private val filterEntity: FiltersEntity?,
    private val modalBottomSheetScope: ColumnScope
) : Function3<String, String, String, Unit> {
    override fun invoke(priceType: String, min: String, max: String) {
        // Only these three exact labels change rateField. Any other text, including different
        // case, keeps the earlier rateField.
        when (priceType) {
            "Text answer" -> filterEntity?.rateField =
                RateType.QUICK_QUESTION_TEXT_RATE.type

            "Video call" -> filterEntity?.rateField = RateType.VIDEO_CALL_RATE.type

            "Video answer" -> filterEntity?.rateField =
                RateType.QUICK_QUESTION_VIDEO_RATE.type
        }
        // Set on every call, whatever the price type or the outcome of parsing.
        filterEntity?.ratingField = "rating"

        // toInt throws on "" or "12.5". An empty maximum leaves the range open above. If either
        // bound fails to parse, neither bound changes.
        runCatching {
            val minimum = min.toInt()
            // For example, min "10" with max "" gives rateMinimum 10 and rateMaximum null. Min ""
            // throws and changes neither bound.
            val maximum = if (max.isEmpty()) null else max.toInt()
            filterEntity?.rateMinimum =
                minimum
            filterEntity?.rateMaximum =
                maximum
        }.onFailure {
            // The failure is only logged and not rethrown, so the caller gets no signal that the
            // range was ignored.
            Timber.tag("HomeGridScreen").i("error converting string to double: $it")
        }

    }
}
