/*
 * Defines two top-level composable lambdas, each drawing the Material 3 send icon from
 * MinnectIcons with the description "next". Each lambda is built once, so callers can pass it as
 * an icon slot.
 */
package com.lanlenor.valuetainment.designsystem.textfield

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.lanlenor.valuetainment.common.MinnectIcons

internal val expertChatSendIcon = @Composable {
    Icon(
        painter = painterResource(id = MinnectIcons.send),
        contentDescription = "next"
    )
}

/**
 * Draws the same painter and description as expertChatSendIcon.
 */
internal val expertChatSendIconAlt = @Composable{
    Icon(
        painter = painterResource(id = MinnectIcons.send),
        contentDescription = "next"
    )
}
