package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * No-op media callback. The preview plays no audio at all.
 */
internal val noOpImageMediaAction: Function0<Unit> = {}
