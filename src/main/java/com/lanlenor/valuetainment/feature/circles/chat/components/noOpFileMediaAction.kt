package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * Used as onMediaAction, so the media action does nothing here.
 */
internal val noOpFileMediaAction: () -> Unit = {}
