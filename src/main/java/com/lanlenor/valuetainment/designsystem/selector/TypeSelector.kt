/*
 * Draws a horizontally scrolling row of rounded chips, one per item, and highlights the chip equal
 * to selectedItem. The caller owns the selection: a click only reports the item through
 * onItemSelected, and the highlight moves only when the caller recomposes with a new selectedItem.
 * Each chip's label and optional icon come from the provider lambdas.
 */
package com.lanlenor.valuetainment.designsystem.selector

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.extensions.conditional
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.black
import com.lanlenor.valuetainment.theme.colorLeagueHighlightGray
import com.lanlenor.valuetainment.theme.gray300
import com.lanlenor.valuetainment.theme.white

/**
 * With onItemSelected left null, chips still show click feedback, but clicking does nothing.
 */
@Composable
fun <T> TypeSelector(
    items: List<T>,
    selectedItem: T,
    modifier: Modifier = Modifier,
    labelProvider: (T) -> String = { it.toString() },
    iconResIdProvider: (T) -> Int? = { null },
    onItemSelected: ((T) -> Unit)? = null,
) {
    // The scroll state is remembered, so the scroll position survives recomposition. The content
    // can be wider than the modifier allows.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .horizontalScroll(rememberScrollState()),
    ) {
        items.forEach { currentItem ->
            val itemSelected =
                remember(selectedItem, currentItem) {
                    // The null check means a null selectedItem highlights nothing, even when items
                    // contains null; for example, items [null, 1] with selectedItem null leaves
                    // both chips unselected.
                    selectedItem != null && selectedItem == currentItem
                }
            // Both colours are keyed only on itemSelected: a selected chip gets
            // colorLeagueHighlightGray with white content, and any other chip gets white with
            // black content.
            val backgroundColor =
                remember(itemSelected) {
                    if (itemSelected) colorLeagueHighlightGray else white
                }
            val contentColor =
                remember(itemSelected) {
                    if (itemSelected) white else black
                }

            // Each chip has 8dp on both sides, so neighbouring chips sit 16dp apart and the row
            // ends have 8dp.
            Spacer(Modifier.width(8.dp))

            // Order matters: clip comes before clickable and background, so both the click area
            // and the fill follow the 10dp rounded shape, and padding comes last so it lies inside
            // the clickable area.
            Row(
                modifier =
                    Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .clickable { onItemSelected?.invoke(currentItem) }
                        .background(color = backgroundColor)
                        .conditional(!itemSelected) {
                            border(
                                width = 1.dp,
                                color = gray300,
                                shape = RoundedCornerShape(10.dp),
                            )
                        }
                        .padding(horizontal = 16.dp, vertical = 9.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Provider results are cached per item and recomputed only when the item or the
                // provider instance changes.
                val iconResId = remember(currentItem, iconResIdProvider) { iconResIdProvider(currentItem) }
                val label = remember(currentItem, labelProvider) { labelProvider(currentItem) }

                // The 4dp gap is added only with an icon, so label-only chips have no leading
                // space.
                if (iconResId != null) {
                    Icon(
                        painter = painterResource(iconResId),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = contentColor,
                    )
                    Spacer(Modifier.width(4.dp))
                }

                Text(
                    text = label,
                    color = contentColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W600,
                    lineHeight = 22.sp,
                )
            }

            Spacer(Modifier.width(8.dp))
        }
    }
}

@PreviewLightDark
@Composable
private fun Preview() {
    MinnectTheme {
        // Every item uses the same icon, and clicks do nothing because no onItemSelected is
        // passed.
        TypeSelector(
            items = listOf(1, 2, 3, 4, 5),
            selectedItem = 3,
            iconResIdProvider = {
                R.drawable.ic_eye_open
            },
        )
    }
}
