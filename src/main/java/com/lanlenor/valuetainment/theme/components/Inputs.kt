/*
 * Two chat and form text fields are built on BasicTextField, with all visuals drawn in a custom
 * decoration box. AppTextField is a general field with optional icons, a placeholder and an
 * optional length cap with a counter. ChatTextField is a chat input whose line limit and
 * counter/Next row follow a keyboard state, and which stops editing while the entity's expert
 * blocking flag is true. In both, the caller owns the text: the field renders `text` and reports
 * edits through onValueChange. Each keeps local state for the character count and background
 * color, and recomputes the color on focus changes.
 */
package com.lanlenor.valuetainment.theme.components

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.theme.colorTextDescription
import com.lanlenor.valuetainment.theme.MinnectTheme

/**
 * AppTextField es un composable personalizado que muestra un campo de texto con estilos visuales.
 *
 * @param text El texto que se muestra en el campo de texto.
 * @param onValueChange La función que se llama cuando el texto cambia.
 * @param modifier El modificador para personalizar el diseño del campo de texto.
 * @param leadingIcon Un composable opcional para mostrar un icono al inicio del campo.
 * @param trailingIcon Un composable opcional para mostrar un icono al final del campo.
 * @param visualTransformation Transformación visual del texto (por ejemplo, para contraseñas).
 * @param placeholderText Texto de ejemplo que se muestra cuando el campo está vacío.
 * @param enabled Define si el campo es editable.
 * @param readOnly Define si el campo es de solo lectura.
 * @param maxLength Define el número máximo de caracteres permitidos.
 * @param singleLine Indica si el texto es una sola línea o multilínea.
 * @param fontSize Tamaño de fuente; actualmente no se aplica al texto.
 * @param keyboardOptions Opciones para el tipo de teclado.
 * @param keyboardActions Acciones personalizadas para las acciones del teclado.
 * @param idForTesting Identificador opcional para pruebas automatizadas.
 */
@Composable
fun AppTextField(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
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
    // Keyed on `text`, so each new value from the caller recreates this count as text.length. The
    // assignments in the callback only matter until the caller passes the new text back.
    var textCount by remember(text) { mutableStateOf(text.length) }
    // Not keyed, so the starting color is chosen from the text at first composition only. After
    // that it changes only through focus events. For example, a field first shown with "Hola"
    // starts gray (F6F6F6) until it gains focus.
    var backgroundColor by remember { mutableStateOf(if (text.isEmpty()) Color.White else Color(0xFFF6F6F6)) }

    // Añade identificador para pruebas si se proporciona
    val semanticsModifier = if (idForTesting != null) {
        // The test id is exposed as the content description on the caller's modifier, so UI tests
        // can locate the field by it.
        modifier.semantics { contentDescription = idForTesting }
    } else {
        modifier
    }

    BasicTextField(
        value = text,
        onValueChange = {
            if (maxLength != null) {
                // Input within the limit is passed up unchanged and the counter follows its
                // length.
                if (it.length <= maxLength) {
                    textCount = it.length
                    onValueChange(it)
                }else if (it.length > maxLength){
                    // Longer input is cut rather than rejected. For example, a 12-character paste
                    // with maxLength 10 sends the first 10 characters up, and the counter shows
                    // 10/10.
                    textCount = maxLength
                    onValueChange(it.substring(0, maxLength))
                }
            } else {
                textCount = it.length
                onValueChange(it)
            }
        },
        enabled = enabled,
        readOnly = readOnly,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        cursorBrush = SolidColor(MaterialTheme.colorScheme.onSurface),
        visualTransformation = visualTransformation,
        modifier = semanticsModifier.onFocusChanged {
            // Focus always gives white. On losing focus the field turns gray only if the `text`
            // captured at the last composition is non-empty; an empty field stays white.
            backgroundColor = if (it.hasFocus) {
                Color.White
            } else if (text.isNotEmpty()) {
                Color(0xFFF6F6F6)
            } else {
                Color.White
            }
        }.fillMaxWidth().onKeyEvent {
            // Consume the paste key so pasting through the keyboard is blocked
            it.type == KeyEventType.KeyDown && (it.key == Key.Paste)
        }.heightIn(0.dp, 350.dp).verticalScroll(state = rememberScrollState(), reverseScrolling = true),
        decorationBox = { innerTextField ->
            Column(
                modifier = Modifier
                    .background(color = backgroundColor, shape = RoundedCornerShape(8.dp))
                    .border(Dp.Hairline, colorTextDescription, shape = RoundedCornerShape(8.dp))
                    .padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The icons sit at the row's ends, and the weighted Box takes all remaining width
                // between them.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    if (leadingIcon != null) {
                        leadingIcon()
                    }
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        // The placeholder is drawn in the same Box underneath the inner field,
                        // only while the text is empty, so it vanishes with the first character.
                        if (text.isEmpty()) {
                            Text(
                                text = placeholderText,
                                color = colorTextDescription,
                            )
                        }
                        innerTextField()
                    }
                    if (trailingIcon != null) {
                        trailingIcon()
                    }
                }

                // The counter row exists only when a limit is given, and it is right-aligned below
                // the input.
                if (maxLength != null) {
                    val surfaceColor = colorTextDescription
                    Text(
                        text = "$textCount/$maxLength",
                        modifier = Modifier.align(Alignment.End),
                        color = surfaceColor,
                        fontSize = 13.sp
                    )
                }
            }
        }
    )
}

/**
 * Chat input with a fixed 1000-character limit. When the entity's expert has isBlocking set to
 * true, the field is disabled and read-only and edits are dropped. While the keyboard state is
 * Opened, it allows up to 9 lines and shows a counter with a Next button that calls onNext.
 */
