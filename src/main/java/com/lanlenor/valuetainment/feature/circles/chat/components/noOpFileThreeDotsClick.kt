package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * Used as onThreeDotsClick, so the menu button has no effect.
 */
internal val noOpFileThreeDotsClick: () -> Unit = {}
