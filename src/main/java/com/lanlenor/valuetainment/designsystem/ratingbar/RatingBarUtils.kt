/*
 * Maps a horizontal drag position to a star rating.
 */
package com.lanlenor.valuetainment.designsystem.ratingbar

object RatingBarUtils {
    fun calculateStars(
        draggedX: Float,
        horizontalPaddingInPx: Float,
        numOfStars: Int,
        stepSize: StepSize,
        starSizeInPx: Float,
    ): Float {
        if (draggedX <= 0f) return 0f
        val totalStarWidth = starSizeInPx + 2 * horizontalPaddingInPx
        val halfStarWidth = starSizeInPx / 2f
        // Each star owns a slot of its width plus padding on both sides. With star 40 and padding
        // 4 the slots are 48 wide, so draggedX 60 falls in slot 2 at offset 12 ≤ 20. That gives 2
        // with ONE and 1.5 otherwise; positions past the last slot return 0.
        for (i in 1..numOfStars) {
            if (draggedX < i * totalStarWidth) {
                return if (stepSize is StepSize.ONE) {
                    i.toFloat()
                } else {
                    val draggedInSingleStar = draggedX - ((i - 1) * totalStarWidth)
                    if (draggedInSingleStar <= halfStarWidth) i - 0.5f else i.toFloat()
                }
            }
        }
        return 0f
    }
}
