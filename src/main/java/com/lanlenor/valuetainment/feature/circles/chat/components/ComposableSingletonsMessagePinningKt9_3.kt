package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * No-op menu callback. The preview ignores this request entirely.
 */
internal val ComposableSingletonsMessagePinningKt9_3: Function0<Unit> = {}
