/*
 * Two Material3 button wrappers, built the same way: each sets a fixed height on the caller's
 * modifier, adds a content description only when a test id is given, and passes the result to
 * Button with a 4dp rounded shape. TextButton keeps a transparent background and shows the
 * disabled state only through faded black text. FilledButton switches its background and text to
 * fixed greys when disabled. The preview renders a FilledButton inside MinnectTheme.
 */
package com.lanlenor.valuetainment.theme.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.theme.MinnectTheme

@Composable
fun TextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    idForTesting: String? = null
) {
    // The semantics tag is added only for a non-null idForTesting, so buttons without one carry no
    // content description; the height is 48dp in both branches.
    val buttonModifier = if(idForTesting != null) {
        modifier
            .height(48.dp)
            .semantics { contentDescription = idForTesting }
    } else {
        modifier
            .height(48.dp)
    }

    // The container is transparent whether enabled or not, so only the text alpha marks the
    // disabled state: 1f when enabled, .3f when disabled.
    Button(
        onClick = onClick,
        modifier = buttonModifier,
        shape = RoundedCornerShape(4.dp),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent
        )
    ) {
        Text(text = text,
        color = Color.Black.copy(alpha = if (enabled) 1f else .3f))
    }
}

@Composable
fun FilledButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    containerColor: Color = Color(0xFFEA2127),
    idForTesting: String? = null,
    textColor: Color = Color.White
) {
    // This follows the same pattern as TextButton but uses a 44dp height.
    val buttonModifier = if(idForTesting != null) {
        modifier
            .height(44.dp)
            .semantics { contentDescription = idForTesting }
    } else {
        modifier
            .height(44.dp)
    }

    // When disabled, the container and text both switch to fixed greys, so a caller's
    // containerColor or textColor shows only while the button is enabled.
    Button(
        onClick = onClick,
        modifier = buttonModifier,
        shape = RoundedCornerShape(4.dp),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = if (enabled) containerColor else Color(0xFFF6F6F6),
            disabledContainerColor = Color(0xFFF6F6F6)
        )

    ) {
        Text(text = text,
            color = if (enabled) textColor else Color(0xFFB8B8B8))
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewFilledButton() {
    MinnectTheme {
        FilledButton(
            text = "Confirm",
            onClick = {}
        )
    }
}
