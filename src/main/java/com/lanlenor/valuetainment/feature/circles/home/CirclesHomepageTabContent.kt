/*
 * Renders one tab label as centered text that writes its own index into the shared tab-index state
 * when clicked. The caller passes whether this tab is selected, and that flag picks the bold or
 * the light font family. The weight is fixed at 400 for both states, so the two states differ only
 * by font family.
 */
package com.lanlenor.valuetainment.feature.circles.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

@Suppress(
    "ktlint:standard:property-naming",
)
internal class CirclesHomepageTabContent(
    private val tabIndexState: MutableIntState,
    private val index: Int,
    private val selected: Boolean,
    private val bold: FontFamily,
    private val light: FontFamily,
    private val title: String,
) {
    @Composable
    public operator fun invoke(tabScope: ColumnScope) {
        // The click only updates tabIndexState; because selected is a val fixed at construction,
        // the font changes only when a new instance is built with the new flag.
        val it: Modifier = Modifier.clickable(onClick = ({ tabIndexState.intValue = index }))
        val fontFamily: FontFamily = if (selected) bold else light
        Text(text = title, modifier = it, fontWeight = FontWeight(400), fontFamily = fontFamily, textAlign = TextAlign.Center, lineHeight = 16.sp)
    }
}
