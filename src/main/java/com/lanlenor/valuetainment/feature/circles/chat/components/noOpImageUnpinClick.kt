package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * No-op unpin callback. The preview does nothing on this event.
 */
internal val noOpImageUnpinClick: Function0<Unit> = {}
