/*
 * Default two-string callback that ignores both arguments and does nothing.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components.messages

internal val noOpMessageItemProfileClicked: (String, String) -> Unit =
    { _, _ -> }
