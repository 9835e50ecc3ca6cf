package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * Used as onDownload, so no download is ever started here.
 */
internal val noOpFileDownload: () -> Unit = {}
