/*
 * Renders the monthly leaderboard from state the host passes in, and keeps its own choices of tab,
 * filter chip and month in remembered Compose state. The tab and the chosen chip together give a
 * lowercase category string, and the month index decodes to a month and a year. A LaunchedEffect
 * keyed on the month and the category calls onLoadMoreRefresh and onGetBadgesStats. It does
 * nothing until firstCurrentMonth reaches Success, so no request goes out before the server's
 * month range is known. Pull to refresh, the tutorial dialog, badge taps and row taps are only
 * handed back to the host through their callbacks.
 */
package com.lanlenor.valuetainment.feature.leaderboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.selectors.compose.getIconResId
import com.lanlenor.valuetainment.base.selectors.compose.getLabel
import com.lanlenor.valuetainment.data.leagues.model.BadgesTutorialModel
import com.lanlenor.valuetainment.data.leagues.model.LeaderboardListingModel
import com.lanlenor.valuetainment.data.leagues.model.LeagueUserType
import com.lanlenor.valuetainment.data.leagues.model.LeagueWeight
import com.lanlenor.valuetainment.data.leagues.model.PersonalStatsModel
import com.lanlenor.valuetainment.designsystem.shimmer.shimmerBrush
import com.lanlenor.valuetainment.feature.leaderboard.components.LeaderBoardTopBarBG
import com.lanlenor.valuetainment.feature.leaderboard.dialog.LearnHowToDialog
import com.lanlenor.valuetainment.theme.antiFlashWhite
import com.lanlenor.valuetainment.theme.colorLeagueHighlightBlue
import java.text.DateFormatSymbols

/**
 * Tab indices must match the order of the titles listed in the TabRow: Experts first, Users
 * second.
 */
private const val TAB_EXPERTS = 0
private const val TAB_USERS = 1

/**
 * The monthly leaderboard: own stats (not for guests), own badges of the month, the Experts tab
 * filtered by weight class or the Users tab filtered by user type, a month picker and the ranked
 * table. isBadgesTutorialVisible is the listing's loading state as the host passes it: while it
 * is true the table shows skeleton rows. Placeholder rows (empty id) are not clickable.
 */
