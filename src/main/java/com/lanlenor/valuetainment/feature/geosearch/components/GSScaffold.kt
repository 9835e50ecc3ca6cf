/*
 * Lays out a white Material 3 Scaffold whose top bar is a single row, with the title on the left
 * and a close icon pushed to the right edge. The content lambda is passed straight through and
 * receives the Scaffold's inner padding. That padding covers the top bar's height, so content that
 * ignores it draws under the title. Dismissal only ever reports false.
 */
package com.lanlenor.valuetainment.feature.geosearch.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R

/**
 * Frame of the geo-search and sort-by bottom sheets: a title row with a close button above the
 * content. Closing calls onDismissRequest(false), i.e. "do not show the sheet any more".
 */
@Composable
fun GSScaffold(
    content: @Composable (PaddingValues) -> Unit,
    onDismissRequest: (Boolean) -> Unit,
    @StringRes title: Int,
) {
    Scaffold(
        containerColor = Color.White,
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title id must be a string resource, as the annotation requires, and it is
                // drawn in a bundled bold font at 18sp.
                Text(
                    text = stringResource(id = title),
                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                    fontSize = 18.sp
                )
                // The weighted spacer takes all leftover width, which pushes the close button to
                // the end. The row's end padding is only 4dp because the IconButton adds its own
                // touch area around the icon.
                Spacer(modifier = Modifier.weight(1f))
                IconButton(onClick = { onDismissRequest(false) }) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }
        },
        content = content
    )
}
