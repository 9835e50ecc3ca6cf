/*
 * Shows a circle's paged member list. The circle id comes from the back stack route, and a Koin
 * view model supplies the paged members. The paging refresh state then selects one of three views:
 * a centered loading indicator, an error toast, or the CirclesChatMembers list, which gets back
 * navigation, profile navigation and the fragment's expert flag.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems

import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading
import com.lanlenor.valuetainment.feature.chats.members.CircleMemberViewModel
import com.lanlenor.valuetainment.feature.circles.chat.CirclesChatMembers

import org.koin.compose.viewmodel.koinViewModel

internal class CirclesMemberPageContent(
    private val fragment: CirclesHomeFragment,
    private val navController: NavHostController,
    private val context: Context,
    private val errorMessage: String,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val args =
            backStackEntry.toRoute<CirclesNavScreens.CirclesMemberPage>()
        val viewModel = koinViewModel<CircleMemberViewModel>()
        // Keyed on the circle id, so recompositions reuse the same paged stream and only a
        // different circle starts a new one.
        val pagedCircleMembers =
            remember(args.circleId) {
                viewModel.getCircleMembers(args.circleId)
            }.collectAsLazyPagingItems()
        // Only the refresh state is checked, so append or prepend loads and their errors never
        // change which branch is shown.
        when (pagedCircleMembers.loadState.refresh) {
            is LoadState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    MinnectLoading()
                }
            }

            is LoadState.Error -> {
                // Keyed on Unit, the toast fires once each time the error branch enters
                // composition, not on every recomposition, and no other content is drawn in this
                // state.
                LaunchedEffect(Unit) {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT)
                        .show()
                }
            }

            is LoadState.NotLoading -> {
                // Read once while this branch stays composed, so a later change in the fragment's
                // value is seen only after the branch is re-entered.
                val isUserExpert = remember { fragment.isUserExpert() }
                CirclesChatMembers(
                    popBackStack = { navController.navigateUp() },
                    list = pagedCircleMembers,
                    navigateToProfile = ProfileNavigation(fragment),
                    imExpert = isUserExpert,
                )
            }
        }
    }
}
