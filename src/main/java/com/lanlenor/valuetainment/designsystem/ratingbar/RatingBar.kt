/*
 * RatingBar turns taps and horizontal drags into ratings and hands drawing to ComposeStars.
 * RatingBarUtils.calculateStars maps a touch x position to a rating, using the star size and
 * padding in pixels, the star count and the step. The bar is controlled: it draws the value
 * parameter, so the caller must write onValueChange results back for the stars to move.
 * ComposeStars draws each star either from the two painters or as a path shape through StarShape.
 */
package com.lanlenor.valuetainment.designsystem.ratingbar

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * An input of stars: tapping or dragging across the stars picks a rating in [stepSize] steps.
 * [onValueChange] follows every change (also while dragging); [onRatingChanged] gets the rating
 * once a tap or drag ends. With [isIndicator] the bar only shows [value].
 */
@Composable
fun RatingBar(
    value: Float,
    onValueChange: (Float) -> Unit,
    onRatingChanged: (Float) -> Unit,
    modifier: Modifier = Modifier,
    style: RatingBarStyle = RatingBarStyle.Fill(
        activeColor = androidx.compose.ui.graphics.Color(0xFFF59E0B),
        inActiveColor = androidx.compose.ui.graphics.Color(0x33F59E0B)
    ),
    isIndicator: Boolean = false,
    size: Dp = 32.dp,
    padding: Dp = 2.dp,
    numOfStars: Int = 5,
    starEmpty: Painter? = null,
    starFilled: Painter? = null,
    stepSize: StepSize = StepSize.ONE,
) {
    val density = LocalDensity.current
    // The pixel sizes feed calculateStars and are keys of both pointerInput blocks, so a change of
    // size, padding, count or step restarts the gesture detectors.
    val starSizePx = with(density) { size.toPx() }
    val paddingPx = with(density) { padding.toPx() }
    // The gesture lambdas live as long as their pointerInput keys, which exclude value and the
    // callbacks. rememberUpdatedState lets them read the latest ones without restarting.
    val currentValue by rememberUpdatedState(value)
    val onValueChangeState by rememberUpdatedState(onValueChange)
    val onRatingChangedState by rememberUpdatedState(onRatingChanged)
    // Holds the last rating sent during a drag, so repeated move events for the same rating can be
    // filtered out.
    var dragValue by remember { mutableFloatStateOf(value) }

    // Example, assuming calculateStars splits the row evenly: with 5 stars, an x near the start of
    // the third star maps to a rating of about 2 or 3, depending on stepSize.
    fun ratingAt(x: Float): Float = RatingBarUtils.calculateStars(
        draggedX = x,
        horizontalPaddingInPx = paddingPx,
        numOfStars = numOfStars,
        stepSize = stepSize,
        starSizeInPx = starSizePx,
    )

    // In indicator mode no pointer input is attached, so neither callback is ever called.
    val inputModifier = if (isIndicator) {
        Modifier
    } else {
        Modifier
            .pointerInput(numOfStars, stepSize, starSizePx, paddingPx) {
                detectTapGestures { offset ->
                    val rating = ratingAt(offset.x)
                    // A tap is a change and a finished choice at once, so both callbacks get the
                    // same rating.
                    onValueChangeState(rating)
                    onRatingChangedState(rating)
                }
            }
            .pointerInput(numOfStars, stepSize, starSizePx, paddingPx) {
                // Tap and drag detection run in separate pointerInput blocks, so a horizontal drag
                // is handled by this block and a plain tap by the one above.
                detectHorizontalDragGestures(
                    onDragStart = { dragValue = currentValue },
                    onDragEnd = { onRatingChangedState(dragValue) },
                    onHorizontalDrag = { change, _ ->
                        val rating = ratingAt(change.position.x)
                        if (rating != dragValue) {
                            // Only a rating that differs from the last one sent is passed on, so
                            // moving within the area that maps to one rating calls onValueChange
                            // once, not per event. Because dragValue starts at the current value,
                            // a first move onto that same rating sends nothing.
                            dragValue = rating
                            onValueChangeState(rating)
                        }
                    }
                )
            }
    }

    // Draws value, not dragValue, so during a drag the stars change only when the caller feeds
    // each onValueChange result back into value.
    ComposeStars(
        value = value,
        style = style,
        size = size,
        padding = padding,
        starsCount = numOfStars,
        starIsDynamic = starEmpty == null || starFilled == null,
        starEmpty = starEmpty,
        starFilled = starFilled,
        modifier = modifier.then(inputModifier),
    )
}

/**
 * A row of [starsCount] stars showing [value]; a fractional value fills part of a star. Static
 * stars are the [starEmpty] and [starFilled] images tinted with the style's colours; dynamic stars
 * (or missing images) are drawn as star shapes.
 */
@Composable
fun ComposeStars(
    value: Float,
    style: RatingBarStyle,
    size: Dp,
    padding: Dp,
    starsCount: Int,
    starIsDynamic: Boolean,
    starEmpty: Painter?,
    starFilled: Painter?,
    modifier: Modifier = Modifier,
) {
    // Fill is the one variant declared in RatingBarStyle, so this cast holds for every style that
    // can be passed in.
    val fill = style as RatingBarStyle.Fill
    Row(modifier = modifier) {
        // Star index n covers ratings from n-1 to n. Example: value 3.5 with 5 stars gives
        // fractions 1, 1, 1, 0.5 and 0.
        for (index in 1..starsCount) {
            // 1 for a full star, 0 for an empty one, in between for the star holding the rating.
            val fraction = (value - (index - 1)).coerceIn(0f, 1f)
            Box(
                modifier = Modifier
                    .padding(horizontal = padding)
                    .size(size)
            ) {
                // The null checks repeat what starIsDynamic covers. They also let Kotlin treat
                // both painters as non-null in the else branch.
                if (starIsDynamic || starEmpty == null || starFilled == null) {
                    // The inactive star is drawn first as a full background, and the active star
                    // is drawn over it, clipped by FractionalRectangleShape to the share given by
                    // fraction.
                    StarShape(fill.inActiveColor, Modifier.size(size))
                    // Stars past the rating have fraction 0 and get no active layer at all.
                    if (fraction > 0f) {
                        StarShape(
                            fill.activeColor,
                            Modifier
                                .size(size)
                                .clip(FractionalRectangleShape(0f, fraction))
                        )
                    }
                } else {
                    // Tinting replaces the painter's own colours with the style's inactive colour,
                    // so the painter only needs to supply the shape.
                    Image(
                        painter = starEmpty,
                        contentDescription = null,
                        modifier = Modifier.size(size),
                        colorFilter = ColorFilter.tint(fill.inActiveColor)
                    )
                    if (fraction > 0f) {
                        Image(
                            painter = starFilled,
                            contentDescription = null,
                            modifier = Modifier
                                .size(size)
                                .clip(FractionalRectangleShape(0f, fraction)),
                            colorFilter = ColorFilter.tint(fill.activeColor)
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun StarShape(color: androidx.compose.ui.graphics.Color, modifier: Modifier) {
    Canvas(modifier = modifier) {
        // size here is the Canvas draw area in pixels, the star's box from the modifier, and
        // addStar builds the outline to fit it.
        drawPath(path = Path().addStar(this.size), color = color)
    }
}
