/*
 * Draws a static placeholder of the leaderboard screen while its data loads: a curved header
 * background with a scorecard card over it, a badge row, a user-type tab selector, a table header
 * and ten user rows. LeaderboardScreenLoading creates one shimmer brush and hands it to every
 * section. Each section paints its placeholders as a clipped box holding a shimmer layer, with a
 * coloured Surface drawn over that layer. Several sections emit more than one sibling without a
 * wrapper of their own, so they rely on the caller's Column to stack them. The header background
 * and the scorecard instead share a Box, so they overlap.
 */
package com.lanlenor.valuetainment.feature.leaderboard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.designsystem.shimmer.shimmerBrush
import com.lanlenor.valuetainment.theme.antiFlashWhite
import com.lanlenor.valuetainment.theme.colorLeagueHighlightBlue
import com.lanlenor.valuetainment.theme.skeletonDarker
import com.lanlenor.valuetainment.theme.skeletonLighter

/**
 * Fills a full-width, 143 dp tall area with the shimmer brush, clipped to a shape with straight
 * sides and a half-ellipse bottom, which serves as the curved background behind the scorecard.
 */
@Composable
fun LeadboardScorecardBGSkeletonLoader(
    shimmer: Brush,
) {
    Canvas(Modifier.fillMaxWidth().height(143.dp)) {
        val width = size.width
        val height = size.height

        // Flat top with a rounded bottom edge
        val p = Path()
        p.moveTo(0f, 0f)
        p.lineTo(width, 0f)
        p.lineTo(width, height * 0.75f)
        // The arc's oval spans the full width and runs from 0.55 to 1.0 of the height, so its
        // centre sits at 0.775 of the height. Starting at angle 0, its right end, it sweeps 180
        // degrees clockwise past the bottom edge to its left end. With forceMoveTo false, arcTo
        // joins the line ending at 0.75 height to the arc start with a short straight segment. At
        // 143 dp the sides run down to about 107 dp, step to about 111 dp, then curve down to 143
        // dp at the centre.
        p.arcTo(
            Rect(
                left = 0f,
                top = height * 0.55f,
                right = width,
                bottom = height,
            ),
            0f,
            180f,
            false
        )
        // Closing draws the left edge straight back up from the arc's left end to the origin.
        p.close()
        // Intersect keeps only the part of the rectangle inside the path, so the brush shows only
        // within the curved shape.
        clipPath(p, ClipOp.Intersect) {
            drawRect(shimmer, size = size)
        }
    }
}


/**
 * Placeholder for the score card: a light card with a short title bar, a row of two tall bars and
 * a row of a small label and a value. Each bar is a shimmer layer under a darker Surface. It emits
 * the card and a trailing 36 dp Spacer as siblings, so how they are arranged depends on the
 * caller's layout.
 */
@Composable
fun ScorecardSkeletonLoader(
    shimmer: Brush,
) {
    // The 108 dp top padding places the card below the top of the 143 dp background when both
    // share a Box, so the card overlaps the background's lower 35 dp. zIndex 1 draws the card
    // above the background even though the background is composed after it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 18.dp, end = 18.dp, top = 108.dp)
            .clip(RoundedCornerShape(4.dp))
            .zIndex(1f)
    ) {
        // matchParentSize sizes this layer to the Box after the Surface has been measured, so the
        // shimmer covers exactly the card area without changing the Box's size.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(shimmer)
        )
        // Composed after the shimmer layer, so it draws over it. Every bar below repeats this
        // layering with skeletonDarker.
        Surface(
            shape = RoundedCornerShape(4.dp),
            color = skeletonLighter
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // fillMaxWidth(0.5f) takes half of the width the Row offers, not half of the
                    // visible card.
                    Box(
                        modifier = Modifier
                            .height(16.dp)
                            .fillMaxWidth(0.5f)
                            .clip(RoundedCornerShape(4.dp))
                    ) {
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .background(shimmer)
                        )
                        Surface(
                            modifier = Modifier.fillMaxSize(),
                            shape = RoundedCornerShape(4.dp),
                            color = skeletonDarker
                        ) {}
                    }
                }
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Box(
                        modifier = Modifier
                            .height(24.dp)
                            .fillMaxWidth(0.5f)
                            .clip(RoundedCornerShape(4.dp))
                    ) {
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .background(shimmer)
                        )
                        Surface(
                            modifier = Modifier.fillMaxSize(),
                            shape = RoundedCornerShape(4.dp),
                            color = skeletonDarker
                        ) {}
                    }
                    // The weighted spacer is measured after the fixed-size bars and takes whatever
                    // width they leave, pushing the second bar toward the row's end.
                    Spacer(modifier = Modifier.weight(1f))
                    Box(
                        modifier = Modifier
                            .height(24.dp)
                            .fillMaxWidth(0.5f)
                            .clip(RoundedCornerShape(4.dp))
                    ) {
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .background(shimmer)
                        )
                        Surface(
                            modifier = Modifier.fillMaxSize(),
                            shape = RoundedCornerShape(4.dp),
                            color = skeletonDarker
                        ) {}
                    }
                }
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A fixed 60 dp label placeholder, unlike the fractional widths of the other
                    // bars.
                    Box(
                        modifier = Modifier
                            .height(16.dp)
                            .width(60.dp)
                            .clip(RoundedCornerShape(4.dp))
                    ) {
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .background(shimmer)
                        )
                        Surface(
                            modifier = Modifier.fillMaxSize(),
                            shape = RoundedCornerShape(4.dp),
                            color = skeletonDarker
                        ) {}
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    Box(
                        modifier = Modifier
                            .height(16.dp)
                            .fillMaxWidth(0.5f)
                            .clip(RoundedCornerShape(4.dp))
                    ) {
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .background(shimmer)
                        )
                        Surface(
                            modifier = Modifier.fillMaxSize(),
                            shape = RoundedCornerShape(4.dp),
                            color = skeletonDarker
                        ) {}
                    }
                }
            }
        }
    }
    Spacer(Modifier.height(36.dp))
}

