/*
 * Sets the upper limit on categories selectable in the multiple-selection list.
 */
@file:JvmName("AllCategoriesAdapterKt")

package com.lanlenor.valuetainment.ui.dashboard.experts.adapter

const val MAX_CATEGORY_COUNT = 10
