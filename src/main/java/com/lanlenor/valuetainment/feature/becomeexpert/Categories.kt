package com.lanlenor.valuetainment.feature.becomeexpert

import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity

/**
 * The categories the profile form offers, each with its selected state; the form shows the
 * selected ones.
 */
data class Categories(
    val value: List<CategoryEntity>,
)
