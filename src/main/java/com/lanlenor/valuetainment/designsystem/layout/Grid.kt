/*
 * Lays out a list in a fixed number of equal-width columns by stacking one Row per grid row inside
 * a Column. Each cell is a Box, and the caller's content lambda draws the item for that cell.
 */
package com.lanlenor.valuetainment.designsystem.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.math.floor

@Composable
fun <T> Grid(
    items: List<T>,
    columnsCount: Int,
    modifier: Modifier = Modifier,
    content: @Composable (T) -> Unit
) {
    // The count is recomputed only when the column count or list size changes.
    val itemsCount = remember(columnsCount, items.size) { items.size }
    Column (
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rounds up so a partially filled last row is still shown
        val rowCount = remember(columnsCount, itemsCount) {
            // With 7 items and 3 columns, floor(7/3) gives 2 and 7 % 3 is 1, so there are 3 rows.
            floor( itemsCount * 1f / columnsCount).toInt() + (if (itemsCount % columnsCount != 0) 1 else 0)
        }
        repeat (rowCount) { rowIndex ->
            val startOfRow = rowIndex * columnsCount
            Row (
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                repeat(columnsCount) { columnIndex ->
                    val index = startOfRow + columnIndex
                    // Equal weight gives every cell the same share of the row width. Empty
                    // trailing cells still take their share, so last-row items line up with the
                    // cells above.
                    Box(
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // With 7 items and 3 columns, cells 7 and 8 stay empty.
                        if (index < itemsCount) {
                            content(items[index])
                        }
                    }
                }
            }
        }
    }
}