@Composable
fun ChatTextField(
    text: String,
    onValueChange: (String) -> Unit,
    onNext: () -> Unit,
    entity: ChatEntity?,
    modifier: Modifier = Modifier,
    placeholderText: String = "",
    keyboardState: State<Keyboard> = keyboardAsState(),
    enabled: Boolean = true,
    readOnly: Boolean = false,
    idForTesting: String? = null
) {
    var textCount by remember(text) { mutableStateOf(text.length) }
    // The limit is a local constant, not a parameter, and it also feeds the "n/1000" counter text.
    var maxLength = 1000
    // Uses trim, so text made only of spaces starts white like empty text.
    var backgroundColor by remember { mutableStateOf(if (text.trim().isEmpty()) Color.White else Color(0xFFF6F6F6)) }
    // The border is 1dp at rest and 2dp while focused; the focus handler below switches it.
    var borderWith by remember { mutableStateOf(1.dp) }
    // This is keyed on the blocking flag, so a later entity with a different flag updates it.
    var isBlocked by remember(entity?.expert?.isBlocking) { mutableStateOf(entity?.expert?.isBlocking) }

    // maxLines depends on the keyboard state: 9 lines while Opened, otherwise 1, collapsing the
    // field when the keyboard closes.
    val lines = if (keyboardState.value == Keyboard.Opened) 9 else 1
    // Add the identifier for testing if it is provided
    val semanticsModifier = if (idForTesting != null) {
        // Same test-id handling as AppTextField: the id becomes the content description on the
        // caller's modifier.
        modifier.semantics { contentDescription = idForTesting }
    } else {
        modifier
    }

    BasicTextField(
        value = text,
        enabled = if (isBlocked == true) false else enabled,
        readOnly = if (isBlocked == true) true else readOnly,
        keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            imeAction = ImeAction.Done,
        ),
        maxLines = lines,
        onValueChange = {
            Log.d("TTT", "onValueChange=$it")
            if (it.length <= maxLength) {
                // isBlocked is null when there is no entity, no expert or no flag; then edits are
                // accepted. If it is false, edits are accepted. If it is true, in-limit edits are
                // dropped and the text stays as the caller has it.
                if (isBlocked != null) {
                    if (isBlocked == false) {
                        textCount = it.length
                        onValueChange(it)
                    }
                } else {
                    textCount = it.length
                    onValueChange(it)
                }
            }else{
                // Over-limit input is cut to the first 1000 characters and passed up. This branch
                // does not consult isBlocked.
                textCount = maxLength
                onValueChange(it.substring(0, maxLength))
            }
        },
        cursorBrush = SolidColor(MaterialTheme.colorScheme.onSurface),
        modifier = semanticsModifier.onFocusChanged {
            // Focus sets the thicker border and white background. On blur, the field turns gray
            // only when the text has non-whitespace content.
            borderWith = if (it.hasFocus) 2.dp else 1.dp
            backgroundColor = if (it.hasFocus) {
                Color.White
            } else if (text.trim().isNotEmpty()) {
                Color(0xFFF6F6F6)
            } else {
                Color.White
            }
        }.fillMaxWidth().verticalScroll(state = rememberScrollState(), reverseScrolling = true),
        decorationBox = { innerTextField ->
            Column(
                modifier = Modifier
                    .background(color = backgroundColor, shape = RoundedCornerShape(12.dp))
                    .border(borderWith, if (isBlocked == true) Color.LightGray else Color.Black, shape = RoundedCornerShape(12.dp))
                    .padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Log.d("TTT", "decorationBox=$textCount")
                // The placeholder overlays the inner field only while the text is empty.
                // Whitespace-only text hides it even though the background treats that text as
                // empty.
                Box(contentAlignment = Alignment.TopStart) {
                    if (text.isEmpty()) {
                            Text(
                                text = placeholderText,
                                color = colorTextDescription,
                            )
                    }
                    innerTextField()
                }
                // The counter and Next row appear only when there is text and the keyboard state
                // is Opened, so they vanish when the keyboard closes.
                if (text.isNotEmpty() && keyboardState.value == Keyboard.Opened) {
                    val surfaceColor = colorTextDescription
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier.fillMaxWidth().padding(top = 4.dp)
                    ) {
                        Text(
                            text = "$textCount/$maxLength",
                            color = surfaceColor,
                            fontSize = 13.sp
                        )
                        // The weighted spacer pushes the Next button to the trailing edge.
                        Spacer(Modifier.weight(1f))
                        Text(
                            text = "Next",
                            modifier = Modifier
                                .clip(RoundedCornerShape(6.dp))
                                .background(Color.Black)
                                .padding(horizontal = 8.dp, vertical = 4.dp).clickable {
                                    // Next does nothing for whitespace-only text; "   " does not
                                    // call onNext. Clearing the text afterwards is left to the
                                    // caller.
                                    if (text.trim().isNotEmpty()) {
                                        onNext()
                                    }
                                },
                            color = Color.White,
                            fontSize = 11.sp
                        )
                    }
                }
            }
        }
    )
}

/**
 * Renders the preview in both light and dark themes.
 */
@PreviewLightDark
@Composable
fun PreviewAppTextField() {
    MinnectTheme {
        // The sample text is non-empty, so the field starts with the gray background. The empty
        // icon lambdas add the icon slots without drawing anything.
        AppTextField(
            text = "Hola, bienvenido",
            onValueChange = {},
            leadingIcon = {},

            trailingIcon = {},
            modifier = Modifier
        )
    }
}
