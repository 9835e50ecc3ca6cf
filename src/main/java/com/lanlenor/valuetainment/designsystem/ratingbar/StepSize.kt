package com.lanlenor.valuetainment.designsystem.ratingbar

/**
 * HALF - for small step
 *
 * ONE - for large step
 */
sealed interface StepSize {
    /**
     * Sealed with two objects, so a when over it needs no else.
     */
    data object HALF : StepSize
    data object ONE : StepSize
}
