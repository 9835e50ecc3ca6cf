/*
 * True when any of six sort or rating fields is non-null; other filters don't count.
 */
@file:JvmName("FiltersEntityKt")

package com.lanlenor.valuetainment.data.dashboard.experts.model

@get:JvmName("getShowRedDot")
val FiltersEntity.showRedDot: Boolean
    get() = (ratingMin != null || rateField != null || sortName != null || sortQuickQuestionRate != null || sortVideoRate != null || ratingSort != null)
