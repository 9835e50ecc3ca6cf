package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * No-op rewind-start callback. The preview performs no seeking at all.
 */
internal val noOpImageRewindStart: Function0<Unit> = {}
