/*
 * Supplies the content of a cancel-subscription button: the label text, from string resources, in
 * red bold type.
 */
package com.lanlenor.valuetainment.feature.circles.subscription.manage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R

/**
 * Typed as a RowScope lambda so it can be passed straight into a button's content slot.
 */
internal val cancelSubscriptionButtonLabel: @Composable() (RowScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.cancel_subscription),
        color = Color.Red,
        fontSize = bodyTextSize,
        fontFamily = ManropeBold,
        lineHeight = 18.sp,
    )
}
