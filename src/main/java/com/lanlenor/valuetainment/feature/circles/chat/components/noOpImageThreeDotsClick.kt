package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * No-op menu callback. The preview ignores this request entirely.
 */
internal val noOpImageThreeDotsClick: Function0<Unit> = {}