@Composable
fun LeaderboardScreen(
    personalStats: PersonalStatsModel,
    leagueListings: List<LeaderboardListingModel>,
    isExpert: Boolean,
    isGuest: Boolean,
    firstCurrentMonth: FirstCurrentMonthUIState?,
    onBadgeAction: (String) -> Unit,
    onViewBadgesGallery: () -> Unit,
    isBadgesTutorialVisible: Boolean,
    onDismissBadgesTutorial: () -> Unit,
    tutorialContent: List<BadgesTutorialModel>,
    onGetBadgesStats: (Int, Int) -> Unit,
    onGetBadgesTutorial: (String?) -> Unit,
    scopedUiState: ScopedLeaderboardUIState,
    onLoadMoreRefresh: (String?, Int, Int) -> Unit,
    onExpertCard: (String) -> Unit,
    onUserCard: (String) -> Unit,
    defaultFilter: LeagueUserType?,
    weightClass: LeagueWeight?,
    showOwnStats: Boolean,
    onSwipeRefresh: (Int, Int) -> Unit,
) {
    // Own league when the user asked for their own score, else the one passed in, else the first.
    // The own stats arrive after the first composition, so with showOwnStats the choice is made
    // again when they do.
    var tab by remember {
        // Remembered without keys, so the tab is picked once, on the first composition, and later
        // changes to the parameters never move it.
        mutableIntStateOf(
            when {
                // An explicit weight class wins over a default user filter, so when both are
                // passed the screen opens on Experts.
                weightClass != null -> TAB_EXPERTS
                defaultFilter != null -> TAB_USERS
                // Asking for one's own stats as a non-expert opens Users; an expert asking for own
                // stats falls through to Experts.
                showOwnStats && !isExpert -> TAB_USERS
                else -> TAB_EXPERTS
            }
        )
    }
    // The key is null whenever showOwnStats is false, so the chip then keeps the user's choice.
    // With showOwnStats, a change in the own league weight rebuilds the state and drops any chip
    // the user had picked. A passed weightClass still takes precedence, and LIGHTWEIGHT is the
    // fallback.
    var weight by remember(personalStats.leagueWeight.takeIf { showOwnStats }) {
        mutableStateOf(weightClass ?: personalStats.leagueWeight?.takeIf { showOwnStats } ?: LeagueWeight.LIGHTWEIGHT)
    }
    // Same rule as the weight state: it is rebuilt only when the own user type changes while
    // showOwnStats is on, a passed defaultFilter wins, and NEW is the fallback.
    var userType by remember(personalStats.leagueUserType.takeIf { showOwnStats }) {
        mutableStateOf(defaultFilter ?: personalStats.leagueUserType?.takeIf { showOwnStats } ?: LeagueUserType.NEW)
    }
    // Null for any state other than Success, which keeps month, year and the picker out of the UI.
    val period = (firstCurrentMonth as? FirstCurrentMonthUIState.Success)?.data
    // Months are counted as year * 12 + (month - 1); nothing is requested before the server
    // has told which month is the current one.
    val first = period?.let { (it.startYear ?: 0) * 12 + (it.startMonth ?: 1) - 1 }
    // Example: current year 5 and month 1 give 5 * 12 + 0 = 60. A missing year counts as 0 and a
    // missing month as 1.
    val last = period?.let { (it.currentYear ?: 0) * 12 + (it.currentMonth ?: 1) - 1 }
    // Keyed on last, so the chosen month jumps back to the current one whenever the server's
    // current month changes, including when it first arrives.
    var selected by remember(last) { mutableStateOf(last) }
    // Decoding the example index 61 gives 61 % 12 + 1 = 2 for the month and 61 / 12 = 5 for the
    // year.
    val month = selected?.let { it % 12 + 1 }
    val year = selected?.let { it / 12 }
    // Switching tabs or chips changes this string, and that re-runs the load effect below; the
    // tutorial request uses it as well.
    val category = if (tab == TAB_EXPERTS) weight.name.lowercase() else userType.name.lowercase()
    var showTutorial by remember { mutableStateOf(false) }

    // Runs on first composition and on every change of month or category, and both callbacks fire
    // together for the same month. Badge stats take no category, so they are requested again even
    // when only the filter changed.
    LaunchedEffect(selected, category) {
        if (month != null && year != null) {
            onLoadMoreRefresh(category, month, year)
            onGetBadgesStats(month, year)
        }
    }

    // Closing the dialog clears the local flag and also calls the host's dismiss callback, so the
    // host can drop its tutorial content.
    if (showTutorial) {
        LearnHowToDialog(
            onDismissRequest = {
                showTutorial = false
                onDismissBadgesTutorial()
            },
            badgesTutorialList = tutorialContent,
            getBadgesTutorial = { onGetBadgesTutorial(category) },
            clearBadgesTutorial = onDismissBadgesTutorial
        )
    }

    // Flattens every badge of every month of every year in the scoped state, in that order. Any
    // missing level, or a non-Success state, gives an empty list.
    val badges = (scopedUiState as? ScopedLeaderboardUIState.Success)?.data?.data?.badgesData?.years
        ?.flatMap { y -> y.months.flatMap { it.badges } }.orEmpty()

    // isRefreshing is fixed at false, so the indicator never stays up. A pull made before the
    // month is known calls nothing.
    PullToRefreshBox(
        isRefreshing = false,
        onRefresh = { if (month != null && year != null) onSwipeRefresh(month, year) },
        modifier = Modifier.fillMaxSize().background(Color.White)
    ) {
        // A plain scrolling column: the table holds one month's ranking, and every row stays composed.
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            // Box overlays the stats card on the top bar background; guests see only the
            // background.
            Box {
                LeaderBoardTopBarBG()
                if (!isGuest) PersonalStatsCard(personalStats, isExpert)
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the title take the leftover width, which pushes both buttons to
                // the end of the row.
                Text(text = stringResource(R.string.leaderboard_and_badges), fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold)), modifier = Modifier.weight(1f))
                TextButton(onClick = { showTutorial = true }) { Text(stringResource(R.string.learn_more)) }
                TextButton(onClick = onViewBadgesGallery) { Text(stringResource(R.string.see_all)) }
            }
            if (badges.isNotEmpty()) {
                // The badge strip is left out entirely when there are no badges.
                LazyRow(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // A badge without an id is shown but cannot be tapped.
                    items(badges) { badge ->
                        AsyncImage(
                            model = badge.leaderboardBadge?.images?.badgeDetailsScreen,
                            contentDescription = badge.leaderboardBadge?.title,
                            modifier = Modifier.size(56.dp)
                                .clickable(enabled = badge.id != null) { badge.id?.let(onBadgeAction) }
                        )
                    }
                }
            }
            // Tapping a tab changes the category, which triggers a reload through the effect
            // above.
            TabRow(selectedTabIndex = tab) {
                listOf(stringResource(R.string.experts), stringResource(R.string.users))
                    .forEachIndexed { index, title ->
                        Tab(selected = tab == index, onClick = { tab = index }, text = {
                            Text(text = title, color = Color.Black, fontFamily = FontFamily(Font(R.font.manrope_bold)))
                        })
                    }
            }
            // The Experts tab shows one chip per weight class and the Users tab one per user type;
            // tapping a chip also reloads through the category.
            LazyRow(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                if (tab == TAB_EXPERTS) {
                    items(LeagueWeight.entries) { w ->
                        FilterChip(selected = w == weight, onClick = { weight = w },
                            label = { Text(w.getLabel()) },
                            leadingIcon = { LeagueIcon(w.getIconResId()) })
                    }
                } else {
                    items(LeagueUserType.entries) { t ->
                        FilterChip(selected = t == userType, onClick = { userType = t },
                            label = { Text(t.getLabel()) },
                            leadingIcon = { LeagueIcon(t.getIconResId()) })
                    }
                }
            }
            // The picker appears only once month and year exist. That also guarantees selected,
            // first and last are non-null, which the !! below rely on.
            if (month != null && year != null) {
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    // Example with first 60 and last 62: at 60 back is disabled, at 62 forward is
                    // disabled, so the index never leaves the server's range.
                    TextButton(onClick = { selected = selected!! - 1 }, enabled = selected!! > first!!) { Text("‹") }
                    // DateFormatSymbols months are zero-based and named in the default locale,
                    // hence month - 1.
                    Text(text = "${DateFormatSymbols().months[month - 1]} $year",
                        fontFamily = FontFamily(Font(R.font.manrope_bold)))
                    TextButton(onClick = { selected = selected!! + 1 }, enabled = selected!! < last!!) { Text("›") }
                }
            }
            RankNameScoreTableHeader()
            // The flag passed as isBadgesTutorialVisible swaps the rows for shimmer placeholders;
            // the header stays.
            if (isBadgesTutorialVisible) {
                UsersTableSkeletonLoader(shimmer = shimmerBrush())
            } else {
                // Rows keep the host's order. The tab is read at tap time, so the same id goes to
                // the expert or the user callback depending on the tab then shown.
                leagueListings.forEach { row ->
                    val id = row.userId.orEmpty()
                    LeaderboardRow(row, Modifier.clickable(enabled = id.isNotEmpty()) {
                        if (tab == TAB_EXPERTS) onExpertCard(id) else onUserCard(id)
                    })
                }
            }
        }
    }
}

