/*
 * Shows a fixed error snackbar telling the user that editing a message failed. It uses rounded
 * corners and the theme's snackBarError background, and includes a themed preview.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.snackBarError

@Composable
fun MessageEditingFailedSnackbar() {
    val color = snackBarError
    Snackbar(
        shape = RoundedCornerShape(8.dp),
        backgroundColor = color
    ) {
        // The vertical padding gives the single line of text room inside the snackbar.
        Text(
            modifier = Modifier
                .padding(vertical = 16.dp),
            text = "Oops! We couldn't edit this message"
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    // Wrapping the preview in MinnectTheme lets theme values resolve as they would in the app.
    MinnectTheme {
        MessageEditingFailedSnackbar()
    }
}
