/*
 * Draws star ratings in one shared style, yellow500 for filled stars and the same colour at 20%
 * alpha for empty ones. ReviewScoreEditable uses RatingBar so the user can change the rating, and
 * ReviewScore uses ComposeStars only to display it.
 */
package com.lanlenor.valuetainment.designsystem.ratingbar

import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.yellow500

/**
 * The caller's single onRatingChanged lambda is passed as both onValueChange and onRatingChanged,
 * so it receives the value from either callback.
 */
@Composable
fun ReviewScoreEditable(
    rating: Float,
    onRatingChanged: (Float) -> Unit,
    modifier: Modifier = Modifier
) {
    // HALF is passed as stepSize, and wrapContentWidth lets the bar measure at its own natural
    // width.
    RatingBar(
        value = rating,
        onValueChange = onRatingChanged,
        onRatingChanged = onRatingChanged,
        style = RatingBarStyle.Fill(
            activeColor = yellow500,
            inActiveColor = yellow500.copy(alpha = .2f)
        ),
        isIndicator = false,
        size = 52.dp,
        padding = 4.dp,
        starEmpty = painterResource(MinnectIcons.starEmpty),
        starFilled = painterResource(MinnectIcons.starFilled),
        stepSize = StepSize.HALF,
        modifier = modifier.wrapContentWidth()
    )
}

/**
 * Display only, with no change callback; spaceBetween becomes the padding between stars.
 */
@Composable
fun ReviewScore(
    rating: Float,
    size: Dp = 24.dp,
    spaceBetween: Dp = 0.dp,
) {

    // Always draws five stars, with starIsDynamic set to false.
    ComposeStars(
        value = rating,
        style = RatingBarStyle.Fill(
            activeColor = yellow500,
            inActiveColor = yellow500.copy(alpha = .2f)
        ),
        size = size,
        padding = spaceBetween,
        starsCount = 5,
        starIsDynamic = false,
        starEmpty = painterResource(MinnectIcons.starEmpty),
        starFilled = painterResource(MinnectIcons.starFilled)
    )
}
