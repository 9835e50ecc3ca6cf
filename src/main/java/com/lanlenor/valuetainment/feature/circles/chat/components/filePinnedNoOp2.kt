package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * Used as onContentDoubleTap, so a double tap on the content does nothing.
 */
internal val filePinnedNoOp2: () -> Unit = {}
