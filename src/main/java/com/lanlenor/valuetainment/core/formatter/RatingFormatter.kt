/*
 * Formats a nullable rating by passing it to roundToNearestTenth.
 */
package com.lanlenor.valuetainment.core.formatter

import com.lanlenor.valuetainment.base.extensions.roundToNearestTenth

object RatingFormatter {

    fun format(rating: Float?): String = rating.roundToNearestTenth()
}
