package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * Accepts a Float argument and discards it, so no seek happens.
 */
internal val noOpVideoRewind: (Float) -> Unit = {}
