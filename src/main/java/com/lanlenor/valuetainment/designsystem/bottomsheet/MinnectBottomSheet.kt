/*
 * Wraps caller content in a white Material Card that serves as a bottom sheet, by default rounded
 * 20dp on the top corners and square on the bottom. When showTopLine is true, a small rounded
 * handle bar in the theme's tertiary color is drawn centered above the content, with 18dp of space
 * above it and 22dp below it.
 */
package com.lanlenor.valuetainment.designsystem.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.theme.tertiary

@Composable
fun MinnectBottomSheet(
    shape: Shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp),
    showTopLine: Boolean = true,
    content: @Composable () -> Unit,
) {
    Card(
        modifier = Modifier,
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
    ) {
        // The handle and both spacers are added or left out together, so turning it off removes
        // 47dp of height (18 + 7 + 22).
        if (showTopLine) {
            Spacer(Modifier.height(18.dp))
            // align works here because Card's content lambda runs in a ColumnScope, which centers
            // the bar horizontally.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(width = 34.dp, height = 7.dp)
                    .background(
                        color = tertiary,
                        shape = RoundedCornerShape(CornerSize(2.5.dp))
                    )
            )
            Spacer(Modifier.height(22.dp))
        }
        content()
    }
}
