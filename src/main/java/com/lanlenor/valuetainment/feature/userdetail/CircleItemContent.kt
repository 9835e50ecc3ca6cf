/*
 * Renders one row of a lazy list of circles, taken from the list at the given index, and draws an
 * inset divider below it unless it is the last row.
 */
package com.lanlenor.valuetainment.feature.userdetail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.data.circles.model.CirclesData
import com.lanlenor.valuetainment.feature.expertdetail.component.CircleListItem
import com.lanlenor.valuetainment.theme.Gray350

internal class CircleItemContent(
    private val circles: List<CirclesData>,
    private val itemsCount: Int,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // index must be a valid position in circles, so itemsCount must not exceed the list size.
        CircleListItem(
            circles[index].profileImage,
            circles[index].title,
            circles[index].message,
        )
        // Divider between items, not after the last one
        if (index < itemsCount - 1) {
            // For itemsCount 3, rows 0 and 1 get this divider and row 2 does not.
            HorizontalDivider(
                modifier = Modifier.padding(start = 68.dp, top = 12.dp, bottom = 12.dp),
                color = Gray350,
            )
        }
    }
}
