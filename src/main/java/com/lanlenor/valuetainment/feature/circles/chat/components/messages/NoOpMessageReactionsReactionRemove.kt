/*
 * String-taking callback placeholder that drops its argument and does nothing.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components.messages

internal val noOpMessageReactionsReactionRemove: (String) -> Unit =
    { _ -> }
