/*
 * Builds a horizontal bar with a filter chip and a sort chip at the start and an optional expert
 * count pushed to the far end. The chips do not open any sheet themselves. A click calls
 * showBottomSheet or showSortBySheet with true, so the caller holds the visibility state and
 * decides what to show. The filter chip receives the active-filter count as a string, and
 * sortActive marks the sort chip as active.
 */
package com.lanlenor.valuetainment.ui.dashboard.home.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.designsystem.chip.FilterChip
import com.lanlenor.valuetainment.designsystem.chip.SortChip
import com.lanlenor.valuetainment.theme.gray700

@Composable
fun SearchTitleContent(
    showBottomSheet: (Boolean) -> Unit,
    showSortBySheet: (Boolean) -> Unit,
    count: Int,
    modifier: Modifier = Modifier,
    showCount: Boolean = false,
    filtersActiveCount: String,
    sortActive: Boolean = false
) {
    // Children are centered vertically so the chips and the text line up on one middle line.
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        FilterChip(count = filtersActiveCount, onClick = { showBottomSheet(true) })
        Spacer(Modifier.width(8.dp))
        SortChip(active = sortActive, onClick = { showSortBySheet(true) })

        // empuja el texto a la derecha
        Spacer(Modifier.weight(1f))
        // When showCount is false the Text stays in the row with an empty string rather than being
        // removed. When it is true, count fills the expert_count resource, so count = 10 passes 10
        // as its format argument.
        Text(
            text = if (showCount) stringResource(R.string.expert_count, count) else "",
            color = gray700,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 22.sp
        )
    }
}

@Preview(showBackground = true)
@Composable
fun SearchTitleContentPreview() {
    // Sample values show the count text (showCount true, count 10) and a filter chip with "2"
    // active; this preview has no theme wrapper.
    SearchTitleContent(
        showBottomSheet = {},
        showSortBySheet = {},
        count = 10,
        modifier = Modifier,
        showCount = true,
        filtersActiveCount = "2",
        sortActive = false
    )
}
