/*
 * Zero-argument callback placeholder; invoking it performs no action.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components.messages

internal val noOpMessageReactionsPlusButtonTapped: () -> Unit =
    { }