/**
 * Placeholder for the badges section: a title bar followed by three badge cards, each a 110 dp
 * square with two text lines under it. It emits three siblings without a wrapper, so it relies on
 * the caller's Column to stack them.
 */
@Composable
fun BadgeSkeletonLoader(
    shimmer: Brush,
) {
    // Padding comes before clip, so of the 140 dp width the first 16 dp stays empty and the
    // visible bar is 124 dp wide.
    Box(
        modifier = Modifier
            .height(24.dp)
            .width(140.dp)
            .padding(start = 16.dp)
            .clip(RoundedCornerShape(4.dp))
    ) {
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(shimmer)
        )
        Surface(
            modifier = Modifier.fillMaxSize(),
            shape = RoundedCornerShape(4.dp),
            color = skeletonLighter
        ) {}
    }

    Spacer(Modifier.height(16.dp))

    // Together with the 16 dp spacer above, this 18 dp top padding leaves 34 dp between the title
    // bar and the cards.
    Box(
        modifier = Modifier
            .padding(top = 18.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Row(
            verticalAlignment = Alignment.Top
        ) {
            // Three columns, each 110 dp wide plus 8 dp of padding per side, make a 378 dp row
            // that the surrounding Box centres horizontally.
            for (i in 0..2) {
                Column(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(
                        modifier = Modifier
                            .width(110.dp)
                            .height(110.dp)
                            .clip(RoundedCornerShape(4.dp))
                    ) {
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .background(shimmer)
                        )
                        Surface(
                            modifier = Modifier.fillMaxSize(),
                            shape = RoundedCornerShape(4.dp),
                            color = skeletonLighter
                        ) {}
                    }

                    Spacer(Modifier.height(16.dp))

                    Box(
                        modifier = Modifier
                            .width(110.dp)
                            .height(18.dp)
                            .clip(RoundedCornerShape(4.dp))
                    ) {
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .background(shimmer)
                        )
                        Surface(
                            modifier = Modifier.fillMaxSize(),
                            shape = RoundedCornerShape(4.dp),
                            color = skeletonLighter
                        ) {}
                    }

                    Spacer(Modifier.height(8.dp))

                    Box(
                        modifier = Modifier
                            .width(110.dp)
                            .height(14.dp)
                            .clip(RoundedCornerShape(4.dp))
                    ) {
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .background(shimmer)
                        )
                        Surface(
                            modifier = Modifier.fillMaxSize(),
                            shape = RoundedCornerShape(4.dp),
                            color = skeletonLighter
                        ) {}
                    }

                    Spacer(Modifier.height(4.dp))
                }
            }
        }
    }
}

/**
 * Shows the real tab row with its two string-resource titles as inert text, followed by two
 * button-sized placeholders and one line-of-text placeholder.
 */
@Composable
fun UserTypeSelectorSkeletonLoader(
    shimmer: Brush,
) {
    val tabs = listOf(
        stringResource(R.string.experts),
        stringResource(R.string.users)
    )
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        // Fixed at 1, so the second tab is always shown as selected. With an empty indicator and a
        // no-op onClick, tapping the tabs cannot change this.
        val selectedTabIndex = 1
        TabRow(
            selectedTabIndex = selectedTabIndex,
            indicator = {},
            tabs = {
                tabs.forEachIndexed { index, title ->
                    Tab(
                        selected = index == selectedTabIndex,
                        onClick = { },
                        text = {
                            Text(
                                text = title,
                                color = Color.Black,
                                fontFamily = FontFamily(Font(R.font.manrope_light))
                            )
                        }
                    )
                }
            }
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            for (i in 0..1) {
                // The 16 dp end padding sits inside the 115 dp width, before clip, so each visible
                // placeholder is 99 dp wide and the padding becomes the gap between them.
                Box(
                    modifier = Modifier
                        .height(35.dp)
                        .width(115.dp)
                        .padding(end = 16.dp)
                        .clip(RoundedCornerShape(4.dp))
                ) {
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .background(shimmer)
                    )
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        shape = RoundedCornerShape(4.dp),
                        color = skeletonDarker
                    ) {}
                }
            }
        }

        // Same padding-before-clip order: 245 dp minus the 16 dp start inset leaves a 229 dp bar,
        // aligned with the placeholders above, which also start 16 dp in.
        Box(
            modifier = Modifier
                .height(15.dp)
                .width(245.dp)
                .padding(start = 16.dp)
                .clip(RoundedCornerShape(4.dp))
        ) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(shimmer)
            )
            Surface(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(4.dp),
                color = skeletonLighter
            ) {}
        }

        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Real column headings, not placeholders. The weighted spacer in the full-width row pushes the
 * score heading to the right edge.
 */
