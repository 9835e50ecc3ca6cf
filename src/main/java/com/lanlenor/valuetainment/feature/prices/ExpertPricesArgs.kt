/*
 * Carries an expert's current text-answer, video-answer and call prices as one Parcelable value.
 */
package com.lanlenor.valuetainment.feature.prices

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExpertPricesArgs(
    val currentTextAnsPrice: Int,
    val currentVideoAnsPrice: Int,
    val currentCallPrice: Int
) : Parcelable
