/*
 * Carries the category id, display name and virtual-featured flag to CategoryExpertsActivity as
 * Gson JSON.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

data class CategoryExpertsArgs(
    val categoryId: Int,
    val categoryName: String,
    val isVirtualFeaturedExperts: Boolean = false
)
