/*
 * Draws expert cards for a list: a swipeable card that slides sideways and lifts when revealed, a
 * static card with the expert's categories, and the category line shared by that static card. The
 * swipeable card animates its offset and elevation through one transition. The parent owns
 * isRevealed and cardOffset and updates them from the onExpand and onCollapse callbacks. The
 * category line puts categories that contain the search text first, shows two of them with a "+N
 * more" link, and expands to the full list when tapped.
 */
package com.lanlenor.valuetainment.designsystem.card

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.data.leagues.model.LeagueTopPlace
import com.lanlenor.valuetainment.designsystem.image.LeagueFramedExpertImage
import com.lanlenor.valuetainment.designsystem.prevparams.FeaturedExpertDtoPrevParam
import com.lanlenor.valuetainment.theme.gray300
import com.lanlenor.valuetainment.theme.gray700
import kotlin.math.roundToInt

/**
 * Length in milliseconds of both tweens that drive the swipeable card's offset and elevation.
 */
const val ANIMATION_DURATION = 500
/**
 * Drag threshold compared with each drag delta, which Compose reports in pixels; smaller movements
 * fire neither callback.
 */
const val MIN_DRAG_AMOUNT = 6

/**
 * Stateless about its reveal position: it only animates to whatever isRevealed and cardOffset the
 * parent passes, and reports swipes back through onExpand and onCollapse for the parent to update
 * them.
 */
