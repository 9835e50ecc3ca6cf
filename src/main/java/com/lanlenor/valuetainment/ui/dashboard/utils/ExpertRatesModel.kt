/*
 * A Parcelable row for one expert rate; item and itemValue can change, and itemValue may be null.
 */
package com.lanlenor.valuetainment.ui.dashboard.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExpertRatesModel(
    val icon: Int,
    var item: String,
    val rateDescription: String,
    var itemValue: Int?
) : Parcelable
