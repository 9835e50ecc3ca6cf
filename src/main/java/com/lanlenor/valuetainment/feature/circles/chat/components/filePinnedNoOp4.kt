package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * Used as onTogglePlayPause, so play and pause do nothing here.
 */
internal val filePinnedNoOp4: () -> Unit = {}
