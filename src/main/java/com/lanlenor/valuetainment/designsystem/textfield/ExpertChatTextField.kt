/*
 * Renders a chat message input that keeps its own editing state and passes each accepted edit to
 * the caller. It turns a trailing @mention into requests to show a tagging page and look up
 * matching experts. When the view model holds a tagged slug, the last mention in the text is
 * replaced during composition and the slug is then cleared. Keyboard state decides the layout:
 * closed keeps one line with the send icon beside it, while open allows nine lines and moves a
 * character count and the send icon to a row below. Sending wraps the text in an Intent.Next,
 * empties the field, drops focus and dispatches the intent.
 */
package com.lanlenor.valuetainment.designsystem.textfield

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatContract
import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatViewModel
import com.lanlenor.valuetainment.theme.colorExpired
import com.lanlenor.valuetainment.theme.colorTextDescription
import com.lanlenor.valuetainment.theme.components.Keyboard
import com.lanlenor.valuetainment.theme.components.keyboardAsState
import com.lanlenor.valuetainment.theme.Gray400

/**
 * The text parameter seeds the field once and is also read for the placeholder and the unfocused
 * background. Typing lives in local state and is reported through onValueChange. showTagExpertPage
 * and getTaggedExperts are driven by the mention scan on each edit, and eventDispatcher receives
 * only Next intents from the send icons.
 */
