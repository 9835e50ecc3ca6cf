package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * Used as onRewindEnd, so the end of a seek is ignored.
 */
internal val noOpFileRewindEnd: () -> Unit = {}
