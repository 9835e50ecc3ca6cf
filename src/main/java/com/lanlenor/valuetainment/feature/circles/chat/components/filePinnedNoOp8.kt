package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * Used as onAddReaction, so adding a reaction changes nothing here.
 */
internal val filePinnedNoOp8: () -> Unit = {}
