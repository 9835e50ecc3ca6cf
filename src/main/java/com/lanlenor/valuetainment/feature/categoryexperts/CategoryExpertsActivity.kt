package com.lanlenor.valuetainment.feature.categoryexperts

/**
 * Top-level const, so it is readable without an activity instance.
 */
const val CARD_OFFSET = 252.0f
