/*
 * Shared Compose pieces for the guest-checkout screens: a scaffold with a throttled back button, a
 * bottom card with a step label and action button, a bordered text field with inline error text, a
 * dark card button, a label ending in a red asterisk, and a tappable login prompt. TextInputField
 * works through state the caller owns. The caller passes text and error as MutableState, the field
 * writes typed text back and clears error, and the caller's empty flag together with error decides
 * the border colour and which message appears.
 */
package com.lanlenor.valuetainment.feature.guestcheckout

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.GCGrayColor
import com.lanlenor.valuetainment.theme.GCLoginColor
import com.lanlenor.valuetainment.theme.gray500
import com.lanlenor.valuetainment.theme.red500
import com.lanlenor.valuetainment.theme.components.previewComponent

@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun ComposablePreview() {
    previewComponent {
        textWithRedAsterisk("Preview")
    }
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun GCScaffold(
    content: @Composable () -> Unit,
    popBackNavigation: () -> Unit = {}
) {
    // Time in milliseconds of the last back click that was accepted. Starting at 0 means the first
    // click always passes, because the current time is far larger than 2500. The value is
    // remembered across recompositions but starts again at 0 if the scaffold leaves composition.
    var lastPopped by remember { mutableStateOf(0L) }

    Scaffold(
        topBar = {
            Row(modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp)) {
                IconButton(
                    onClick = {
                        // Ignore repeated back clicks in quick succession
                        val now = System.currentTimeMillis()
                        if (now - lastPopped > 2500) {
                            // Only accepted clicks update lastPopped, so the window is measured
                            // from the last navigation. Example: a click at 10_000 is accepted,
                            // one at 11_000 (gap 1000) is ignored, and one at 12_600 (gap 2600) is
                            // accepted.
                            lastPopped = now
                            popBackNavigation()
                        }
                    },
                    modifier = Modifier
                        .size(48.dp)
                        .background(Color.Black.copy(alpha = 0.05f), CircleShape)
                ) {
                    Icon(
                        imageVector = Icons.Rounded.ArrowBack,
                        contentDescription = "Back",
                        modifier = Modifier.size(32.dp),
                        tint = Color.Black
                    )
                }
            }
        },
        content = { padding ->
            Box(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
            ) {
                // Wrapping the content in a Box padded by the scaffold's inner padding keeps it
                // out from under the top bar.
                content()
            }
        }
    )
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun BottomSelectionPreview() {
    previewComponent {
        GCBottomSelection(
            "Continue",
            1,
            enabled = true,
            onClick = {}
        )
    }
}

/**
 * Bottom action card whose label reads the step_of_3 string formatted with indicator. fillMaxWidth
 * runs before size(130.dp), so the size can only settle the height and the width stays the full
 * available width. The button starts disabled unless enabled is passed as true.
 */
@Composable
fun GCBottomSelection(
    text: String,
    indicator: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    onClick: () -> Unit = { }
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .size(130.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 16.dp)
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)
        ) {
            Text(
                text = stringResource(R.string.step_of_3, indicator),
                modifier = Modifier.fillMaxWidth(),
                color = gray500,
                fontFamily = FontFamily(Font(R.font.manrope_medium)),
                textAlign = TextAlign.Center
            )
            // A disabled Material Button does not call onClick, so the callback fires only while
            // enabled is true.
            Button(
                onClick = { onClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .height(48.dp),
                enabled = enabled,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Black,
                    contentColor = Color.White
                )
            ) {
                Text(
                    text = text,
                    color = Color.White,
                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                    fontSize = 16.sp
                )
            }
        }
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun TextWithAStarPreview() {
    previewComponent {
        Text(text = textWithRedAsterisk("Email"))
    }
}

/**
 * Builds a label such as "Email *", with the given text in the bold font and the trailing " *" in
 * red. The space is part of the red span.
 */
