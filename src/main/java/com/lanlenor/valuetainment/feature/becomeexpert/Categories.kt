package com.lanlenor.valuetainment.feature.becomeexpert

import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity

/**
 * The categories the profile form offers, each with its selected state; the form shows the
 * selected ones. The selection sheet toggles the entries in place and hands the same list back,
 * so each copy is a new value (no content equality): the form's flow must emit it.
 */
class Categories(
    val value: List<CategoryEntity>,
) {
    fun copy(value: List<CategoryEntity> = this.value) = Categories(value)
}
