package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * Used as onLongPress, so a long press on the card has no effect.
 */
internal val filePinnedNoOp3: () -> Unit = {}
