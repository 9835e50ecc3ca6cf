/*
 * Adds one blank item with a fixed 48 dp height to a lazy list; it draws nothing and only takes up
 * vertical space.
 */
package com.lanlenor.valuetainment.ui.dashboard.home.component

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.HomeSearchBottomSpacerItem() {
    Spacer(modifier = Modifier.height(48.dp))
}
