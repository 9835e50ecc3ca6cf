/*
 * Builds the top bar by passing the back callback, the name text, the modifier and the optional
 * scroll behavior straight through to MinnectTopBar. A share button is passed as its lambda
 * argument.
 */
package com.lanlenor.valuetainment.feature.expertdetail.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.designsystem.button.ShareButton
import com.lanlenor.valuetainment.designsystem.topbar.MinnectTopBar

@Composable
fun ExpertDetailTopBar(
    backClick: () -> Unit,
    shareClick: () -> Unit,
    expertFullName: String,
    modifier: Modifier = Modifier,
    scrollBehavior: TopAppBarScrollBehavior? = null
) {

    // The arguments are positional, so their order must match MinnectTopBar's parameter order.
    MinnectTopBar(
        backClick,
        expertFullName,
        modifier,
        {

            // The 16dp end padding keeps the share button away from the bar's trailing edge.
            ShareButton(
                shareClick,
                Modifier.padding(end = 16.dp)
            )

        },
        scrollBehavior
    )

}
