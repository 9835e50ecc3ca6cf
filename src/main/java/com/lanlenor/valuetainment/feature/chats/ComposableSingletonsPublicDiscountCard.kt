/*
 * Holds a composable lambda, run inside a Column's scope, that draws PublicDiscountCard with two
 * empty callbacks and fixed sample arguments.
 */
package com.lanlenor.valuetainment.feature.chats

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal val publicDiscountCardPreviewContent: @Composable ColumnScope.() -> Unit =
    {
        PublicDiscountCard(
            {},
            {},
            false,
            20,
            "Rosemarie",
            "24 hours",
        )
    }
