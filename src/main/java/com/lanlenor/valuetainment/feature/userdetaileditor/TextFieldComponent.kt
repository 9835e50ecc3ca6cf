/*
 * Two composables draw a rounded outlined text field, 64dp tall, that keeps its typed text in its
 * own remembered state and passes each edit to a caller callback. One shows a leading drawable
 * icon and the other has none. The nullable string argument is used only as the label, so the
 * field always starts empty. A preview renders the icon version.
 */
package com.lanlenor.valuetainment.feature.userdetaileditor

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.common.MinnectIcons

@Preview
@Composable
fun TextFieldPrev() {
    // The empty callback means typing here only changes the field's own state.
    com.lanlenor.valuetainment.feature.userdetaileditor.TextFieldComponent(
        MinnectIcons.website,
        {},
        "www.google.com"
    )
}

@Composable
fun TextFieldComponent(
    @DrawableRes icon: Int,
    onTextChange: (String) -> Unit,
    url: String?
) {
    // The url argument never sets this text. Because remember has no key, a new url does not clear
    // what was typed.
    var text by remember { mutableStateOf("") }
    Box(modifier = Modifier.height(64.dp)) {
        // Local state is updated before onTextChange runs, so the edit shows even if the caller
        // ignores it.
        OutlinedTextField(
            value = text,
            onValueChange = {
                text = it
                onTextChange.invoke(it)
            },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words // Capitaliza la primera letra de cada palabra.
            ), shape = RoundedCornerShape(12.dp),
            label = { Text(text = url ?: "") },
            leadingIcon = { Icon(painter = painterResource(icon), contentDescription = "", tint = Color.Unspecified) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 4.dp, end = 4.dp)
        )
    }
}

@Composable
fun TextFieldComponentNoIcon(
    onTextChange: (String) -> Unit,
    byLine: String?
) {
    // Same local state as TextFieldComponent. A null byLine gives an empty label.
    var text by remember { mutableStateOf("") }
    Box(modifier = Modifier.height(64.dp)) {
        // This has the same field setup as TextFieldComponent, minus leadingIcon, so changes to
        // shape, padding or keyboard options must be made in both.
        OutlinedTextField(
            value = text,
            onValueChange = {
                text = it
                onTextChange.invoke(it)
            },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words // Capitaliza la primera letra de cada palabra.
            ), shape = RoundedCornerShape(12.dp),
            label = { Text(text = byLine ?: "") },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 4.dp, end = 4.dp)
        )
    }
}
