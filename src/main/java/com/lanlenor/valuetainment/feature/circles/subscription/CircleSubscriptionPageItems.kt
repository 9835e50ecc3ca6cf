/*
 * Supplies composable lambdas for a lazy list: a bold heading taken from string resources, and a
 * fixed vertical gap.
 */
package com.lanlenor.valuetainment.feature.circles.subscription

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R

/**
 * The LazyItemScope receiver lets it be passed straight to a lazy list's item call.
 */
internal val choosePlanHeadingItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.choose_your_subscription_plan),
        fontFamily = ManropeBold,
        fontSize = 20.sp,
        lineHeight = 24.sp,
    )
}

/**
 * Draws nothing itself; only its 16 dp height separates neighbouring items.
 */
internal val planListSpacerItem: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(16.dp)) }
