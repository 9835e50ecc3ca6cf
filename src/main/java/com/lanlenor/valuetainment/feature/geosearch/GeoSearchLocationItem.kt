/*
 * Draws one entry of a location list as clickable bold text inside a lazy list item. A click
 * passes the location's latitude and longitude to clearPredictiveFilters, then writes its name
 * into zipCode, the shared state that holds the search text.
 */
package com.lanlenor.valuetainment.feature.geosearch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.dashboard.experts.model.DataLocations

private class GeoSearchLocationItem(
    val items: List<DataLocations>,
    val clearPredictiveFilters: (Float, Float) -> Unit,
    val zipCode: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or the lookup throws.
        val data = items[index]

        Text(
            text = data.name,
            modifier = Modifier
                .padding(8.dp)
                .clickable {
                    clearPredictiveFilters(
                        data.latitude,
                        data.longitude,
                    )
                    // This runs after the coordinate callback, so that callback still sees the
                    // previous zipCode text.
                    zipCode.value = data.name
                },
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.manrope_bold)),
        )
    }
}
