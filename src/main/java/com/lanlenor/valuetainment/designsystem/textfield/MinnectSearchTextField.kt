/*
 * Builds a single-line search field by configuring MinnectOutlinedTextField with a search icon, a
 * "Search" placeholder, a clear button and a Search keyboard action, plus a preview of it. The
 * caller owns the text: value is passed in and edits are reported through onValueChanged.
 * isFocused is read only by the default colors, so it has no effect here when custom colors are
 * passed.
 */
package com.lanlenor.valuetainment.designsystem.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.designsystem.button.ClearButton

/**
 * RoundedCornerShape(50) sets corners to 50 percent, so the field is pill-shaped at any height.
 * With the default colors, focus gives a white fill and a black border. Without focus, the fill
 * and border share the same 6% black tint, so the outline blends into the fill.
 */
@Composable
fun MinnectSearchTextField(
    value: String,
    onValueChanged: (String) -> Unit,
    onSearch: () -> Unit,
    clearAutoCompletion: () -> Unit,
    onClear: () -> Unit,
    isFocused: Boolean,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(50),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        backgroundColor = if (isFocused) Color.White else Color.Black.copy(alpha = 0.06f),
        focusedBorderColor = Color.Black,
        unfocusedBorderColor = Color.Black.copy(alpha = 0.06f)
    )
) {
    // Starts from the ambient text style so other inherited attributes stay, overriding only size,
    // line height and font; 24sp lines over 18sp text leave 6sp of leading.
    val textStyle = LocalTextStyle.current.copy(
        fontSize = 18.sp,
        lineHeight = 24.sp,
        fontFamily = FontFamily(Font(R.font.manrope_regular))
    )

    MinnectOutlinedTextField(
        value = value,
        onValueChanged = onValueChanged,
        modifier = modifier,
        clearAutoCompletion = clearAutoCompletion,
        textStyle = textStyle,
        placeholder = { Text("Search") },
        leadingIcon = { Icon(imageVector = ImageVector.vectorResource(R.drawable.ic_search), contentDescription = null) },
        trailingIcon = {
            if (value.isNotEmpty()) {
                // Appears only while value is non-empty, so an empty field has no trailing icon;
                // both onClear and clearAutoCompletion go to the button.
                ClearButton(onClick = onClear, clearAutoCompletion = clearAutoCompletion, modifier = Modifier)
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = remember(onSearch) {
            {
                // This wrapper is remembered with onSearch as its key, so the same handler
                // instance is reused across recompositions until a different onSearch is passed.
                onSearch()
            }
        }),
        singleLine = true,
        interactionSource = interactionSource,
        shape = shape,
        colors = colors,
    )
}

/**
 * LoremIpsum supplies non-empty text, so the clear button is shown; isFocused true selects the
 * white focused fill, matching the white background modifier.
 */
@Composable
@Preview
fun MinnectSearchTextFieldPreview(@PreviewParameter(LoremIpsum::class) value: String) {
    MinnectSearchTextField(
        value = value,
        onValueChanged = {},
        onSearch = {},
        clearAutoCompletion = { },
        onClear = { },
        isFocused = true,
        modifier = Modifier.background(Color.White)
    )
}
