/*
 * Wraps the Material (androidx.compose.material) OutlinedTextField and passes all styling,
 * keyboard and interaction options through unchanged. Only onValueChange adds behaviour: it
 * forwards each edit and detects when the text has just become empty.
 */
package com.lanlenor.valuetainment.designsystem.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

/**
 * Outlined text field of the search inputs. Emptying the text also calls [clearAutoCompletion],
 * since suggestions for the old text no longer apply.
 */
@Composable
fun MinnectOutlinedTextField(
    value: String,
    onValueChanged: (String) -> Unit,
    clearAutoCompletion: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = TextFieldDefaults.OutlinedTextFieldShape,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
) {
    // value is the text before the edit, so clearing fires only on the change from non-empty to
    // empty. Example: deleting the last letter of "a" calls onValueChanged("") and then
    // clearAutoCompletion. An edit that leaves an already empty field empty calls only
    // onValueChanged.
    OutlinedTextField(
        value = value,
        onValueChange = { newValue ->
            onValueChanged(newValue)
            if (newValue.isEmpty() && value.isNotEmpty()) clearAutoCompletion()
        },
        modifier = modifier,
        textStyle = textStyle,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        interactionSource = interactionSource,
        shape = shape,
        colors = colors,
    )
}
