package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * No-op unpin callback. The preview does nothing on this event.
 */
internal val ComposableSingletonsMessagePinningKt9_2: Function0<Unit> = {}
