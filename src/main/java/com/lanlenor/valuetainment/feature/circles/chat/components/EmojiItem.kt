package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * @param emoji the actual emoji to be displayed
 * @param contentDescription the string to describe the accessibility role of the [Composable].
 */
data class EmojiItem(
    val emoji: String,
    val contentDescription: String? = null,
)
