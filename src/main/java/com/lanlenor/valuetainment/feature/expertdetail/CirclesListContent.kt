/*
 * Produces a LazyListScope builder that shows one CircleListItem per index from 0 to itemsCount
 * minus 1, with an indented divider between rows.
 */
package com.lanlenor.valuetainment.feature.expertdetail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.data.circles.model.CirclesData
import com.lanlenor.valuetainment.feature.expertdetail.component.CircleListItem
import com.lanlenor.valuetainment.theme.Gray350

/**
 * itemsCount must not exceed circles.size, because each row reads circles[index]. A smaller count
 * shows only the first entries, for example 3 of 10. A count of zero adds no rows.
 */
@Suppress("FunctionName")
internal fun CirclesListContent(
    itemsCount: Int,
    circles: List<CirclesData>
): LazyListScope.() -> Unit = {
    items(itemsCount) { index ->
        CircleListItem(
            imageUrl = circles[index].profileImage,
            title = circles[index].title,
            description = circles[index].message
        )
        // Divider between items, not after the last one
        if (index < itemsCount - 1)
            // With itemsCount 3, dividers follow indices 0 and 1 only. The divider starts 68dp in
            // and keeps 12dp of space above and below.
            HorizontalDivider(
                modifier = Modifier.padding(
                    start = 68.dp,
                    top = 12.dp,
                    bottom = 12.dp
                ),
                color = Gray350
            )
    }
}
