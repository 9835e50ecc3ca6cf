package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * No-op download callback. The preview never opens or downloads files.
 */
internal val ComposableSingletonsMessagePinningKt9_6: Function0<Unit> = {}
