package com.lanlenor.valuetainment.feature.circles.chat

/**
 * Supplies the current progress value.
 */
fun progressIndicatorProvider(progressIndicator: Float): () -> Float = { progressIndicator }
