/*
 * Ignores its string argument; TextMessageItem uses it as onMentionClicked's default.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components.messages

internal val noOpTextMessageItemMentionClicked: (String) -> Unit =
    {}