@Composable
fun SwipeFeaturedExpertRowCard(
    onClick: (FeaturedExpertDto) -> Unit,
    onExpand: (FeaturedExpertDto) -> Unit,
    onCollapse: (FeaturedExpertDto) -> Unit,
    isRevealed: Boolean,
    cardOffset: Float,
    expertDto: FeaturedExpertDto,
    modifier: Modifier = Modifier
) {
    // Created once for this composition position, starting at the first isRevealed and targeting
    // its negation, so the transition is already running on first composition; with no remember
    // key, later isRevealed values do not rebuild this state.
    val transitionState = remember {
        MutableTransitionState(isRevealed).apply {
            targetState = !isRevealed
        }
    }
    val transition = updateTransition(transitionState, label = "cardTransition")
    // The target ignores the transition's state argument and reads isRevealed directly, so
    // revealed animates toward cardOffset and hidden toward 0f, over the same 500 ms tween as the
    // elevation.
    val offsetTransition: Float by transition.animateFloat(
        transitionSpec = { tween(ANIMATION_DURATION) },
        label = "cardOffsetTransition"
    ) {
        if (isRevealed) cardOffset else 0f
    }

    val animatedElevation by transition.animateDp(
        transitionSpec = { tween(ANIMATION_DURATION) },
        label = "cardElevation"
    ) {
        // The card lifts to 8dp while revealed and lies flat at 0dp otherwise, so the slid card
        // stands out from its neighbours.
        if (isRevealed) 8.dp else 0.dp
    }

    // The offset is negated, so a positive cardOffset moves the card left: cardOffset 120f gives
    // IntOffset(-120, 0) pixels once the animation settles.
    Card(
        onClick = { onClick(expertDto) },
        modifier = modifier
            .offset { IntOffset(-offsetTransition.roundToInt(), 0) }
            .pointerInput(expertDto, onExpand, onCollapse) {
                // Swiping right collapses the card, swiping left expands it
                detectHorizontalDragGestures { _, dragAmount ->
                    when {
                        // Each drag event is checked alone, so one long swipe can call a callback
                        // several times. The bounds differ: a delta of exactly 6 collapses, but a
                        // delta of exactly -6 does nothing.
                        dragAmount >= MIN_DRAG_AMOUNT -> onCollapse(expertDto)
                        dragAmount < -MIN_DRAG_AMOUNT -> onExpand(expertDto)
                    }
                }
            },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = animatedElevation
        ),
        border = BorderStroke(1.dp, gray300),
    ) {
        // Framed portrait on the left, with the text column filling the rest of the row.
        Row(
            modifier = Modifier.padding(16.dp)
        ) {
            // The rank can be null when leaderboardStats is absent, and it is passed to fromRank
            // as is. This card fixes the frame at 92 by 116 dp.
            LeagueFramedExpertImage(
                imageUrl = expertDto.urlPicture,
                borderStroke = 3.75.dp,
                radius = 8.dp,
                innerRadius = 6.dp,
                padding = 4.dp,
                leagueTopPlace = LeagueTopPlace.fromRank(expertDto.leaderboardStats?.rank),
                modifier = Modifier.size(
                    width = 92.dp,
                    height = 116.dp
                )
            )
            Spacer(modifier = Modifier.width(16.dp))
            Column {
                Row {
                    // weight(1f) gives the name block all width the price doesn't need, so the
                    // price keeps its natural width at the right edge.
                    ExpertBasicInfo(
                        expertDto = expertDto,
                        modifier = Modifier.weight(1f),
                        showByline = true
                    )
                    Spacer(modifier = Modifier.width(1.dp))
                    // The first dollar sign is a literal and the second starts the template, so a
                    // rate of 25 renders as "$25".
                    ExpertPriceInfo(
                        price = "$${expertDto.textQuestionRate}",
                        modifier = Modifier
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                // A null biography renders as empty text; long ones are cut to three lines with an
                // ellipsis.
                Text(
                    text = expertDto.biography ?: "",
                    color = gray700,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )
            }
        }
    }
}

/**
 * Non-swiping variant with no offset or elevation animation; it adds the category line and passes
 * search on to it.
 */
@Composable
fun FeaturedExpertRowCard(
    onClick: (FeaturedExpertDto) -> Unit,
    expertDto: FeaturedExpertDto,
    modifier: Modifier = Modifier,
    search: String?
) {
    Card(
        onClick = { onClick(expertDto) },
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp
        ),
        border = BorderStroke(1.dp, gray300),
    ) {
        Row(
            modifier = Modifier.padding(16.dp)
        ) {
            // Only the width is fixed here (110dp), unlike the fixed 92 by 116 dp frame in the
            // swipeable card.
            LeagueFramedExpertImage(
                imageUrl = expertDto.urlPicture,
                borderStroke = 3.75.dp,
                radius = 8.dp,
                innerRadius = 6.dp,
                padding = 4.dp,
                leagueTopPlace = LeagueTopPlace.fromRank(expertDto.leaderboardStats?.rank),
                modifier = Modifier.width(
                    width = 110.dp
                )
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column {
                Row {
                    ExpertBasicInfo(
                        expertDto = expertDto,
                        modifier = Modifier.weight(1f),
                        showByline = true
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    ExpertPriceInfo(
                        price = "$${expertDto.textQuestionRate}",
                        modifier = Modifier
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))

                val combinedSorted: List<CategoryEntity> =
                    expertDto.categories?.take(2) ?: emptyList()
                val remainingCategoriesCount = (expertDto.categories?.size ?: 0) -
                        combinedSorted.size
                val categoriesString = if (remainingCategoriesCount > 0) {
                    combinedSorted.joinToString(
                        separator = ", "
                    ) {
                        "#${it.name}"
                    }
                } else {
                    combinedSorted.joinToString(
                        separator = ", "
                    ) {
                        "#${it.name}"
                    }
                }

                // Null categories become an empty list, so CategoryList always gets a list and
                // draws an empty line when there are none.
                CategoryList(
                    categories = expertDto.categories ?: listOf(),
                    search = search
                )
            }
        }
    }
}

/**
 * Owns its expanded state locally: collapsed, it shows at most two categories and a "+N more"
 * link; one tap shows all of them.
 */
@Composable
fun CategoryList(
    categories: List<CategoryEntity>,
    search: String?
) {
    // Categories matching the search come first, so the two shown while collapsed are the matching
    // ones when any exist.
    val combinedSorted =
        reorderCategories(categories, search ?: "")
    // The remember call has no key, so once expanded the list stays expanded across recompositions
    // at this position, even if categories change.
    var showAll by remember { mutableStateOf(false) }

    val displayedCategories = if (showAll) combinedSorted else combinedSorted.take(2)
    // With five categories collapsed, two are shown and remaining is 3, which renders as "+3
    // more"; once expanded, remaining is 0.
    val remainingCategoriesCount = combinedSorted.size - displayedCategories.size

    val annotatedString = buildAnnotatedString {
        val firstCategory = displayedCategories.firstOrNull()
        if (firstCategory != null) {
            // Bold needs a case-insensitive full match, while reorderCategories moves a category
            // up on a partial match: with search "Tech", "Technology" leads the list but is not
            // bolded.
            if (firstCategory.name.equals(search, true)) {
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append("#${firstCategory.name}")
                }
            } else {
                append("#${firstCategory.name}")
            }
        }

        // Only the first category can be bold; the rest are joined plain, each behind a ", " from
        // the prefix and separator.
        if (displayedCategories.size > 1) {
            append(
                displayedCategories.drop(1).joinToString(
                    separator = ", ",
                    prefix = ", "
                ) { "#${it.name}" })
        }

        if (!showAll && remainingCategoriesCount > 0) {
            append(" ")
            // The annotation only marks the span; taps are handled by the clickable on the whole
            // Text, so tapping anywhere on the line expands it.
            pushStringAnnotation(tag = "SHOW_MORE", annotation = "show_more")
            withStyle(
                style = SpanStyle(
                    color = Color.Blue,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append("+$remainingCategoriesCount more")
            }
            pop()
        }
    }

    Text(
        text = annotatedString,
        modifier = Modifier.clickable {
            // The guard makes the tap a one-way switch: after expanding, or when nothing is
            // hidden, clicks change nothing.
            if (!showAll && remainingCategoriesCount > 0) {
                showAll = true
            }
        },
        color = gray700,
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 20.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = if (showAll) Int.MAX_VALUE else 3
    )
}

// Categories whose name contains the keyword come first, keeping their relative order
fun reorderCategories(categories: List<CategoryEntity>, keyword: String): List<CategoryEntity> {
    // One pass splits the input into two lists, so each group keeps its original relative order.
    val matched = mutableListOf<CategoryEntity>()
    val others = mutableListOf<CategoryEntity>()

    categories.forEach {
        // A category with a null name never matches and goes to others; the keyword match ignores
        // case.
        if (it.name?.contains(keyword, true) == true) matched.add(it)
        else others.add(it)
    }

    // Returns a new list; the input list is not changed.
    return matched + others
}

/**
 * Renders one card for each DTO from FeaturedExpertDtoPrevParam, with search "Technology" so a
 * category with exactly that name is moved first and bolded.
 */
@Preview
@Composable
fun FeaturedExpertRowCardPreview(
    @PreviewParameter(FeaturedExpertDtoPrevParam::class)
    expertDto: FeaturedExpertDto
) {
    FeaturedExpertRowCard(
        onClick = { },
        expertDto = expertDto,
        search = "Technology"
    )
}
