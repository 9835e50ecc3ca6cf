/*
 * Holds a card brand's drawable resource id and display name.
 */
package com.lanlenor.valuetainment.ui.quickquestions.ask.components

data class BrandData(
    val brandImage: Int,
    val brandName: String
)
