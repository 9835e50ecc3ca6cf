/*
 * Renders an expert profile from state handed in by the caller; the only state it owns is two
 * remembered flags. The Scaffold content first resolves the expert. Without a Data state it shows
 * either the error text or the loading placeholder and returns early. Otherwise it builds one
 * LazyColumn in which each section is added only when its data is present. Taps go straight out to
 * the caller's callbacks, often through small action objects that capture their arguments. The
 * scroll flag is passed as a MutableState into the top answers row, so that row content can change
 * whether both lists scroll.
 */
package com.lanlenor.valuetainment.feature.expertdetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.model.state.PublicQnAItemState
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.data.chat.model.UiState
import com.lanlenor.valuetainment.data.circles.model.CirclesData
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto
import com.lanlenor.valuetainment.feature.expertdetail.component.AnswerPriceCard
import com.lanlenor.valuetainment.feature.expertdetail.component.AverageStatistic
import com.lanlenor.valuetainment.feature.expertdetail.component.BottomBarWithLoading
import com.lanlenor.valuetainment.feature.expertdetail.component.ExpertDetailImage
import com.lanlenor.valuetainment.feature.expertdetail.component.ExpertDetailLoading
import com.lanlenor.valuetainment.feature.expertdetail.component.ExpertDetailTopBar
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.service.DownloadEvents
import java.math.BigInteger

/**
 * The expert profile: photo, name and byline, statistics, categories, rates, biography and links,
 * badges, top answers, circles and similar experts, with the message / schedule bar at the bottom.
 * The bottom bar is left out in expert mode and on the user's own profile.
 */
