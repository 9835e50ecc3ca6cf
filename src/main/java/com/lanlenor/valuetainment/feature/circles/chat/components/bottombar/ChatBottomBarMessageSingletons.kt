package com.lanlenor.valuetainment.feature.circles.chat.components.bottombar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.common.MinnectIcons

/**
 * Shared composable content used by the message bottom bar and its previews.
 */
object ComposableSingletonsChatBottomBarMessageKt {

    /**
     * The plus icon is 28.dp, slightly larger than the 24.dp send icon used with it.
     */
    @JvmField
    internal val addButtonIcon: @Composable () -> Unit = { Icon(painter = painterResource(id = MinnectIcons.plus), null, modifier = Modifier.size(28.dp)) }

    /**
     * The same untinted 24.dp send icon as in the audio bar.
     */
    @JvmField
    internal val sendButtonIcon: @Composable () -> Unit = { Icon(painter = painterResource(id = MinnectIcons.send), null, modifier = Modifier.size(24.dp)) }

    /**
     * Idle input: the message is empty, so the add button shows instead of send.
     */
    @JvmField
    internal val emptyMessagePreview: @Composable () -> Unit = {
                ChatBottomBarMessage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    message = ""
                )
            }

    /**
     * The send button is shown and the text includes an e-mail-style address, to check how the
     * field renders it.
     */
    @JvmField
    internal val messageWithLinkPreview: @Composable () -> Unit = {
                ChatBottomBarMessage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    message = "Some example message with a link user@mail.example"
                )
            }

    /**
     * This is the only preview that sets isMessageEditing; the others leave it at its default.
     */
    @JvmField
    internal val editingMessagePreview: @Composable () -> Unit = {
                ChatBottomBarMessage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    isMessageEditing = true,
                    message = "Some example message to edit"
                )
            }
}
