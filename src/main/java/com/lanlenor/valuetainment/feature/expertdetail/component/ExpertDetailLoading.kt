/*
 * Draws a skeleton placeholder made of rounded blocks stacked in a column: a square block, a wide
 * title bar, then eight narrower line bars. All of them are filled from one shimmer brush.
 */
package com.lanlenor.valuetainment.feature.expertdetail.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.designsystem.shimmer.shimmerBrush

@Composable
fun ExpertDetailLoading(modifier: Modifier = Modifier) {

    // A single brush is created here and reused by every block, so all placeholders are painted
    // from the same brush value.
    val brush = shimmerBrush(
        true,
        targetValue = 1300f
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Applying aspectRatio(1f) after fillMaxWidth turns the block into a square whose side
        // equals the column width. The clip has to come before background so the fill is cut to
        // the rounded corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(12.dp))
                .background(brush)
        )

        Spacer(modifier = Modifier.height(16.dp))

        Box(
            modifier = Modifier
                .height(36.dp)
                .fillMaxWidth(0.80f)
                .clip(RoundedCornerShape(4.dp))
                .background(brush)
        )

        // Eight line bars, each preceded by a 24dp gap, add 8 × (24 + 22) = 368dp below the title
        // bar.
        repeat(8) {

            Spacer(modifier = Modifier.height(24.dp))

            Box(
                modifier = Modifier
                    .height(22.dp)
                    .fillMaxWidth(0.70f)
                    .clip(RoundedCornerShape(4.dp))
                    .background(brush)
            )

        }

    }

}

/**
 * Renders the skeleton with the default Modifier for the design-time preview.
 */
@Preview
@Composable
fun ExpertDetailLoadingPreview() {

    ExpertDetailLoading()

}
