/*
 * Draws a category label as a clickable Material 3 suggestion chip that passes taps straight to
 * the caller's onClick. A preview shows it with a string resource inside the shared preview
 * wrapper.
 */
package com.lanlenor.valuetainment.designsystem.chip

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.gray150
import com.lanlenor.valuetainment.theme.gray900
import com.lanlenor.valuetainment.theme.components.previewComponent

/**
 * Holds no state of its own: each tap only invokes onClick, and the text is shown exactly as
 * given.
 */
@Composable
fun MinnectCategoryChip(text: String, onClick: () -> Unit) {
    // Only the container colour and the 1.dp pressed elevation are overridden, so other states
    // keep the library defaults.
    SuggestionChip(
        onClick = onClick,
        label = {
            Box(
                modifier = Modifier
                    .height(40.dp)
                    .widthIn(min = 100.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The box is 40.dp tall and at least 100.dp wide. Alignment.Center on the text
                // overrides the box's TopStart, so a label sits in the middle. Two 24.sp lines
                // need about 48dp at default font scale, so a wrapped label may not fit.
                Text(
                    text = text,
                    color = gray900,
                    lineHeight = 24.sp,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        },
        shape = RoundedCornerShape(8.dp),
        colors = SuggestionChipDefaults.elevatedSuggestionChipColors(
            containerColor = Color(0xFFF7F9F8)
        ),
        elevation = SuggestionChipDefaults.suggestionChipElevation(
            pressedElevation = 1.dp
        ),
        border = SuggestionChipDefaults.suggestionChipBorder(
            enabled = true,
            borderColor = gray150,
            borderWidth = Dp.Hairline
        ),
    )
}

@Preview
@Composable
private fun CategoryChipPreview() =
    previewComponent {
        // The empty lambda leaves the previewed chip clickable but inert.
        MinnectCategoryChip(text = stringResource(R.string.social_values), onClick = {})
    }
