/*
 * Renders one row of the location suggestion list: the place name, inset 16dp from the left, above
 * a thin gray divider with the same inset, and the whole row acts as the tap target.
 */
package com.lanlenor.valuetainment.feature.geosearch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.data.dashboard.experts.model.DataLocations
import com.lanlenor.valuetainment.theme.gray200

/**
 * One predicted location: tapping it puts its name in the zip code field and hands its
 * coordinates (longitude first) to clearPredictiveFilters.
 */
@Composable
internal fun PredictiveFilterItem(
    item: DataLocations,
    clearPredictiveFilters: (Float, Float) -> Unit,
    zipCode: MutableState<String>,
) {
    // clickable comes before padding in the modifier chain, so the 8dp vertical padding falls
    // inside the tap area.
    Column(
        Modifier
            .clickable {
                // The name is written before the callback runs, so the zip code field already
                // shows the picked place when the suggestion list is cleared.
                zipCode.value = item.name
                // The fragment's handler takes its parameters as (longitude, latitude) and writes
                // them into the filters in that order, so swapping these two arguments would store
                // swapped coordinates.
                clearPredictiveFilters(item.longitude, item.latitude)
            }
            .padding(vertical = 8.dp)
            .fillMaxWidth()
    ) {
        Row(Modifier.padding(horizontal = 16.dp)) {
            Text(text = item.name)
        }
        HorizontalDivider(
            color = gray200,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 5.dp)
        )
    }
}
