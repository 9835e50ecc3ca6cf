package com.lanlenor.valuetainment.feature.circles.subscription

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Preview contents for the different waitlist sheet states.
internal val paidWaitlistSheetPreviewContent: @Composable ColumnScope.() -> Unit = {
    CircleWaitlistSheet(
        circlesName = "CXO Forum 2024!",
    )
}

internal val paidWaitlistYourInPreviewContent: @Composable ColumnScope.() -> Unit = {
    CircleWaitlistSheet(
        showYourInMessage = true,
        circlesName = "CXO Forum 2024!",
    )
}

/**
 * The only preview that omits circlesName, so the sheet shows its default name alongside the
 * free-waitlist flag.
 */
internal val freeWaitlistDefaultNamePreviewContent: @Composable ColumnScope.() -> Unit = {
    CircleWaitlistSheet(
        isFreeWaitlist = true,
    )
}

/**
 * Sets the "you're in" message and the free-waitlist flag together to preview both at once.
 */
internal val freeWaitlistYourInPreviewContent: @Composable ColumnScope.() -> Unit = {
    CircleWaitlistSheet(
        showYourInMessage = true,
        isFreeWaitlist = true,
        circlesName = "CXO Forum 2024!",
    )
}

internal val cancelWaitlistSheetPreviewContent: @Composable ColumnScope.() -> Unit = {
    CircleWaitlistSheet(
        isCancelSheet = true,
        circlesName = "CXO Forum 2024!",
    )
}