/**
 * Decorative 16dp chip icon, with no content description.
 */
@Composable
private fun LeagueIcon(resId: Int) {
    Image(painter = painterResource(resId), contentDescription = null,
        modifier = Modifier.size(16.dp))
}

@Composable
private fun PersonalStatsCard(stats: PersonalStatsModel, isExpert: Boolean) {
    // The league label follows the user's role: weight class for experts, user type otherwise; "-"
    // when it is missing.
    val league = if (isExpert) stats.leagueWeight?.getLabel() else stats.leagueUserType?.getLabel()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 24.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Rank, the current score under the league label, and the total score, spread across the
        // card.
        StatColumn(stringResource(R.string.ranks), "#${stats.rank}")
        StatColumn(league ?: "-", "${stats.scoreCurrent}")
        StatColumn(stringResource(R.string.score), "${stats.scoreTotal}")
    }
}

@Composable
private fun StatColumn(title: String, value: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = title, fontSize = 12.sp, fontFamily = FontFamily(Font(R.font.manrope_light)))
        Text(text = value, fontSize = 18.sp, fontFamily = FontFamily(Font(R.font.manrope_bold)))
    }
}

/**
 * One table line; the caller's modifier comes first, so the click area covers the full padded row.
 */
@Composable
private fun LeaderboardRow(row: LeaderboardListingModel, modifier: Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().background(antiFlashWhite.copy(alpha = 0.3f)).padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // A missing, zero or negative rank shows as "-".
        Text(text = if ((row.rank ?: 0) > 0) "${row.rank}" else "-", modifier = Modifier.width(40.dp),
            fontFamily = FontFamily(Font(R.font.manrope_bold)))
        AsyncImage(model = row.imageUrl, contentDescription = null,
            modifier = Modifier.size(32.dp).clip(CircleShape))
        // Missing name parts are dropped before joining; trim removes the edge space this can
        // leave.
        Text(text = listOfNotNull(row.name, row.lastName).joinToString(" ").trim(),
            modifier = Modifier.weight(1f), fontFamily = FontFamily(Font(R.font.manrope_light)))
        Text(text = "${row.points ?: 0}", color = colorLeagueHighlightBlue,
            fontFamily = FontFamily(Font(R.font.manrope_bold)))
    }
    // The 1dp spacer after each row lets the white background show as a thin divider between rows.
    Spacer(Modifier.height(1.dp))
}
