/*
 * Renders a full-screen celebration for an earned badge from a BadgeEarnViewModel.State: a
 * stretched background, half-transparent confetti, and a scrollable centered column of headline
 * texts, an optional title, a pulsing badge image loaded from state.imageUrl, the description and
 * a tappable close text. Two optional callbacks link it to its caller: onCategoryLoaded receives
 * the category whenever a new state with a non-empty category arrives, and onClose runs when the
 * bottom text is tapped. The only local state is the endless scale animation and a flag that hides
 * the GIF preloader once the badge image has loaded.
 */
package com.lanlenor.valuetainment.feature.badgeearn

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.designsystem.image.GifImage
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.colorLeagueHighlightBlue
import com.lanlenor.valuetainment.theme.white

@Composable
internal fun BadgeEarnScreen(
    state: BadgeEarnViewModel.State,
    modifier: Modifier = Modifier,
    onCategoryLoaded: ((String) -> Unit)? = null,
    onClose: (() -> Unit)? = null
) {
    // The pulse runs from 1.07 to 1.15 over 1000 ms, then back again in Reverse mode, so the badge
    // is always drawn at least 7% larger than its laid-out size.
    val infiniteTransition = rememberInfiniteTransition(label = "")
    val scale by infiniteTransition.animateFloat(
        initialValue = 1.07f,
        targetValue = 1.15f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )
    // Set only by AsyncImage's onSuccess, so if the image fails to load the preloader stays on
    // screen.
    var imageLoadingDone by remember { mutableStateOf(false) }
    // Keyed on state, so it is recomputed only when a different state arrives; an empty title
    // still counts as present and adds a blank text with its 32 dp top padding.
    val hasTitle = remember(state) { state.title != null }

    // The effect restarts each time an unequal state arrives, so onCategoryLoaded can fire again
    // with the same category if other fields change; a null or empty category, or a null callback,
    // does nothing.
    LaunchedEffect(state) {
        if (!state.category.isNullOrEmpty()) {
            onCategoryLoaded?.invoke(state.category)
        }
    }

    // Children stack in declaration order: background at the bottom, confetti over it, and the
    // content column on top.
    Box(modifier = modifier) {
        Image(
            painter = painterResource(MinnectIcons.bgBadgeEarn),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // Pushed 125 dp down and stretched to the full width, drawn at 50% opacity so it stays
        // behind the text visually.
        Image(
            painter = painterResource(MinnectIcons.leaguesConfetti),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 125.dp)
                .alpha(0.5f),
            contentScale = ContentScale.FillWidth
        )

        // statusBarsPadding keeps the first spacer below the status bar, and verticalScroll lets
        // the content run past the screen height on small devices.
        Column(
            modifier = Modifier.fillMaxWidth()
                .statusBarsPadding()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {

            Spacer(modifier = Modifier.height(40.dp))

            Text(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = "Congratulations!",
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                lineHeight = 12.sp,
                color = white,
                fontWeight = FontWeight(800),
            )

            // The embedded newline forces the break after "earned" regardless of screen width.
            Text(
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        top = 20.dp,
                        start = 16.dp,
                        end = 16.dp
                    ),
                text = "You've earned\na badge.",
                fontSize = 36.sp,
                textAlign = TextAlign.Center,
                lineHeight = 48.sp,
                color = white,
                fontWeight = FontWeight(800),
            )

            if (hasTitle) {
                // hasTitle comes from this same state, so title is non-null here and the
                // empty-string fallback only satisfies the nullable type.
                Text(
                    modifier = Modifier.fillMaxWidth()
                        .padding(
                            top = 32.dp,
                            start = 16.dp,
                            end = 16.dp
                        ),
                    text = state.title ?: "",
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                    color = white,
                    fontWeight = FontWeight(600),
                )
            }

            Spacer(modifier = Modifier.height(22.dp))

            Box {
                // Scale is applied last, so the whole 270 dp padded area grows around its center
                // without changing layout size; the texts above and below do not move as the badge
                // pulses.
                AsyncImage(
                    model = state.imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(270.dp)
                        .padding(10.dp)
                        .scale(scale = scale),
                    onSuccess = { imageLoadingDone = true }
                )
                // Preloader shown until the badge image has loaded
                if (!imageLoadingDone) {
                    // Given the same width, height and padding as the badge image and drawn after
                    // it, so it covers the image slot exactly until loading succeeds.
                    GifImage(
                        R.drawable.gif_badge_preloader,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(270.dp)
                            .padding(10.dp)
                    )
                }
            }

            Text(
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        top = 32.dp,
                        start = 16.dp,
                        end = 16.dp
                    ),
                text = state.description,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                color = white,
                fontWeight = FontWeight(200),
            )

            Spacer(modifier = Modifier.height(30.dp))

            // clickable comes before padding, so the touch target includes the 10 dp vertical and
            // 16 dp horizontal padding, not just the glyphs.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        onClose?.invoke()
                    }
                    .padding(
                        vertical = 10.dp,
                        horizontal = 16.dp
                    ),
                text = "Return to leaderboard",
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                color = colorLeagueHighlightBlue,
                fontWeight = FontWeight(600),
            )
        }
    }
}

@Preview(showBackground = false)
@Composable
private fun Preview() {
    MinnectTheme {
    }
}
