/*
 * Keeps one shared composable lambda that draws an OrderItem with fixed arguments inside a column.
 */
package com.lanlenor.valuetainment.feature.chats.individual.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object ComposableSingletons {
    /**
     * Built once with the object, so every caller reuses this same lambda instance.
     */
    internal val orderItemPreviewContent: @Composable() (ColumnScope.() -> Unit) = { OrderItem(1, "Write a message") }
}
