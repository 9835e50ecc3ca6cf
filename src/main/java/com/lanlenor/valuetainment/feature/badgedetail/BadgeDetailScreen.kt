/*
 * Renders a badge detail page from a BadgeDetailViewModel.State: a tall gradient header clipped to
 * an arc, then the earned date, label and description below it. The header stacks a back button,
 * the badge loaded from its URL, a blurred mirrored reflection of that badge, a preloader spinner
 * and a bottom fade strip. Two pieces of local state link these parts: a successful image load
 * stores the bitmap that the reflection draws, and either load callback can set the flag that
 * hides the spinner. The whole column scrolls vertically, so a long description can run past the
 * screen while the 550dp header scrolls away with it.
 */
package com.lanlenor.valuetainment.feature.badgedetail

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import coil.compose.AsyncImage
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.designsystem.button.MinnectBackButton
import com.lanlenor.valuetainment.designsystem.image.BlurImage
import com.lanlenor.valuetainment.designsystem.image.GifImage
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.black
import com.lanlenor.valuetainment.theme.gradientLeagueAchieveBackground
import com.lanlenor.valuetainment.theme.gray500
import com.lanlenor.valuetainment.theme.gray950
import com.lanlenor.valuetainment.theme.white
import java.time.ZoneId

/**
 * Tapping the back button calls onBack only when it is non-null; with the default null the tap
 * does nothing.
 */
@Composable
fun BadgeDetailScreen(
    state: BadgeDetailViewModel.State,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
) {
    // Holds the bitmap from the successful load and stays null until then, so the reflection first
    // receives null and draws the real image only after onSuccess fills this in.
    val badgeBitmap = remember { mutableStateOf<Bitmap?>(null) }
    // Keyed on state.earnedDate, so the date is reformatted only when that string changes, not on
    // every recomposition. It passes Utils a month-name-and-year pattern with the UTC zone, so the
    // shown month does not shift with the device's time zone.
    val earnedDate = remember(state.earnedDate) {
        Utils.transformUTCDateTime(
            state.earnedDate,
            "MMMM yyyy",
            ZoneId.of("UTC")
        )
    }
    // Set by onSuccess or onError, so the preloader is hidden once the load finishes either way.
    val imageLoadingDone = remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(550.dp)
                // Clips the header to a large oval so its bottom edge forms a wide arc
                .clip(object : Shape {
                    override fun createOutline(
                        size: Size,
                        layoutDirection: LayoutDirection,
                        density: Density,
                    ): Outline {
                        // The oval's radius is 3.5 times the header height, and its top is placed
                        // so that its lowest point sits exactly on the header's bottom edge at the
                        // horizontal center. For a 550dp-tall header 360dp wide, radius = 1925dp,
                        // the oval spans y -3300 to 550, and at each side edge (180dp from center)
                        // the arc is at about 541.6dp, so the corners lift by roughly 8dp.
                        val path = Path().apply {
                            val centerX = size.width / 2
                            val radius = size.height * 3.5f
                            addOval(
                                oval = Rect(
                                    offset = Offset(
                                        x = centerX - radius,
                                        y = size.height - radius * 2,
                                    ),
                                    size = Size(
                                        width = radius * 2,
                                        height = radius * 2,
                                    ),
                                ),
                            )
                        }
                        // A path-based shape needs the generic outline type, since it is neither a
                        // rectangle nor a rounded rectangle.
                        return Outline.Generic(path)
                    }
                })
                .background(brush = gradientLeagueAchieveBackground)
        ) {
            // With no alignment modifier, the button sits at the Box's top-start corner. Status
            // bar padding keeps it below the system bar. The container is white at 6% opacity over
            // the gradient.
            MinnectBackButton(
                onClick = { onBack?.invoke() },
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(horizontal = 16.dp),
                containerColor = Color(1f, 1f, 1f, 0.06f),
                contentColor = white,
            )

            // The reflection below uses the same 300dp size and 10dp padding. Its offset comes
            // after the vertical flip, so the layer flips it too: the -300dp shift lands the
            // mirrored copy 300dp below the badge on screen. onSuccess converts the loaded
            // drawable into the Bitmap that the reflection needs.
            AsyncImage(
                model = state.imageUrl,
                contentDescription = null,
                onSuccess = {
                    imageLoadingDone.value = true
                    badgeBitmap.value =
                        it.result.drawable.toBitmap()
                },
                onError = {
                    // The empty URL shown before the badge arrives fails too; only a real URL counts.
                    if (state.imageUrl.isNotEmpty()) imageLoadingDone.value = true
                },
                modifier = Modifier
                    .size(300.dp)
                    .padding(10.dp)
                    .align(alignment = Alignment.Center),
            )

            // Blurred, vertically mirrored copy of the badge drawn as a reflection
            BlurImage(
                bitmap = badgeBitmap.value,
                blurRadius = 4.dp,
                modifier = Modifier
                    .size(300.dp)
                    .padding(10.dp)
                    .scale(
                        scaleX = 1f,
                        scaleY = -1f
                    )
                    .offset(y = (-300).dp)
                    .alpha(0.4f)
                    .align(alignment = Alignment.Center)
            )

            // This spinner sits in the same centered area as the badge and its reflection. Hiding
            // it once the bitmap arrives keeps it from covering them. A failed badge request
            // leaves no URL to load, so it hides then too.
            if (!imageLoadingDone.value && (state.isLoading || state.imageUrl.isNotEmpty())) {
                // Traced cases: loading with an empty URL shows the spinner; not loading with an
                // empty URL hides it; a non-empty URL shows it until either callback sets
                // imageLoadingDone.
                GifImage(
                    resId = R.drawable.gif_badge_preloader, modifier = Modifier
                        .fillMaxWidth()
                        .height(300.dp)
                        .padding(10.dp)
                        .align(alignment = Alignment.Center)
                )
            }

            // A 50dp strip pinned to the header's bottom fades from transparent at its top to
            // solid dark gray at 70% of its height, and stays solid to the bottom.
            Box(
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth()
                    .background(
                        brush = Brush.verticalGradient(
                            0f to Color.Transparent,
                            0.7f to Color(0xFF202020),
                        ),
                    )
                    .align(Alignment.BottomCenter)
            )
        }

        // The 33dp top padding sets the gap between the header arc and the first line of text.
        Text(
            text = earnedDate,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 33.dp, end = 16.dp),
            color = gray500,
            fontSize = 14.sp,
            fontWeight = FontWeight.W600,
            lineHeight = 21.sp,
        )
        // Label and description share the 16dp side padding with the date line, so all three left
        // edges align.
        Text(
            text = state.label,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
            color = black,
            fontSize = 24.sp,
            fontWeight = FontWeight.W600,
            lineHeight = 36.sp,
        )
        Text(
            text = state.description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
            color = gray950,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 24.sp,
        )
    }
}

/**
 * Renders the screen inside MinnectTheme with a fixed state whose timestamp exercises the date
 * formatting. onBack is an empty lambda, so the button can be tapped without effect.
 */
@Preview
@Composable
private fun Preview() {
    MinnectTheme {
        BadgeDetailScreen(
            state = BadgeDetailViewModel.State(
                imageUrl = "https://res.cloudinary.com/CLOUD_NAME/image/upload/f_auto,fl_lossy,q_auto:eco/v1/FOLDER/assets/user_badge",
                label = "Prepared Mind",
                description = "Short description short description short description short description short " +
                        "description short description " +
                        "short description short description short description short description short description",
                earnedDate = "2024-03-01T12:11:10.000Z",
            ),
            onBack = {},
        )
    }
}
