/*
 * Modifier transform that appends a circular background to the chain it receives. The background
 * is black at five percent alpha, and the modifiers already in the chain are kept.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object CirclesScaffoldConditionalModifier : (Modifier) -> Modifier {
    override fun invoke(conditional: Modifier): Modifier = conditional.background(
        Color.Black.copy(alpha = .05f), CircleShape
    )
}
