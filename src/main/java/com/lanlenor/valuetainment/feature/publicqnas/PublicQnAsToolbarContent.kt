/*
 * Wraps a fixed title, subtitle and back handler in a parameterless composable that draws the
 * toolbar, so it can be handed over as a content slot.
 */
package com.lanlenor.valuetainment.feature.publicqnas

import androidx.compose.runtime.Composable
import com.lanlenor.valuetainment.feature.publicqnas.component.PublicQnAsToolbar

internal class PublicQnAsToolbarContent(
    private val title: String,
    private val subtitle: String,
    private val backClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PublicQnAsToolbar(
            title = title,
            subtitle = subtitle,
            backClick = backClick,
        )
    }
}
