package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * Used as onRewind. The Float seek value is received and discarded.
 */
internal val noOpFileRewind: (Float) -> Unit = {}
