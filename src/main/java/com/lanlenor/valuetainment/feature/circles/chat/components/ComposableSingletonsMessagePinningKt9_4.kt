package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * No-op scroll-click callback. The preview performs no scrolling at all.
 */
internal val ComposableSingletonsMessagePinningKt9_4: Function0<Unit> = {}
