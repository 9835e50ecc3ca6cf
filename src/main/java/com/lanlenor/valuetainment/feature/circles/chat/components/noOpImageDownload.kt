package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * No-op download callback. The preview never opens or downloads files.
 */
internal val noOpImageDownload: Function0<Unit> = {}
