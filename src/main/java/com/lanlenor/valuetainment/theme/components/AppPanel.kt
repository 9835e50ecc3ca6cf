/*
 * Draws a full-width panel with a fixed white colour whose content is stacked in a column inset by
 * 16dp.
 */
package com.lanlenor.valuetainment.theme.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.theme.white

/**
 * A full-width white panel. [modifier] places the panel, [modifierContent] the content inside its
 * 16dp padding.
 */
@Composable
fun AppPanel(
    modifier: Modifier = Modifier,
    modifierContent: Modifier = Modifier,
    contentSlot: @Composable ColumnScope.() -> Unit
) {
    // The colour does not come from the theme, so the panel stays white in night mode too.
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = white
    ) {
        // The padding comes before modifierContent, so anything in modifierContent applies inside
        // the 16dp inset.
        Column(modifier = Modifier.padding(16.dp).then(modifierContent)) {
            contentSlot()
        }
    }
}
