package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * No-op rewind-end callback. The preview keeps no media state.
 */
internal val noOpImageRewindEnd: Function0<Unit> = {}
