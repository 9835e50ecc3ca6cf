package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * Used as onRewindStart, so the start of a seek is ignored entirely.
 */
internal val noOpFileRewindStart: () -> Unit = {}
