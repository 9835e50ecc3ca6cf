package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * Used as onOpenImageViewer, so no image viewer is ever opened.
 */
internal val filePinnedNoOp7: () -> Unit = {}
