/*
 * Draws the chat input bar: an add button while the draft is empty, a text field, and either a
 * send button or edit controls, depending on the text and the edit mode. The caller owns the text
 * and the mode. Each keystroke goes back through onValueChange with trailing newlines removed, and
 * the caller's new message drives the next recomposition. The only local state is whether Save is
 * highlighted. It is reset whenever the edit controls appear or disappear, and it is set once the
 * field reports text that differs from the current message.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components.bottombar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.designsystem.text.LinkifyEditText
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.colorLeagueBlueText
import com.lanlenor.valuetainment.theme.gray500
import com.lanlenor.valuetainment.theme.gray71
import com.lanlenor.valuetainment.theme.gray900

@Composable
fun ChatBottomBarMessage(
    message: String,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    isMessageEditing: Boolean = false,
    isFilesPicker: Boolean = false,
    onAdd: (() -> Unit)? = null,
    onRecord: (() -> Unit)? = null,
    onValueChange: ((String) -> Unit)? = null,
    onSend: (() -> Unit)? = null,
    onEditSave: (() -> Unit)? = null,
    onEditCancel: (() -> Unit)? = null
) {
    // Keyed on message, so it is recomputed only when the text changes. An empty draft shows the
    // add button and hides both the send button and the edit controls.
    val isMessageEmpty = remember(message) { message.isEmpty() }
    // Send shows only for non-empty text outside edit mode. For example, "Hello" with
    // isMessageEditing false gives true, and "" gives false.
    val isSendButtonVisible = remember(isMessageEmpty, isMessageEditing) {
        isMessageEmpty.not() && isMessageEditing.not()
    }
    // Edit controls need both edit mode and text. Clearing the text during an edit hides the
    // label, Cancel and Save, and shows the add button instead.
    val isEditingVisible = remember(isMessageEmpty, isMessageEditing) {
        isMessageEmpty.not() && isMessageEditing
    }
    // Not keyed, so it survives recompositions. Only the effect below and the field's change
    // handler write it.
    val isEditSaveEnabled = remember { mutableStateOf(false) }
    val messageTextState = remember(message) { message }

    // Save starts disabled each time the editing controls appear or disappear
    LaunchedEffect(isEditingVisible) {
        // Keyed on visibility rather than on isMessageEditing, so clearing the text mid-edit and
        // then typing again also turns Save grey again.
        isEditSaveEnabled.value = false
    }

    // The Box lets the send button overlay the row at its bottom end instead of taking row width.
    // The navigation bar padding keeps the bar clear of the system navigation bar.
    Box(
        modifier = modifier
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (isMessageEmpty) {
                IconButton(
                    onClick = { onAdd?.invoke() },
                    modifier = Modifier.size(50.dp),
                    enabled = isEnabled,
                    content = {
                        Icon(painter = painterResource(R.drawable.ic_add), contentDescription = null)
                    }
                )
            }

            // weight(1f) gives the column all the width left after the add button, if it is shown.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                if (isEditingVisible) {
                    Text(
                        text = stringResource(R.string.circles_editing_message),
                        modifier = Modifier.padding(bottom = 15.dp),
                        color = gray900,
                        fontSize = 16.sp,
                        lineHeight = 16.sp,
                    )
                }

                // The field also receives onRecord, onSend and the empty flag. How it uses them is
                // decided inside LinkifyEditText.
                LinkifyEditText(
                    isFilesPicker = isFilesPicker,
                    onRecord = onRecord,
                    onSend = onSend,
                    isEmptyState = isMessageEmpty,
                    text = messageTextState,
                    modifier = Modifier
                        .fillMaxWidth(),
                    isEnabled = isEnabled,
                    textStyle = TextStyle(
                        fontSize = 17.sp,
                        lineHeight = 16.sp,
                    ),
                    onValueChange = { text ->
                        if (isEditingVisible && text.trimEnd('\n') != message) {
                            // The flag only ever goes from false to true here, so typing back to
                            // the starting text leaves Save highlighted. Trailing newlines are
                            // trimmed before comparing: with message "Hello", a reported "Hello\n"
                            // matches and changes nothing, while "Hello!" sets the flag.
                            isEditSaveEnabled.value = true
                        }
                        onValueChange
                            ?.invoke(text.trimEnd('\n'))
                    },
                    placeholderText = stringResource(R.string.hint_write_a_message),
                    placeholderTextStyle = TextStyle(
                        color = gray500,
                        fontSize = 16.sp,
                        lineHeight = 22.sp,
                    )
                )

                if (isEditingVisible) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 15.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Cancel has no enabled state and always forwards the tap.
                        Text(
                            text = stringResource(R.string.cancel),
                            modifier = Modifier.clickable { onEditCancel?.invoke() },
                            color = colorLeagueBlueText,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 18.sp,
                        )

                        // The spacer takes the free width, pushing Save to the right edge.
                        Spacer(modifier = Modifier.weight(1f))
                        // Save stays clickable whatever the flag says. The flag only switches its
                        // colour between blue and gray71.
                        Text(
                            text = stringResource(R.string.save),
                            modifier = Modifier.clickable { onEditSave?.invoke() },
                            color = remember(isEditSaveEnabled.value) {
                                if (isEditSaveEnabled.value) {
                                    colorLeagueBlueText
                                } else {
                                    gray71
                                }
                            },
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 18.sp,
                        )
                    }
                }

            }

        }

        // Padding comes after size, so the 10dp inset sits inside the 50dp button and leaves a
        // 30dp area for the icon.
        if (isSendButtonVisible) {
            IconButton(
                onClick = { onSend?.invoke() },
                modifier = Modifier
                    .size(50.dp)
                    .align(Alignment.BottomEnd)
                    .padding(10.dp),
                enabled = isEnabled,
                content = {
                    Icon(painter = painterResource(R.drawable.ic_send), contentDescription = null)
                }
            )
        }
    }
}

@Preview
@Composable
private fun PreviewEmpty() {
    MinnectTheme {
        // Empty text renders the add button and no send button.
        ChatBottomBarMessage(message = "")
    }
}

@Preview
@Composable
private fun PreviewStandard() {
    MinnectTheme {
        // Non-empty text outside edit mode renders the send button and no add button.
        ChatBottomBarMessage(message = "Hello world")
    }
}

@Preview
@Composable
private fun PreviewEditing() {
    MinnectTheme {
        // Edit mode with text renders the editing label, Cancel and a grey Save, because the flag
        // starts false.
        ChatBottomBarMessage(
            isMessageEditing = true,
            message = "Hello",
        )
    }
}