@Composable
fun ExpertDetailScreen(
    modifier: Modifier = Modifier,
    expertMode: Boolean,
    navigateBack: () -> Unit,
    expertShareClick: (String, ExpertEntity?) -> Unit,
    navigateToNewUrl: (String) -> Unit,
    navigateToReviewList: (String?, ExpertEntity) -> Unit,
    navigateToFullBio: () -> Unit,
    navigateToTrendingConversations: (PublicQnADto) -> Unit,
    onItemClick: (PublicQnAItemState) -> Unit,
    onSimilarExpertsItemClick: (FeaturedExpertDto) -> Unit,
    message: (ExpertEntity) -> Unit,
    scheduleCall: (ExpertEntity) -> Unit,
    onProgress: (Float) -> Unit,
    onProgressHeld: () -> Unit,
    onReleased: () -> Unit,
    expertDetailUiState: UiState<ExpertEntity>,
    trendingConversationsUiState: List<PublicQnAItemState>?,
    similarExpertsUiState: UiState<List<FeaturedExpertDto>>,
    isUserProfile: Boolean,
    onQuestionClicked: (PublicQnADto) -> Unit,
    onBadgeClicked: (BigInteger) -> Unit,
    onSeeAllClickButton: () -> Unit,
    updateShownQnAView: (PublicQnAItemState) -> Unit,
    updateShownPublicQnAView: (PublicQnAItemState) -> Unit,
    toggleSave: (PublicQnADto) -> Unit,
    onMediaActionClick: (PublicQnADto) -> Unit,
    currentlyPlaying: Boolean,
    currentPlayingMediaId: LocalAudio?,
    mediaWithProgress: SnapshotStateMap<String, DownloadEvents>,
    localFiles: SnapshotStateMap<String, LocalAudio>,
    amplitudes: SnapshotStateMap<String, List<Int>>,
    currentAudioProgress: Float,
    circles: List<CirclesData>?,
) {
    // Non-null only for UiState.Data; any other state gives null. The top bar and the early return
    // below both depend on that.
    val expert = (expertDetailUiState as? UiState.Data)?.data
    // One flag is read as userScrollEnabled by both the outer LazyColumn and the top answers
    // LazyRow. Because remember holds it, it survives recomposition but resets when the screen
    // leaves composition.
    val isScrollEnabled = remember { mutableStateOf(true) }
    // Starts collapsed. Only ToggleCirclesAction receives it, and it only changes the circle count
    // when there are more than two circles.
    val isCirclesExpanded = remember { mutableStateOf(false) }

    // The top bar is built even while expert is null. Share then gets an empty slug and a null
    // expert. The title joins only the non-null names, so a missing last name gives the first name
    // with no trailing space, and two missing names give an empty title.
    Scaffold(
        modifier = modifier,
        topBar = {
            ExpertDetailTopBar(
                backClick = navigateBack,
                shareClick = { expertShareClick(expert?.slug.orEmpty(), expert) },
                expertFullName = listOfNotNull(expert?.firstName, expert?.lastName).joinToString(" "),
            )
        },
        bottomBar = {
            if (!expertMode && !isUserProfile) {
                // It receives the raw UiState rather than the resolved expert, so this bar is
                // composed whether or not the data has arrived.
                BottomBarWithLoading(
                    messageClick = message,
                    callClick = scheduleCall,
                    expertUiState = expertDetailUiState,
                )
            }
        }
    ) { padding ->
        if (expert == null) {
            // The smart cast on the parameter gives access to message, which is turned into text
            // with the current context.
            if (expertDetailUiState is UiState.Error) {
                Text(
                    text = expertDetailUiState.message.asString(androidx.compose.ui.platform.LocalContext.current),
                    modifier = Modifier.padding(padding).padding(16.dp)
                )
            } else {
                // Every state that is neither Data nor Error falls through to this placeholder,
                // padded by the scaffold insets plus 16dp.
                ExpertDetailLoading(modifier = Modifier.padding(padding).padding(16.dp))
            }
            // Leaving the Scaffold lambda here means no code below runs without data, so expert is
            // non-null from here on. It also means the view-reporting effect is never launched
            // before the data arrives.
            return@Scaffold
        }

        // A null list is treated as empty: the effect below then reports nothing, and the top
        // answers section is skipped.
        val topAnswers = trendingConversationsUiState.orEmpty()
        // Top answers shown here count as viewed, once per answer.
        LaunchedEffect(topAnswers) {
            // The effect is keyed on the list, so it only restarts when an unequal list arrives.
            // That new list is reported in full, while recompositions with an equal list report
            // nothing again.
            topAnswers.forEach(updateShownQnAView)
        }

        // The scaffold padding keeps the items clear of both bars. Every item has a fixed key, and
        // keys must stay unique: a duplicate key makes the lazy list throw at runtime.
        LazyColumn(
            modifier = Modifier.padding(padding),
            userScrollEnabled = isScrollEnabled.value,
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Always present once an expert exists. The sections after it come and go with their
            // data.
            item(key = "header") {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    ExpertDetailImage(imageUrl = expert.urlPicture, modifier = Modifier.fillMaxWidth())
                    Text(
                        text = listOfNotNull(expert.firstName, expert.lastName).joinToString(" "),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.W700
                    )
                    // Null and blank bylines are both skipped, so a byline of only spaces shows
                    // nothing.
                    expert.byline?.takeIf { it.isNotBlank() }?.let { Text(text = it) }
                    // Missing values fall back to zero. A rating of 4.5 with a null totalReview
                    // shows "4.5 (0 …)", and a null rating prints as "0.0" because 0F is a Float.
                    // The click hands navigateToReviewList and this expert to
                    // ExpertDetailReviewListClick.
                    AverageStatistic(
                        statistic = "${expert.rating ?: 0F} (${expert.totalReview ?: 0} ${stringResource(R.string.reviews)})",
                        icon = MinnectIcons.ratingStarFilled,
                        modifier = Modifier.clickable(onClick = ExpertDetailReviewListClick(navigateToReviewList, expert))
                    )
                    // Each statistic row appears only when its value is non-null. A null unit
                    // leaves a trailing space, e.g. "12 ".
                    expert.averageResponseTime?.let { time ->
                        AverageStatistic(
                            statistic = "$time ${expert.averageResponseTimeUnit.orEmpty()}",
                            icon = MinnectIcons.ResponseTime
                        )
                    }
                    // A rate of 95 shows "95%".
                    expert.responseRate?.let { rate ->
                        AverageStatistic(statistic = "$rate%", icon = MinnectIcons.ResponseRate)
                    }
                    expert.consultationCount?.let { count ->
                        AverageStatistic(statistic = count.toString(), icon = MinnectIcons.consultation)
                    }
                }
            }

            // The section is skipped for an empty category list, so no empty FlowRow adds another
            // 16dp gap to the column.
            if (expert.categories.isNotEmpty()) {
                item(key = "categories") {
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        content = ProfileCategoriesContent(expert.categories)
                    )
                }
            }

            item(key = "rates") {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Null rates show as 0. The price prepends a literal "$", so a text rate of 25
                    // shows "$25".
                    AnswerPriceCard(
                        title = stringResource(R.string.text_answer),
                        subTitle = stringResource(R.string.expert_starting_at, expert.textAnswerRate ?: 0),
                        price = buildAnnotatedString { append("$${expert.textAnswerRate ?: 0}") },
                        icon = MinnectIcons.chatAnswer
                    )
                    AnswerPriceCard(
                        title = stringResource(R.string.video_answer),
                        subTitle = stringResource(R.string.expert_starting_at, expert.videoAnswerRate ?: 0),
                        price = buildAnnotatedString { append("$${expert.videoAnswerRate ?: 0}") },
                        icon = MinnectIcons.videoAnswer
                    )
                    // The title is formatted with the call rate times 15 while the price shows the
                    // rate itself. A rate of 4 gives 60 in the title and "$4" as the price. A null
                    // rate gives 0 in both.
                    AnswerPriceCard(
                        title = stringResource(R.string.expert_call_for_fifteen, (expert.videoCallRate ?: 0) * 15),
                        subTitle = "",
                        price = buildAnnotatedString { append("$${expert.videoCallRate ?: 0}") },
                        icon = MinnectIcons.callAnswer
                    )
                }
            }

            item(key = "bio") {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(text = stringResource(R.string.about_me), fontWeight = FontWeight.W700)
                    // A null biography becomes empty text. The text is capped at six lines, and
                    // the whole text opens the full bio on click.
                    Text(
                        text = expert.biography.orEmpty(),
                        maxLines = 6,
                        modifier = Modifier.clickable(onClick = navigateToFullBio)
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        // The icons keep a fixed order: website, LinkedIn, Instagram, Twitter.
                        // Null or blank links are dropped, so the row may end up empty.
                        listOf(
                            expert.websiteUrl to MinnectIcons.website,
                            expert.linkedinUrl to MinnectIcons.linkedIn,
                            expert.instagramUrl to MinnectIcons.instagram,
                            expert.twitterUrl to MinnectIcons.twitter,
                        ).forEach { (url, icon) ->
                            if (!url.isNullOrBlank()) {
                                // Each link gets its own click action capturing that url. The
                                // value built from the icon is called at once as the row content.
                                Row(
                                    modifier = Modifier.clickable(onClick = OpenAuthorUrlAction(navigateToNewUrl, url)),
                                    content = { WebIconContent(icon)() }
                                )
                            }
                        }
                    }
                }
            }

            // The section is skipped when there are no latest badges. Without it, neither the
            // header nor its See all button would ever reach the screen.
            if (expert.latestBadges.isNotEmpty()) {
                item(key = "badges") {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = stringResource(R.string.leaderboard_and_badges),
                                fontWeight = FontWeight.W700,
                                modifier = Modifier.weight(1f)
                            )
                            // The click action wraps onSeeAllClickButton and receives no badge.
                            TextButton(onClick = SeeBadgesClickAction(onSeeAllClickButton)) {
                                Text(text = stringResource(R.string.see_all))
                            }
                        }
                        // Each title gets its own click action, which captures this badge together
                        // with onBadgeClicked (which takes a BigInteger).
                        expert.latestBadges.forEach { badge ->
                            Text(
                                text = badge.badge.title,
                                modifier = Modifier.clickable(onClick = BadgeClickAction(onBadgeClicked, badge))
                            )
                        }
                    }
                }
            }

            if (topAnswers.isNotEmpty()) {
                item(key = "top_answers") {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(text = stringResource(R.string.top_answers), fontWeight = FontWeight.W700)
                        // The scroll flag is both read here and passed into the row content as
                        // state. In navigateToPublicQnAs, the item whose id matches is reported as
                        // viewed before navigation. If no item matches, only the navigation runs.
                        LazyRow(
                            userScrollEnabled = isScrollEnabled.value,
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            content = ExpertDetailTopAnswersRow(
                                topAnswers = topAnswers,
                                playVideoClick = onItemClick,
                                updateProgress = onProgress,
                                onProgressDragStart = onProgressHeld,
                                onProgressDragStop = onReleased,
                                isCurrentlyPlaying = currentlyPlaying,
                                playingAudioProgress = currentAudioProgress,
                                playingLocalAudio = currentPlayingMediaId,
                                amplitudes = amplitudes,
                                downloadMap = mediaWithProgress,
                                localAudios = localFiles,
                                topAnswerClickedEvent = onQuestionClicked,
                                navigateToPublicQnAs = { publicQnA ->
                                    topAnswers.firstOrNull { it.item.id == publicQnA.id }?.let(updateShownPublicQnAView)
                                    navigateToTrendingConversations(publicQnA)
                                },
                                mediaActionClick = onMediaActionClick,
                                isScrollEnabledState = isScrollEnabled,
                                onSaveClick = toggleSave,
                            )
                        )
                    }
                }
            }

            // A null or empty list skips both the title and the list. CirclesListContent is called
            // with this LazyListScope, so it adds its items straight into this column rather than
            // nesting a list. With five circles it adds 2 items collapsed and 5 expanded; with one
            // circle it adds 1 either way.
            if (!circles.isNullOrEmpty()) {
                item(key = "circles_title") {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = stringResource(R.string.circles),
                            fontWeight = FontWeight.W700,
                            modifier = Modifier.weight(1f)
                        )
                        // The button is offered only above two circles, since with two or fewer
                        // the collapsed count already equals the list size.
                        if (circles.size > 2) {
                            TextButton(onClick = ToggleCirclesAction(isCirclesExpanded)) {
                                Text(text = stringResource(R.string.see_all))
                            }
                        }
                    }
                }
                // Two circles are shown until the list is expanded.
                CirclesListContent(
                    itemsCount = if (isCirclesExpanded.value) circles.size else minOf(2, circles.size),
                    circles = circles
                ).invoke(this)
            }

            // Only the Data state counts; Error and any other state hide the section. It is also
            // hidden on the user's own profile.
            val similarExperts = (similarExpertsUiState as? UiState.Data)?.data
            if (!isUserProfile && !similarExperts.isNullOrEmpty()) {
                item(key = "similar_experts") {
                    // The max height bounds this nested horizontal list inside the vertical one.
                    LazyRow(
                        modifier = Modifier.heightIn(max = 320.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        content = SimilarExpertsContent(similarExperts, onSimilarExpertsItemClick)
                    )
                }
            }

            // Below the last section this spacer adds 16dp, on top of the 16dp item spacing and
            // the 16dp bottom content padding, so the end gap is 48dp.
            item(key = "bottom_space") { androidx.compose.foundation.layout.Spacer(Modifier.height(16.dp)) }
        }
    }
}
