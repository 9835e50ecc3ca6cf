package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * Used as onUnpinClick, so the unpin button does nothing here.
 */
internal val noOpFileUnpinClick: () -> Unit = {}
