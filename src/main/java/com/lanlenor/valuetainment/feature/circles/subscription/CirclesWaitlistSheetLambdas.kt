package com.lanlenor.valuetainment.feature.circles.subscription

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Preview contents for the different waitlist sheet states.
internal val waitlistSheetLambda1: @Composable ColumnScope.() -> Unit = {
    CircleWaitlistSheet(
        circleName = "CXO Forum 2024!",
    )
}

internal val waitlistSheetLambda2: @Composable ColumnScope.() -> Unit = {
    CircleWaitlistSheet(
        isConfirmation = true,
        circleName = "CXO Forum 2024!",
    )
}

/**
 * The only preview that omits circleName, so the sheet shows its default name alongside the
 * coming-soon flag.
 */
internal val waitlistSheetLambda3: @Composable ColumnScope.() -> Unit = {
    CircleWaitlistSheet(
        comingSoon = true,
    )
}

/**
 * Sets confirmation and coming-soon together to preview both flags at once.
 */
internal val waitlistSheetLambda4: @Composable ColumnScope.() -> Unit = {
    CircleWaitlistSheet(
        isConfirmation = true,
        comingSoon = true,
        circleName = "CXO Forum 2024!",
    )
}

internal val waitlistSheetLambda5: @Composable ColumnScope.() -> Unit = {
    CircleWaitlistSheet(
        waitlistPressed = true,
        circleName = "CXO Forum 2024!",
    )
}
