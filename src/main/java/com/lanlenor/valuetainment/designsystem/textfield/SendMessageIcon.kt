package com.lanlenor.valuetainment.designsystem.textfield

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.lanlenor.valuetainment.common.MinnectIcons

/**
 * The send arrow of the chat input, drawn with the enclosing button's content colour.
 */
@Composable
fun SendMessageIcon(modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(id = MinnectIcons.send),
        contentDescription = "next",
        modifier = modifier
    )
}
