package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * No-op audio-click callback. The preview plays no audio at all.
 */
internal val ComposableSingletonsMessagePinningKt9_7: Function0<Unit> = {}
