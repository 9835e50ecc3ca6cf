/*
 * Draws one fixed icon from the MinnectIcons set with 11 dp of padding on every side; it takes no
 * parameters and handles no clicks.
 */
package com.lanlenor.valuetainment.ui.dashboard.home.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import com.lanlenor.valuetainment.common.MinnectIcons

@Composable
internal fun CategoriesListIcon() {
    // The padding is built into the icon's own modifier, so callers cannot change it.
    Icon(
        modifier = Modifier.padding(11.dp),
        painter = painterResource(id = MinnectIcons.iconCategoriesList),
        contentDescription = ""
    )
}
