package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * Used as onChangeSpeed, so a speed change request is ignored entirely.
 */
internal val filePinnedNoOp6: () -> Unit = {}
