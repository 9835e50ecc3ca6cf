/*
 * Renders the circles home screen as a callable composable that reads token and wait-list state
 * from the view model and a "subscribe" result from the saved state handle. It then draws a guest
 * path, backed by a paged list of circles for logged-out users, and a logged-in path that is shown
 * only while the token state is Success. Shared state (the selected tab, the banner copy, the
 * loading flag and the billing-sheet flag) is held in remembered values, so it lives as long as
 * this content stays in composition. Errors from token, wait-list and paging loads surface as
 * toasts, and some are also logged.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import com.lanlenor.valuetainment.feature.circles.home.AvailableCirclesUIState
import com.lanlenor.valuetainment.feature.circles.home.CirclesHomeViewModel
import com.lanlenor.valuetainment.feature.circles.home.CirclesHomepage
import com.lanlenor.valuetainment.feature.circles.home.JWTUIState
import kotlinx.coroutines.flow.flowOf
import timber.log.Timber

/**
 * The caller supplies nextBillingDateState; the billing sheet reads it on each recomposition, so a
 * new value written there shows up in the sheet. errorMessage is the fallback text used by the
 * error toast effect.
 */
class CirclesHomeComposableContent(
    private val homeViewModel: CirclesHomeViewModel,
    private val fragment: CirclesHomeFragment,
    private val navController: NavHostController,
    private val nextBillingDateState: MutableState<String>,
    private val context: Context,
    private val errorMessage: String,
) {
    /**
     * Declared as operator invoke so an instance can be called like a composable function from a
     * navigation destination.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Keyed on Unit, so this effect and the next run once each time this content enters
        // composition, not on recompositions.
        LaunchedEffect(Unit) { fragment.refreshTokenAfterStartup() }
        LaunchedEffect(Unit) { navController.retainCircleViaDeepLink() }
        val jwtUIState = homeViewModel.tokenState.collectAsStateWithLifecycle()
        val myWaitCircleUIState = homeViewModel.myWaitListUIState.collectAsStateWithLifecycle()
        val myCircleWaitList = homeViewModel.myCircleWaitList
        val waitListErrorMessage =
            (myWaitCircleUIState.value as? AvailableCirclesUIState.Error)?.message
        val errorMessageToast =
            (jwtUIState.value as? JWTUIState.Error)?.message
        val savedStateHandle =
            remember { navController.currentBackStackEntry }?.savedStateHandle
        // observeAsState recomposes this screen whenever a value is set under the "subscribe" key
        // on that handle; before any value arrives, the result is null.
        val subscribeResult = savedStateHandle?.getLiveData<String>("subscribe")
            ?.observeAsState()
        val circleDetailsArguments = remember {
            // Seeded once from the fragment's view model; later changes there are not picked up
            // unless the fragment writes to this state.
            mutableStateOf(fragment.viewModel.editCreateCircleBannerCopy)
        }
        // Decoded again on every recomposition; when no subscribe result exists, the empty string
        // is passed in instead.
        val decodedCircleDetailsArguments =
            fragment.decodeCircleDetailsArguments(subscribeResult?.value ?: "")
        val selectedNavigationIndex = remember {
            // remember has no key, so only the first decoded selectedTab seeds the index. A later
            // subscribe result updates previewSelectedTab below but does not reset this index.
            mutableIntStateOf(decodedCircleDetailsArguments.selectedTab)
        }

        // Re-launches whenever the banner value changes, and hands over the MutableState itself so
        // the fragment can write back into it.
        LaunchedEffect(circleDetailsArguments.value) {
            fragment.refreshHandleOnSubscribeCircle(circleDetailsArguments)
        }

        val isLoadingFlow = remember { mutableStateOf(false) }

        // This check is independent of the token state, so the guest block and the Success block
        // below are decided separately.
        if (fragment.isGuestUser) {
            val isGuestAvailableCircleFetching =
                remember { homeViewModel.getAvailableCirclesForLoggedOut() }
            val placesPagingAdapter = isGuestAvailableCircleFetching.collectAsLazyPagingItems()

            // Only the refresh state is inspected; append progress for guests gets no spinner
            // here.
            when (placesPagingAdapter.loadState.refresh) {
                is LoadState.Loading -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        MinnectLoading()
                    }
                }

                is LoadState.NotLoading -> {
                    val isLoadingFollowUp =
                        placesPagingAdapter.loadState.refresh is LoadState.Loading
                    // Guests get an empty wait list and an empty my-circles pager, with tab 0
                    // previewed.
                    CirclesHomepage(
                        myCircleLoading = isLoadingFollowUp,
                        previewSelectedTab = 0,
                        myWaitList = emptyList(),
                        myCircleList = flowOf(PagingData.from(emptyList<CircleDetailsArgumentsData>()))
                            .collectAsLazyPagingItems(),
                        availableCirclesList = placesPagingAdapter,
                        isGuestUser = remember { fragment.isGuestUser },
                        onNavigateToCOYC = if (fragment.isExpert) OpenCreateYourOwnCircle(navController, fragment) else null,
                        navigateToCircleDetails = OpenCircleDetails(navController),
                        navigateToCircleChat = OpenCircleChat(navController),
                        onLoginClicked = NavigateToLoginWithCircle(fragment),
                        onSignupClicked = NavigateToSignupWithCircle(fragment),
                        updateInitialTab = UpdateInitialTab(selectedNavigationIndex),
                    )

                }

                is LoadState.Error -> {
                    // Keyed on the error value, so the toast shows once per distinct error rather
                    // than on every recomposition.
                    LaunchedEffect(placesPagingAdapter.loadState.refresh) {
                        Toast.makeText(
                            context,
                            "Error fetching available circles",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    Timber.e("Error fetching available circles: ${placesPagingAdapter.loadState.refresh}")
                }
            }
        }

        val showEditBillingModal = remember { mutableStateOf(false) }
        if (showEditBillingModal.value) {
            // Remembered so the dismiss callback keeps the same identity across recompositions.
            val hideSheet: () -> Unit = remember {
                {
                    showEditBillingModal.value = false
                }
            }
            // With skipPartiallyExpanded false, the sheet may rest half-expanded.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
            val findbBilling = nextBillingDateState
            ModalBottomSheet(
                onDismissRequest = hideSheet,
                sheetState = sheetState,
            ) {
                // Both actions only close the sheet by clearing the flag.
                CircleBillingStatusScreen(
                    nextBillingDate = findbBilling.value,
                    onEditBillingClick = {
                        showEditBillingModal.value = false
                    },
                    onNoSubscriptionClick = {
                        showEditBillingModal.value = false
                    },
                )
            }
        }

        // Re-runs when either message changes, and a token error takes precedence. For example, if
        // both messages are set, only the token message is toasted.
        LaunchedEffect(errorMessageToast, waitListErrorMessage) {
            if (!errorMessageToast.isNullOrBlank()) {
                Toast.makeText(
                    context,
                    "${errorMessageToast.ifEmpty { errorMessage }}",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (!waitListErrorMessage.isNullOrBlank()) {
                Toast.makeText(
                    context,
                    "${waitListErrorMessage.ifEmpty { errorMessage }}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        if (jwtUIState.value is JWTUIState.Success) {
            // Runs once each time the Success branch enters composition. If the token state leaves
            // Success and returns, the wait list is fetched again.
            LaunchedEffect(Unit) {
                homeViewModel.fetchMyWaitListCircle()
            }
            // For logged user
            val myCircles = remember(selectedNavigationIndex.intValue) {
                if (selectedNavigationIndex.intValue == 2) {
                    homeViewModel.getMyCirclesPaging()
                } else {
                    null
                }
            }?.collectAsLazyPagingItems()
            // No key, so the available-circles pager is created once for the life of this branch.
            val availableCircles =
                remember { homeViewModel.getAvailableCircles() }.collectAsLazyPagingItems()
            CirclesHomepage(
                myCircleLoading = isLoadingFlow.value,
                showCircleCreatedBanner = circleDetailsArguments.value,
                previewSelectedTab = decodedCircleDetailsArguments.selectedTab,
                myWaitList = myCircleWaitList,
                myCircleList = myCircles,
                availableCirclesList = availableCircles,
                isGuestUser = remember { fragment.isGuestUser },
                onNavigateToCOYC = if (fragment.isExpert) OpenCreateYourOwnCircle(navController, fragment) else null,
                navigateToCircleDetails = OpenCircleDetails(navController),
                navigateToCircleChat = OpenCircleChat(navController),
                onLoginClicked = NavigateToLoginWithCircle(fragment),
                onSignupClicked = NavigateToSignupWithCircle(fragment),
                updateInitialTab = UpdateInitialTab(selectedNavigationIndex),
            )
            // When myCircles is null (any tab other than 2), refresh is null, so the else branch
            // clears the loading flag.
            when (myCircles?.loadState?.refresh) {
                is LoadState.Loading -> {
                    isLoadingFlow.value = true
                }

                is LoadState.Error -> {
                    // This toast is not wrapped in an effect, so it uses the composition-local
                    // context.
                    Toast.makeText(
                        LocalContext.current,
                        "Error fetching my circles",
                        Toast.LENGTH_SHORT
                    ).show()
                    Timber.e("Error fetching my circles: ${myCircles?.loadState?.refresh}")
                }

                else -> {
                    isLoadingFlow.value = false
                }
            }
            // An append in progress shows a spinner aligned to the bottom center, separate from
            // the full refresh spinner.
            when (myCircles?.loadState?.append) {
                is LoadState.Loading -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        MinnectLoading()
                    }
                }

                is LoadState.Error -> {
                    Toast.makeText(
                        LocalContext.current,
                        "Error fetching available circles",
                        Toast.LENGTH_SHORT
                    ).show()
                    Timber.e("Error fetching available circles: ${availableCircles.loadState.refresh}")
                }

                else -> {}
            }
            // Shown after the homepage in the same parent, so a refresh draws a centered spinner
            // in addition to the page.
            when (availableCircles.loadState.refresh) {
                is LoadState.Loading -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        MinnectLoading()
                    }
                }

                is LoadState.Error -> {
                    // Keyed on the refresh error, so this toast repeats only when the error value
                    // changes.
                    LaunchedEffect(availableCircles.loadState.refresh) {
                        Toast.makeText(
                            context,
                            "Error fetching available circles",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    Timber.e("Error fetching available circles: ${availableCircles.loadState.refresh}")
                }

                else -> {}
            }
            // Mirrors the my-circles append handling, but for the available-circles pager.
            when (availableCircles.loadState.append) {
                is LoadState.Loading -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        MinnectLoading()
                    }
                }

                is LoadState.Error -> {
                    Toast.makeText(
                        LocalContext.current,
                        "Error fetching available circles",
                        Toast.LENGTH_SHORT
                    ).show()
                    Timber.e("Error fetching available circles: ${availableCircles.loadState.append}")
                }

                else -> {}
            }
        }
    }
}
