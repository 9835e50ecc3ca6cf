package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * Empty lambda with a media action callback's shape; invoking it does nothing.
 */
internal val noOpVideoMediaAction: () -> Unit = {}
