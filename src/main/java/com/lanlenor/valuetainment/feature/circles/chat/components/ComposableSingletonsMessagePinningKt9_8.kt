package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * No-op rewind-end callback. The preview keeps no media state.
 */
internal val ComposableSingletonsMessagePinningKt9_8: Function0<Unit> = {}