@Composable
fun textWithRedAsterisk(text: String): AnnotatedString {
    return buildAnnotatedString {
        withStyle(style = SpanStyle(fontFamily = FontFamily(Font(R.font.manrope_bold)))) {
            append(text)
        }
        withStyle(style = SpanStyle(color = Color.Red)) {
            append(" *")
        }
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun TextInputFieldPreview() {
    previewComponent {
        TextInputField(mutableStateOf("user@mail.example"), "Email")
    }
}

/**
 * The caller owns text and error, and reads back whatever this field writes into them. empty is a
 * plain flag recomputed by the caller, and this field never changes it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TextInputField(text: MutableState<String>, placeholder: String, error: MutableState<Boolean> = mutableStateOf(false), empty: Boolean = false) {
    val focusRequester = remember { FocusRequester() }
    // Set from onFocusChanged on the TextField and read when the border is drawn, so gaining or
    // losing focus redraws the border.
    var isFocused by remember { mutableStateOf(false) }

    // The border is 2dp while focused and 1dp otherwise. fillMaxWidth comes first, so size(62.dp)
    // effectively fixes only the height.
    val border = Modifier
        .fillMaxWidth()
        .padding(vertical = 8.dp)
        .size(62.dp)
        .border(
            width = if (isFocused) 2.dp else 1.dp,
            color = when {
                // The branches are checked in order. A focused field without an error is black
                // even when empty is true, an unfocused field that is neither in error nor empty
                // is gray, and any other case is red. An error is therefore red whether or not the
                // field has focus.
                isFocused && !error.value -> Color.Black
                !error.value && !empty -> gray500
                else -> red500
            },
            shape = RoundedCornerShape(18.dp)
        )

    Card(modifier = border,
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        )) {
        TextField(
            value = text.value,
            placeholder = { Text(text = placeholder, fontFamily = FontFamily(Font(R.font.manrope_medium)), color = gray500) },
            onValueChange = {
                text.value = it
                if (text.value.isNotEmpty()) {
                    // Typing any non-empty text clears the error. Deleting everything does not set
                    // it again, so re-flagging is left to the caller.
                    error.value = false
                }
            },
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            ),
            modifier = Modifier
                .focusRequester(focusRequester)
                .onFocusChanged { isFocused = it.isFocused }
        )
    }
    // The message row appears when either the caller says the field is empty or the error flag is
    // set.
    if (empty || error.value) {
        val emailError = stringResource(R.string.enter_a_valid_email_example_email_com)
        val nameError = stringResource(R.string.enter_a_valid_name)
        // This local shadows the empty parameter, so inside the when below, empty means the
        // message string rather than the flag.
        val empty = stringResource(R.string.error_empty_field)
        // remember has no keys here. The message is chosen once when this block enters composition
        // and is kept until both flags are false and the block leaves composition.
        val errorMessage = remember {
            // The message is chosen by matching the placeholder text exactly. For "Email",
            // error=true gives the email message, and error=false with empty=true gives the
            // empty-field text. For "First name" or "Last name" the name message replaces the
            // email one, and any other placeholder always shows the empty-field text.
            when (placeholder) {
                "Email" -> {
                    if (error.value) emailError else empty
                }

                "Last name", "First name" -> {
                    if (error.value) nameError else empty
                }

                else -> {
                    empty
                }
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = MinnectIcons.requiredRed),
                contentDescription = ""
            )
            Text(
                text = errorMessage,
                modifier = Modifier.padding(start = 4.dp),
                color = red500,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.manrope_medium))
            )
        }
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun GCDarkButtonPreview() {
    previewComponent {
        GCDarkButton("Sign Up", {})
    }
}

/**
 * Dark full-width button built on a clickable Card. enabled only decides whether onClick is
 * called, and the card looks and responds to taps the same either way.
 */
@Composable
fun GCDarkButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .size(48.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.Black,
            contentColor = Color.White
        ),
        onClick = {
            if (enabled) onClick()
        },
    ) {

        // The text fills the 48dp card with 10dp vertical padding, and TextAlign.Center centres it
        // horizontally.
        Text(
            text = text,
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.manrope_bold)),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 10.dp)
        )
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun GCAlreadyAnAccountPreview() {
    previewComponent {
        GCAlreadyAnAccount {
            // The preview only logs the character offset that was tapped.
            Log.i("Development", "Text clicked at position: $it")
        }
    }
}

/**
 * Shows the gray "already have an account" text followed by the bold login text in one string.
 * onClick receives the tapped character offset, counted from the start of the combined string, so
 * the caller must work out whether the offset falls inside the login part.
 */
@Composable
fun GCAlreadyAnAccount(onClick: (Int) -> Unit) {
    val annotatedText = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = GCGrayColor,
                fontFamily = FontFamily(Font(R.font.manrope_medium))
            )
        ) {
            // stringResource can be called here because buildAnnotatedString is an inline
            // function, so its lambda runs inside this composable.
            append(stringResource(id = R.string.already_have_an_account))
        }
        withStyle(
            SpanStyle(
                color = GCLoginColor,
                fontFamily = FontFamily(Font(R.font.manrope_bold))
            )
        ) {
            // The leading space separates the two parts, and it counts toward the offsets passed
            // to onClick.
            append(" " + stringResource(R.string.login))
        }
    }

    // ClickableText reports a tap anywhere on the text, not only on the login span.
    ClickableText(text = annotatedText, onClick = onClick)
}
