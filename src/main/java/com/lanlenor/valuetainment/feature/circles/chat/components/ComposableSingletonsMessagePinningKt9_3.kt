package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * No-op jump callback. The preview ignores this request entirely.
 */
internal val ComposableSingletonsMessagePinningKt9_3: Function0<Unit> = {}
