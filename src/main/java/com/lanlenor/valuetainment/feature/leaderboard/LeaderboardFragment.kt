/*
 * Shows the leaderboard screen in a Compose view. It gets the user's role from stored preferences
 * and the default filters from the fragment arguments, then turns the view model's leaderboard,
 * scoped personal stats and badge tutorial flows into display models on each recomposition. The
 * screen's callbacks send navigation to the badge, gallery, expert and user detail activities and
 * send data requests back to the view model. On each resume it starts a new-badge check through
 * both the view model and a Koin-provided badges handler.
 */
package com.lanlenor.valuetainment.feature.leaderboard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.gson.GsonBuilder
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.BaseFragment
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.extensions.subscribeToNewBadgeEarned
import com.lanlenor.valuetainment.common.AppState
import com.lanlenor.valuetainment.core.BadgesHandler
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.leagues.model.BadgesTutorialModel
import com.lanlenor.valuetainment.data.leagues.model.LeaderboardListingModel
import com.lanlenor.valuetainment.data.leagues.model.LeagueUserType
import com.lanlenor.valuetainment.data.leagues.model.LeagueWeight
import com.lanlenor.valuetainment.data.leagues.model.PersonalStatsModel
import com.lanlenor.valuetainment.feature.badgedetail.BadgeDetailActivity
import com.lanlenor.valuetainment.feature.badgesgallery.BadgesGalleryActivity
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailActivity
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailArgs
import com.lanlenor.valuetainment.feature.userdetail.UserDetailActivity
import com.lanlenor.valuetainment.feature.userdetail.UserDetailArgs
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.components.composeBuilder
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.launch

class LeaderboardFragment : BaseFragment() {