@Composable
fun ExpertChatTextField(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholderText: String = "",
    errorText: String = "",
    keyboardState: State<Keyboard> = keyboardAsState(),
    enabled: Boolean = true,
    readOnly: Boolean = false,
    idForTesting: String? = null,
    showTagExpertPage: (Boolean) -> Unit,
    getTaggedExperts: (String) -> Unit,
    viewModel: ExpertChatViewModel?,
    eventDispatcher: (ExpertChatContract.Intent) -> Unit,
) {
    // Length of the latest accepted edit; it starts at 0 even when text is non-empty and changes
    // only after the first edit.
    var currentCount by remember { mutableIntStateOf(0) }
    var border by remember { mutableStateOf(1.dp) }
    // Remembered without keys, so this copy is seeded from text only once; later changes to the
    // text parameter do not replace what the field shows.
    var value by remember { mutableStateOf(TextFieldValue(text)) }
    var isError by remember { mutableStateOf(false) }
    // Edits longer than this are cut to this many characters rather than rejected.
    val maxLength = remember { 100000 }
    // Matches an @ followed by one or more letters, digits or underscores at the very end of the
    // text, so only a mention still being typed is seen.
    val regex = "@[A-Za-z0-9_]+$"
    val focusManager = LocalFocusManager.current
    // Starts white for blank text and light gray otherwise; after that, only focus changes update
    // it.
    var gray by remember { mutableStateOf(if(value.text.trim().isEmpty()) Color.White else Color(0xFFF6F6F6)) }
    // Length of the last mention match, counting the @ itself.
    var countAfterAt:Int by remember { mutableIntStateOf(0) }

    // Reemplaza la última mención con el experto etiquetado
    if (viewModel?.expertSlugTagged != "") {
        // Only the last @ is treated as the mention to complete: everything after it is dropped
        // and the tagged slug takes its place, e.g. 'hi @jo' with slug 'john_doe' becomes 'hi
        // @john_doe'.
        val atIndex = value.text.lastIndexOf('@')
        if (atIndex != -1) {
            var newText = value.text.substring(0, atIndex)
            newText += "@${viewModel?.expertSlugTagged}"
            value = TextFieldValue(
                text = newText,
                selection = TextRange(value.text.length + (viewModel?.expertSlugTagged?.length ?: 0))
            )
            // Clearing the slug keeps the next recomposition from replacing the mention again.
            viewModel?.expertSlugTagged = ""
        }
    }

    // Background and border are drawn on the outer Box, so they wrap both the field and whichever
    // send row is shown.
    Box(
        modifier = Modifier
            .background(gray, RoundedCornerShape(12.dp))
            .border(border, if (enabled) Color.Black else Gray400, RoundedCornerShape(12.dp))
            .padding(16.dp)
    ) {
        Column{
            Row{
                BasicTextField(
                    value = value,
                    onValueChange = {
                        if (it.text.length <= maxLength) {
                            // The count shown with the open keyboard is the raw length, with
                            // spaces and line breaks included.
                            currentCount = it.text.length
                            value = it
                            onValueChange(it.text)
                            // Crear el patrón de expresión regular
                            val pattern = regex.toRegex()
                            // Buscar coincidencias en el texto ingresado
                            val matches = pattern.findAll(it.text)

                            // A whole-text match happens only when the text is nothing but one
                            // mention, so most other edits first hide the tag page and the loop
                            // below can show it again. Example: 'hi @anna' fails here and calls
                            // false; its match '@anna' has length 5, so the loop then calls true
                            // and getTaggedExperts with 'anna'.
                            if(!regex.toRegex().matches(it.text)) showTagExpertPage(false)

                            // Iterar sobre las coincidencias
                            for (match in matches) {
                                countAfterAt = match.value.length
                                // Four characters including the @ means at least three after it
                                // before experts are looked up. '@ab' (length 3) hides the page,
                                // while '@a' reaches neither branch.
                                if(countAfterAt >= 4) {
                                    showTagExpertPage(true)
                                    // Drops the leading @ so the lookup receives only the slug.
                                    val expertSlug = match.value.substring(1)
                                    getTaggedExperts(expertSlug)

                                }
                                else if (countAfterAt == 3) showTagExpertPage(false)
                            }
                        } else {
                            isError = it.text.length > maxLength
                            // Over the limit, both the field and the caller receive the first
                            // maxLength characters.
                            currentCount = maxLength
                            // With maxLength 100000, an edit giving 100005 characters keeps the
                            // first 100000 and places the cursor at the end.
                            val truncated = it.text.substring(0, maxLength)
                            value = TextFieldValue(truncated, TextRange(truncated.length))
                            onValueChange(truncated)
                        }
                    },
                    modifier = (
                        if (idForTesting != null) {
                            // With mergeDescendants false the description stays on this node,
                            // which lets tests find the field by the given id.
                            modifier.semantics(mergeDescendants = false) {
                                this.contentDescription = idForTesting
                            }
                        } else {
                            modifier
                        }
                    )
                        .onFocusChanged {
                            // Focus gives the thicker 2.dp border, and losing focus goes back to
                            // 1.dp.
                            border = if (it.hasFocus) {
                                2.dp
                            } else {
                                1.dp
                            }

                            gray = if (it.hasFocus) {
                                Color.White
                            } else {
                                // Uses the caller's text, not the local value, to choose the
                                // unfocused background.
                                if(text.trim().isNotEmpty()) Color(0xFFF6F6F6) else Color.White
                            }
                        }
                        .onKeyEvent { keyEvent ->
                            keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.Paste
                        }
                        .verticalScroll(rememberScrollState(), reverseScrolling = true),
                    enabled = enabled,
                    readOnly = readOnly,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        imeAction = ImeAction.Default
                    ),
                    singleLine = false,
                    maxLines = if (keyboardState.value == Keyboard.Opened) 9 else 1,
                    cursorBrush = SolidColor(MaterialTheme.colorScheme.onSurface),
                    decorationBox = { innerTextField ->
                        Column(
                            Modifier.fillMaxWidth()
                        ) {
                            // Edits within the limit leave isError as it is; only a send click
                            // assigns it again.
                            AnimatedVisibility(visible = isError) {
                                Text(
                                    text = errorText,
                                    color = colorExpired
                                )
                            }
                            Row {
                                Box(
                                    Modifier.weight(1F)
                                ) {
                                    // Checks the caller's text, so the placeholder follows
                                    // whatever the parent passes back. It is drawn first, under
                                    // the inner field in the same Box.
                                    if (text.isEmpty()) {
                                        Text(
                                            text = placeholderText,
                                            color = colorTextDescription
                                        )
                                    }
                                    innerTextField()
                                }
                            }
                        }
                    }
                )

                //NextButton
                if(value.text.isNotEmpty() && keyboardState.value == Keyboard.Closed){
                    // With the keyboard closed, the send icon sits in the same row, to the right
                    // of the one-line field.
                    IconButton(
                        onClick = {
                            isError = value.text.length < 0
                            if(!isError) {
                                // The intent is built before the field is cleared so that it
                                // carries the typed text. The caller is not sent an empty string
                                // here.
                                val next = ExpertChatContract.Intent.Next(value.text)
                                value = TextFieldValue("")
                                // Dropping focus also fires onFocusChanged, which restores the
                                // 1.dp border and recomputes the background from the caller's
                                // text.
                                focusManager.clearFocus()
                                eventDispatcher(next)
                            }
                        },
                        modifier = Modifier.size(24.dp),
                        enabled = value.text.trim().isNotEmpty()
                    ) {
                        SendMessageIcon(
                            Modifier.size(24.dp)
                        )
                    }
                }
            }
            //NextButton
            if(value.text.isNotEmpty() && keyboardState.value == Keyboard.Opened){
                // With the keyboard open, the count and send icon move to a row under the field,
                // pushed apart by the weighted Spacer.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    verticalAlignment =  Alignment.CenterVertically,
                ){
                    Text(
                        text = currentCount.toString(),
                        color = colorTextDescription,
                        fontSize = 13.sp,
                    )
                    Spacer(Modifier.weight(1F))
                    IconButton(
                        onClick = {

                            isError = value.text.length < 0
                            if(!isError) {
                                // These are the same send steps as the closed-keyboard icon, so a
                                // change to either should be made to both.
                                val next = ExpertChatContract.Intent.Next(value.text)
                                value = TextFieldValue("")
                                focusManager.clearFocus()
                                eventDispatcher(next)
                            }
                        },
                        modifier = Modifier.size(24.dp),
                        enabled = value.text.trim().isNotEmpty()
                    ) {
                        SendMessageIcon(Modifier.size(24.dp))
                    }
                }
            }
        }
    }


}

@Preview
@Composable
private fun ExpertChatTextFieldPreview() {
    // Uses non-empty text so the placeholder stays hidden, with no-op callbacks and no view model;
    // the text has no @, so the slug replacement finds nothing to change.
    ExpertChatTextField(
        text = "Example Text",
        onValueChange = { },
        modifier = Modifier,
        placeholderText = "Placeholder",
        errorText = "This is error text",
        keyboardState = keyboardAsState(),
        enabled = true,
        readOnly = false,
        idForTesting = "test",
        eventDispatcher = {},
        viewModel = null,
        getTaggedExperts = {},
        showTagExpertPage = {}
    )
}
