/*
 * A reusable (Modifier) -> Modifier function that appends a fixed 10 dp blur to whatever modifier
 * it receives.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp

private object BlurModifier : (Modifier) -> Modifier {
    override fun invoke(conditional: Modifier): Modifier {
        return conditional.blur(10.dp)
    }
}
