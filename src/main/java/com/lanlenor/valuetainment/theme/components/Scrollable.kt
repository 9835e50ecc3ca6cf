/*
 * Draws a bordered, rounded text field with a placeholder, a length cap with an optional counter,
 * and an input area that scrolls once it is tall enough. Each edit from BasicTextField goes
 * through onValueChangeFiltered, which trims it to maxLength and updates the counter state before
 * passing it to the caller's onValueChange. The caller owns text and must pass the new value back
 * in for the field to change. The background state is set from text when first composed and then
 * only on focus changes. The preview wraps an empty theme block.
 */
package com.lanlenor.valuetainment.theme.components

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.colorTextDescription

@Composable
fun ScrollableTextField(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    placeholderText: String = "",
    enabled: Boolean = true,
    readOnly: Boolean = false,
    maxLength: Int? = null,
    singleLine: Boolean = false,
    fontSize: TextUnit = 15.sp,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    idForTesting: String? = null
) {
    // Holds the text's length, or the length last accepted by onValueChangeFiltered, which is what
    // the counter shows.
    val textCount = remember(text) {
        // Because remember is keyed on text, each new value from the caller rebuilds this state
        // with that value's length, so the counter matches the text the caller actually holds.
        mutableStateOf(text.length)
    }

    // This remember has no key, so the starting color comes from the first text only; later it
    // changes only in the onFocusChanged handler.
    val colorBackground = remember {
        mutableStateOf(if (text.isEmpty()) Color.White else Color(0xFFF6F6F6))
    }

    // With maxLength 10, pasting 14 characters sets the counter to 10 and hands the caller only
    // the first 10 characters. With maxLength null, every edit passes through untouched.
    val onValueChangeFiltered: (String) -> Unit = {
        if (maxLength != null) {
            if (it.length <= maxLength) {
                textCount.value = it.length
                onValueChange(it)
            } else if (it.length > maxLength) {
                textCount.value = maxLength
                // The prefix keeps characters 0 until maxLength, so a maxLength of 0 passes an
                // empty string on.
                onValueChange(it.substring(startIndex = 0, endIndex = maxLength))
            }
        } else {
            textCount.value = it.length
            onValueChange(it)
        }
    }

    // The border and the background use the same 8dp shape so the fill stays inside the outline.
    // Top padding is 0, so the text starts at the top edge.
    Column(
        modifier = modifier
            .border(
                width = Dp.Hairline,
                color = colorTextDescription,
                shape = RoundedCornerShape(8.dp)
            )
            .background(
                color = colorBackground.value,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // heightIn lets the field grow with its content up to 350dp, after which it scrolls. With
        // reverseScrolling, scroll offset 0 is the bottom, so the latest lines show first.
        BasicTextField(
            value = text,
            onValueChange = { onValueChangeFiltered(it) },
            modifier = Modifier
                .let {
                    // Semantics are added only when idForTesting is set. With mergeDescendants
                    // false, the description stays on this node and is not merged with its
                    // children.
                    if (idForTesting == null) it else it.semantics(mergeDescendants = false) {
                        // to locate the textField for testing purposes
                        contentDescription = idForTesting
                    }
                }
                .onFocusChanged {
                    // A focused field is always white. When unfocused, it turns gray only if it
                    // holds text, so an empty field stays white.
                    colorBackground.value = if (it.hasFocus)
                        Color.White
                    else
                        if (text.isNotEmpty())
                            Color(0xFFF6F6F6)
                        else
                            Color.White
                }
                .fillMaxWidth()
                // consumes paste key-down events
                .onKeyEvent {
                    // Only a paste key-down returns true and is marked consumed. Every other event
                    // returns false, including the paste key-up.
                    val isPaste = it.type == KeyEventType.KeyDown &&
                            it.key == Key.Paste
                    return@onKeyEvent isPaste
                }
                .heightIn(min = 0.dp, max = 350.dp)
                .verticalScroll(rememberScrollState(), reverseScrolling = true),
            enabled = enabled,
            readOnly = readOnly,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            cursorBrush = SolidColor(MaterialTheme.colorScheme.onSurface),
            decorationBox = { innerTextField ->
                Box(
                    Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The placeholder is drawn beneath innerTextField in the same Box and shows
                    // whenever text is empty, even while the field has focus.
                    if (text.isEmpty()) {
                        Text(placeholderText, color = colorTextDescription)
                    }
                    innerTextField()
                }
            }
        )
        // Counter
        if (maxLength != null) {
            // The counter reads textCount rather than text.length, so it updates in the same step
            // as the trimmed value is sent to the caller.
            Text(
                text = "${textCount.value}/${maxLength}",
                modifier = Modifier.align(Alignment.End),
                color = colorTextDescription, fontSize = 13.sp,
            )
        }
    }
}

/**
 * Both previews use a 360 by 720 dp frame, and the second one sets night mode.
 */
@Preview("Light Theme", widthDp = 360, heightDp = 720)
@Preview(
    "Dark Theme", widthDp = 360, heightDp = 720,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
fun PreviewScrollableTextField() {
    // The theme block is empty, so these previews render no ScrollableTextField.
    MinnectTheme {
    }
}
