/*
 * A Compose outlined text field that colors web URLs and email addresses in blue and can show a
 * trailing send or microphone button. The caller owns the text string, while the field keeps its
 * own TextFieldValue state. A LaunchedEffect rebuilds that state from the caller's text after each
 * change. Edits go through a length check and update local state before they reach the caller.
 */
package com.lanlenor.valuetainment.designsystem.text

import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.black
import com.lanlenor.valuetainment.theme.blue600
import kotlinx.coroutines.delay

@Composable
fun LinkifyEditText(
    isFilesPicker: Boolean = false,
    onRecord: (() -> Unit)? = null,
    onSend: (() -> Unit)? = null,
    isEmptyState: Boolean = false,
    text: String,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    maxLength: Int = 1000,
    textStyle: TextStyle = TextStyle.Default,
    placeholderText: String = "",
    placeholderTextStyle: TextStyle = TextStyle.Default,
    shape: Shape =  RoundedCornerShape(12.dp),
    onValueChange: ((String) -> Unit)? = null
) {
    // Without a key, remember seeds this state only from the first text; later changes to text
    // reach it only through the effect below.
    val textFieldValue = remember { mutableStateOf(TextFieldValue(text)) }

    // Keyed on text, so each new text cancels a pending run and restarts the wait; during fast
    // typing only the last text gets styled.
    LaunchedEffect(text) {
        // Wait briefly before highlighting links in the new text
        delay(300)
        val spannable = SpannableString(text)
        // Linkify marks the link ranges on a platform SpannableString; those offsets match the
        // AnnotatedString because both are built from the same text.
        Linkify.addLinks(spannable, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
        val linkSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        // Replacing the whole value resets all styling to the freshly found links and carries over
        // the current cursor or selection.
        textFieldValue.value = TextFieldValue(
            annotatedString = AnnotatedString.Builder(text).apply {
                for (span in linkSpans) {
                    val start = spannable.getSpanStart(span)
                    val end = spannable.getSpanEnd(span)
                    addStyle(SpanStyle(color = blue600), start, end)
                }
            }.toAnnotatedString(),
            selection = textFieldValue.value.selection
        )
    }

    OutlinedTextField(
        value = textFieldValue.value,
        onValueChange = {
            if (it.text.length <= maxLength) {
                textFieldValue.value = it
                // The caller is told only when the text differs from its own copy, so
                // selection-only changes stay local; up to two trailing newlines are stripped, so
                // "hi\n\n" is reported as "hi".
                if (text != it.text) {
                    onValueChange?.invoke(it.text.removeSuffix("\n").removeSuffix("\n"))
                }
            }
        },
        modifier = modifier,
        enabled = isEnabled,
        textStyle = textStyle,
        placeholder = {
            Text(text = placeholderText, style = placeholderTextStyle)
        },
        trailingIcon = {
            if(isEmptyState) {
                // Shown only when isEmptyState is true; isFilesPicker picks both the action (send
                // or record) and the matching icon.
                IconButton(
                    onClick = {
                        if (isFilesPicker) {
                            onSend?.invoke()
                        } else {
                            onRecord?.invoke()
                        }
                    },
                    enabled = isEnabled,
                    modifier = Modifier
                        .size(50.dp)
                ) {
                    Icon(
                        painter = if (isFilesPicker) painterResource(MinnectIcons.send) else painterResource(MinnectIcons.microphone),
                        contentDescription = null,
                        modifier = Modifier.size(28.dp)
                    )
                }
            }
        },
        shape = shape,
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = black
        )
    )
}


@Preview(showBackground = true)
@Composable
private fun Preview() {
    MinnectTheme {
        // Since isFilesPicker keeps its default of false, this preview shows the microphone
        // button.
        LinkifyEditText(
            text = "Hi Mini-i! Give me a summary receipt please ",
            onSend = {}, onRecord = {}, onValueChange = {}, isEmptyState = true,
            modifier = Modifier.fillMaxWidth().padding(8.dp)
        )
    }
}