@Composable
fun RankNameScoreTableHeader() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(antiFlashWhite),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(R.string.ranks),
            modifier = Modifier.padding(16.dp),
            fontFamily = FontFamily(Font(R.font.manrope_light))
        )
        Text(
            text = stringResource(R.string.name),
            modifier = Modifier.padding(16.dp),
            fontFamily = FontFamily(Font(R.font.manrope_light))
        )
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(R.string.score),
            modifier = Modifier.padding(16.dp),
            color = colorLeagueHighlightBlue,
            fontFamily = FontFamily(Font(R.font.manrope_light))
        )
    }
}

/**
 * Emits ten user-row placeholders, a 36 dp gap and a caption as siblings, relying on the caller's
 * Column to stack them.
 */
@Composable
fun UsersTableSkeletonLoader(
    shimmer: Brush,
) {
    for (i in 0..9) {
        // Each row receives the shared brush, so the null fallback in IndividualUserSkeletonLoader
        // is not reached from here.
        IndividualUserSkeletonLoader(shimmer = shimmer)
    }
    Spacer(Modifier.height(36.dp))
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp)
    ) {
        Text(
            text = stringResource(R.string.leaderboard_and_badges),
            fontSize = 12.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.manrope_light))
        )
    }
}

/**
 * Placeholder for one table row: a rank, a round avatar, a name and a score, inside a 1 dp border.
 * A null brush makes it build its own, using the same arguments that LeaderboardScreenLoading
 * passes.
 */
@Composable
fun IndividualUserSkeletonLoader(
    shimmer: Brush?
) {
    val brush = shimmer ?: shimmerBrush(showShimmer = true, targetValue = 1300f)
    Box(
        modifier = Modifier
            .border(BorderStroke(1.dp, skeletonDarker))
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The brush is a background modifier ahead of the Surface's own colour and shape, so
            // the Surface colour is drawn over the shimmer, as in the Box-based placeholders.
            Surface(
                modifier = Modifier
                    .width(40.dp)
                    .height(20.dp)
                    .background(brush, RoundedCornerShape(4.dp)),
                shape = RoundedCornerShape(4.dp),
                color = skeletonDarker
            ) {}
            // spacedBy adds 16 dp on each side of this zero-width spacer, so the gap between rank
            // and avatar is 32 dp instead of 16 dp.
            Spacer(modifier = Modifier.width(0.dp))
            Surface(
                modifier = Modifier
                    .size(32.dp)
                    .background(brush, CircleShape),
                shape = CircleShape,
                color = skeletonDarker
            ) {}
            Surface(
                modifier = Modifier
                    .width(180.dp)
                    .height(20.dp)
                    .background(brush, RoundedCornerShape(4.dp)),
                shape = RoundedCornerShape(4.dp),
                color = skeletonDarker
            ) {}
            // Takes the width left after the fixed items and gaps, pushing the score placeholder
            // to the right edge. The fixed items total 282 dp; with five 16 dp gaps and 16 dp of
            // row padding, any row narrower than 378 dp leaves this box nothing to fill.
            Box(modifier = Modifier.weight(1f))
            Surface(
                modifier = Modifier
                    .width(30.dp)
                    .height(20.dp)
                    .background(brush, RoundedCornerShape(4.dp)),
                shape = RoundedCornerShape(4.dp),
                color = skeletonDarker
            ) {}
        }
    }
}

/**
 * Assembles the whole loading screen top to bottom on white. One brush is created here and passed
 * to each section, so every placeholder paints with the same instance.
 */
@Composable
fun LeaderboardScreenLoading() {
    val shimmer = shimmerBrush(showShimmer = true, targetValue = 1300f)
    Column(
        modifier = Modifier.fillMaxWidth().background(Color.White),
        horizontalAlignment = Alignment.Start
    ) {
        // The scorecard and the curved background share this Box so they overlap. The scorecard's
        // zIndex keeps it on top even though it is composed first.
        Box(modifier = Modifier) {
            ScorecardSkeletonLoader(shimmer = shimmer)
            LeadboardScorecardBGSkeletonLoader(shimmer = shimmer)
        }
        Spacer(Modifier.height(36.dp))
        BadgeSkeletonLoader(shimmer = shimmer)
        UserTypeSelectorSkeletonLoader(shimmer = shimmer)
        RankNameScoreTableHeader()
        UsersTableSkeletonLoader(shimmer = shimmer)
    }
}

/**
 * Renders the full loading screen in the IDE preview.
 */
@Preview
@Composable
fun LeagueSkeletonLoaderPreview() {
    LeaderboardScreenLoading()
}