    /**
     * Koin's viewModel() delegate is lazy, so the view model is resolved on first access, which
     * here is inside the Compose content or in onResume.
     */
    private val viewModel: LeaderboardViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, not onCreateView, so the subscription is made once per fragment
        // instance rather than once each time the view is rebuilt.
        subscribeToNewBadgeEarned()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The stored user JSON is parsed once per view creation; the safe call on role means a
        // missing or unparsable entry gives isExpert = false, so the user is treated as
        // non-expert.
        val userInfo = ApplicationClass.prefs?.getValueString("UserInfo")
        val userRole = GsonBuilder().create().fromJson(userInfo, UserEntity::class.java)
        val isExpert = userRole?.role == UserType.EXPERT.type
        val defaultWeight = getDefaultWeightClass()
        val defaultUserType = getDefaultUserType()
        // newInstance only writes this key when a value was given, so a missing key falls back to
        // false here.
        val showOwnStats = arguments?.getBoolean(SHOW_OWN_STATS) ?: false
        return composeBuilder {
            // This list is created fresh on every recomposition and then filled from the current
            // listing plus placeholders, so it never carries rows over from an earlier pass.
            val leagueListing = ArrayList<LeaderboardListingModel>()
            val leaderboardListing by viewModel.leaderboardListing.collectAsStateWithLifecycle()
            val scopedState by viewModel.scopedState.collectAsStateWithLifecycle()
            val badgesTutorialState by viewModel.badgesTutorialState.collectAsStateWithLifecycle()
            val firstCurrentMonthState by viewModel.firstCurrentMonth.collectAsStateWithLifecycle()
            // Only a Success state gives a model; Loading or error states leave it null, and the
            // stats below then fall back to 0 in PersonalStatsModel.
            val personalModel = remember(scopedState) {
                (scopedState as? ScopedLeaderboardUIState.Success)?.data?.data?.scopedLeaderboard
            }
            val rank = remember(scopedState) { personalModel?.rank }
            val categoryName = remember(scopedState) { personalModel?.scopedCategory?.name }
            val previousRank = remember(scopedState) { personalModel?.previousRank }
            val totalScore = remember(scopedState) { personalModel?.scopedPlayer?.score }
            val totalPoints = remember(scopedState) { personalModel?.point }
            val isLoading = remember(leaderboardListing) { leaderboardListing is UIState.Loading }
            val leaderboardList = remember(leaderboardListing) {
                (leaderboardListing as? UIState.Success)?.data
            }
            // A missing response, data block or leaderboards list all count as 0 entries, which
            // gives the full set of placeholder rows.
            val listSize = remember(leaderboardList) { leaderboardList?.data?.leaderboards?.size ?: 0 }
            // Placeholder rows fill the listing up to ten entries
            val dummyValues = remember(leaderboardList) { 10 - listSize }
            val list = remember(badgesTutorialState) {
                (badgesTutorialState as? BadgesTutorialUIState.Success)?.data?.data?.badges
            }
            // The remembered list instance survives recomposition while the tutorial badges are
            // unchanged. Without the clear below, each recomposition would append the same badges
            // again.
            val badgesTutorialList = remember(list) { ArrayList<BadgesTutorialModel>() }
            badgesTutorialList.clear()
            list?.let {
                for (item in it) {
                    // A badge with no detail-screen image gets an empty URL rather than null.
                    badgesTutorialList.add(
                        BadgesTutorialModel(
                            imageUrl = item.images?.badgeDetailsScreen ?: "",
                            description = item.description
                        )
                    )
                }
            }
            leaderboardList?.let { response ->
                response.data?.let { logs ->
                    logs.leaderboards?.forEach {
                        // Both points and currentScore come from the entry's point value, and
                        // leageTopPlace repeats rank.
                        leagueListing.add(
                            LeaderboardListingModel(
                                userId = it.player?.id,
                                rank = it.rank,
                                name = it.player?.firstName,
                                lastName = it.player?.lastName,
                                totalScore = it.player?.totalScore,
                                points = it.point,
                                currentScore = it.point,
                                leageTopPlace = it.rank,
                                imageUrl = it.player?.urlPicture,
                                totalReviews = it.totalReviewsPoints,
                                totalMinnects = it.totalCompletedMinnectsPoints,
                                uniqueReviews = it.totalUniqueReviewsPoints,
                            )
                        )
                    }
                }
            }
            // With 7 real entries dummyValues is 3, so three rows are added. With 12 entries it is
            // -2, the range is empty and no placeholders are added.
            for (i in 0 until dummyValues) {
                // Placeholder rows use rank 0, an empty userId and "-" as the name.
                leagueListing.add(
                    LeaderboardListingModel(
                        userId = "",
                        rank = 0,
                        name = "-",
                        lastName = "",
                        totalScore = 0,
                        points = 0,
                        currentScore = 0,
                        leageTopPlace = 0,
                        imageUrl = "",
                        totalReviews = 0,
                        totalMinnects = 0,
                        uniqueReviews = 0,
                    )
                )
            }
            // The category name is read as a LeagueWeight for experts and as a LeagueUserType for
            // everyone else, and the other field is left null.
            MinnectTheme {
                LeaderboardScreen(
                    personalStats = PersonalStatsModel(
                        leagueWeight = if (isExpert) LeagueWeight.fromString(categoryName) else null,
                        leagueUserType = if (!isExpert) LeagueUserType.fromString(categoryName) else null,
                        rank = rank ?: 0,
                        previousRank = previousRank ?: 0,
                        scoreCurrent = totalPoints ?: 0,
                        scoreTotal = totalScore ?: 0
                    ),
                    leagueListings = leagueListing,
                    isExpert = isExpert,
                    isGuest = AppState.isGuest,
                    firstCurrentMonth = firstCurrentMonthState,
                    onBadgeAction = { badgeId ->
                        val intent =
                            Intent(requireContext(), BadgeDetailActivity::class.java).apply {
                                // The extra key depends on the role, so the badge detail screen
                                // gets either an expert badge id or a user badge id.
                                putExtra(
                                    if (isExpert) "ARG_EXPERT_BADGE_ID" else "ARG_USER_BADGE_ID",
                                    badgeId
                                )
                            }
                        startActivity(intent)
                    },
                    onViewBadgesGallery = {
                        val intent =
                            Intent(activity, BadgesGalleryActivity::class.java)
                        startActivity(intent)
                    },
                    isBadgesTutorialVisible = isLoading,
                    onDismissBadgesTutorial = viewModel::clearBadgeTutorials,
                    tutorialContent = badgesTutorialList,
                    onGetBadgesStats = viewModel::getStatData,
                    onGetBadgesTutorial = viewModel::getBadgesTutorial,
                    scopedUiState = scopedState,
                    onLoadMoreRefresh = viewModel::getLeaderboardListing,
                    onExpertCard = { expertId ->
                        activity?.startActivity(
                            ExpertDetailActivity.newInstance(
                                requireContext(),
                                ExpertDetailArgs(id = expertId)
                            )
                        )
                    },
                    onUserCard = { selectedUserId ->
                        startActivity(UserDetailActivity.newInstance(requireContext(), UserDetailArgs(selectedUserId), null))
                    },
                    defaultFilter = defaultUserType,
                    weightClass = defaultWeight,
                    showOwnStats = showOwnStats,
                    onSwipeRefresh = viewModel::swipeRefresh,
                )
            }
        }
    }

    /**
     * Every return to the foreground starts both badge checks, not only the first display.
     */
    override fun onResume() {
        super.onResume()
        viewModel.checkNewBadges()
        // The handler is resolved from the fragment's Koin scope inside a lifecycleScope
        // coroutine, so the check is cancelled if the fragment's lifecycle is destroyed first.
        lifecycleScope.launch {
            val badgesHandler: BadgesHandler = getKoinScope().get()
            badgesHandler.forceEarnedBadgesCheck()
        }
    }

    /**
     * The match is exact and case-sensitive. Any other string, or a missing argument, gives null,
     * which is passed to the screen as weightClass.
     */
    private fun getDefaultWeightClass(): LeagueWeight? {
        val defaultWeight = arguments?.getString(DEFAULT_LEAGUE_WEIGHT)
        return when (defaultWeight) {
            "superheavyweight" -> LeagueWeight.SUPERHEAVYWEIGHT
            "heavyweight" -> LeagueWeight.HEAVYWEIGHT
            "middleweight" -> LeagueWeight.MIDDLEWEIGHT
            "lightweight" -> LeagueWeight.LIGHTWEIGHT
            else -> null
        }
    }

    /**
     * Only "existing" and "new" are recognised. Anything else, including no argument, gives a null
     * defaultFilter.
     */
    private fun getDefaultUserType(): LeagueUserType? {
        val defaultUserType = arguments?.getString(DEFAULT_LEAGUE_USER_TYPE)
        return when (defaultUserType) {
            "existing" -> LeagueUserType.EXISTING
            "new" -> LeagueUserType.NEW
            else -> null
        }
    }

    companion object {

        private const val DEFAULT_LEAGUE_WEIGHT = "DefaultLeagueWeight"
        private const val DEFAULT_LEAGUE_USER_TYPE = "DefaultLeagueUserType"
        private const val SHOW_OWN_STATS = "ShowOwnStats"

        /**
         * A Bundle is always attached, but each key is written only when its parameter is
         * non-null. Readers therefore see null for the missing strings and false for a missing
         * showOwnStats.
         */
        @JvmStatic
        fun newInstance(
            defaultLeagueWeight: String? = null,
            defaultLeagueUserType: String? = null,
            showOwnStats: Boolean? = null,
        ) = LeaderboardFragment().apply {
            arguments = Bundle().apply {
                if (defaultLeagueWeight != null) {
                    putString(DEFAULT_LEAGUE_WEIGHT, defaultLeagueWeight)
                }
                if (defaultLeagueUserType != null) {
                    putString(DEFAULT_LEAGUE_USER_TYPE, defaultLeagueUserType)
                }
                if (showOwnStats != null) {
                    putBoolean(SHOW_OWN_STATS, showOwnStats)
                }
            }
        }
    }
}
