/*
 * Renders a circle's info page and runs its leave-circle flow as a set of bottom sheets. Circle
 * details come from the navigation route, decoded by the fragment, and are passed to
 * CirclesInfoScreen. Subscription info is requested once; on success it supplies the next billing
 * date and the share deep link. The billing date is also written into the shared
 * nextBillingDateState for the confirmation sheets. Tapping leave opens a sheet whose confirm
 * calls deleteCircle, and the resulting deleteCircleState drives toasts, navigation and, for paid
 * circles, a post-leave sheet.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.dialogs.LeaveCircleSheet
import android.content.Context
import android.widget.Toast
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading
import com.lanlenor.valuetainment.feature.circles.circleinfo.CircleInfoViewModel
import com.lanlenor.valuetainment.feature.circles.circleinfo.CirclesInfoScreen
import com.lanlenor.valuetainment.feature.circles.circleinfo.LeaveCircleUIState
import com.lanlenor.valuetainment.feature.circles.subscription.manage.CircleManageSubsViewModel
import com.lanlenor.valuetainment.feature.circles.subscription.manage.SubsInfoUIState
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

/**
 * Holds what the page needs from outside the composition: the fragment (route decoding, user type,
 * paid flag, share sheet), a context for toasts, the error text and the nav controller;
 * nextBillingDateState is owned by the caller and written here.
 */
internal class CircleInfoPageContent(
    private val fragment: CirclesHomeFragment,
    private val context: Context,
    private val errorMessage: String,
    private val navController: NavHostController,
    private val nextBillingDateState: MutableState<String>
) {

    /**
     * As an operator, invoke lets a created instance be called like a composable function from the
     * navigation graph, receiving that destination's back stack entry.
     */
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry
    ) {
        val circleInfoViewModel = koinViewModel<CircleInfoViewModel>()
        // The initial value false is not a LeaveCircleUIState, so it matches no branch of the when
        // further down, and nothing is drawn for leaving until the ViewModel emits.
        val deleteCircleState by circleInfoViewModel.deleteCircleState.collectAsStateWithLifecycle(false) // Observe delete status

        // These flags use remember, so they survive recomposition but reset when this page leaves
        // composition.
        val showCancelBottomSheet = remember { mutableStateOf(false) }
        val showAreYouSureModal = remember { mutableStateOf(false) }
        // Resolved here because stringResource is composable and cannot be called inside the
        // LaunchedEffect coroutine that shows the toast.
        val youHaveLeavedCircleSuccessMsg =
            stringResource(id = R.string.you_have_leaved_the_circle_successfully)
        val showPostBetModal = remember { mutableStateOf(false) }
        // The route object carries the circle details as an encoded argument; the same encoded
        // value is later reused as-is when opening the edit screen.
        val circleDetailsArguments = backStackEntry.toRoute<CirclesNavScreens.CircleInfoPage>().circleInfoArguments
        val circleDetails = fragment.decodeCircleDetailsArguments(
            circleDetailsArguments
        )

        val subsInfoViewModel : CircleManageSubsViewModel = koinViewModel()
        // Starting from Loading makes the spinner branch below show until the first real emission.
        val uiStateSubscriptionInfo = subsInfoViewModel.uiState.collectAsState(SubsInfoUIState.Loading)
        // Keyed on Unit, so the subscription info is requested once when this enters composition,
        // not on every recomposition.
        LaunchedEffect(Unit) {
            subsInfoViewModel.getSubscriptionInfo(fragment.getUserType(), circleDetails.circleId)
        }
        // Both locals are recomputed on every recomposition and stay empty unless the subscription
        // state is Success, so the share action and the leave sheet see empty strings while
        // loading or after an error.
        var nextBillingDate = ""
        var mobileDeepLink = ""
        when (val state = uiStateSubscriptionInfo.value) {
            is SubsInfoUIState.Success -> {
                // Update nextBillingDateState with the value from the subscription info
                nextBillingDate = state.data.nextBillingDate
                // Copies the date into caller-owned state so the are-you-sure and post-leave
                // sheets read it through nextBillingDateState rather than this local.
                nextBillingDateState.value = nextBillingDate
                mobileDeepLink = state.data.deeplink
            }
            is SubsInfoUIState.Error -> {
                // Show the error message
                LaunchedEffect(state) {
                    // Keyed on the error state, so the toast is shown once per new Error value
                    // rather than on every recomposition.
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                }
            }
            is SubsInfoUIState.Loading -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                MinnectLoading()
            }
        }
            is SubsInfoUIState.SuccessRenewal -> {
            }
        }

        // Listen to deleteCircleState and handle navigation
        LaunchedEffect(Unit) {
            // This collector handles the one-off effects of leaving; for a paid circle a Success
            // does nothing here and the post-leave sheet below takes over instead.
            circleInfoViewModel.deleteCircleState.collect { leaveState ->
                when (leaveState) {
                    is LeaveCircleUIState.Success -> if (!fragment.viewModel.isPaidCircle) {
                        Toast.makeText(context, youHaveLeavedCircleSuccessMsg, Toast.LENGTH_SHORT).show()
                        // Pops up to, but not including, the circles home page, so home ends up on
                        // top of the back stack.
                        navController.popBackStack<CirclesNavScreens.CirclesHomePage>(inclusive = false)
                    }
                    is LeaveCircleUIState.Error -> {
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                    }
                    else -> Unit
                }
            }
        }
        if (showAreYouSureModal.value) {
            // Closing this sheet either way, by dismissing it or by confirming, also pops the
            // current destination.
            ModalBottomSheet(
                onDismissRequest = {
                    navController.popBackStack()
                    showAreYouSureModal.value = false
                },
                sheetState = rememberModalBottomSheetState(),
                content = {
                    LeaveCircleSheet(
                        isConfirmed = true,
                        confirmCancellation = {
                            navController.popBackStack()
                            showAreYouSureModal.value = false
                        },
                        circleName = circleDetails.circleTitle,
                        circleImg = circleDetails.imgUrl,
                        endDate = Utils.formatIsoStringWithOrdinalSuffix(nextBillingDateState.value)
                    )
                }
            )
        }
        if (showCancelBottomSheet.value) {
            // With skipPartiallyExpanded the sheet opens straight to its full height, capped at
            // 580dp by the modifier below.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

            ModalBottomSheet(
                contentColor = Color.Black,
                modifier = Modifier.heightIn(max = 580.dp),
                onDismissRequest = { showCancelBottomSheet.value = false },
                sheetState = sheetState
            ) {
                // The end date uses the local nextBillingDate, so it reflects only a Success
                // emitted during this composition.
                LeaveCircleSheet(
                    endDate = Utils.formatIsoStringWithOrdinalSuffix(nextBillingDate),
                    circleName = circleDetails.circleTitle,
                    circleImg = circleDetails.imgUrl,
                    isFreeCircle = !fragment.viewModel.isPaidCircle,
                    confirmCancellation = {
                        showCancelBottomSheet.value = false
                        circleInfoViewModel.deleteCircle(circleDetails.circleId, fragment.getUserType())
                    },
                    onDismissRequest = {
                        showCancelBottomSheet.value = false
                    }
                )
            }
        }
        // The UI side of the leave result: Loading shows a full-size spinner, and Success picks
        // which sheet state to set.
        when (deleteCircleState) {
            is LeaveCircleUIState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    MinnectLoading()
                }
            }
            is LeaveCircleUIState.Success -> {
                // Keyed on the state value, so the flag is set once per Success value rather than
                // on each recomposition.
                LaunchedEffect(deleteCircleState) {
                    if (!fragment.viewModel.isPaidCircle) {
                        // Keeps the post-leave sheet closed for a free circle, since that screen is
                        // being popped anyway by the collector above.
                        showPostBetModal.value = false
                    } else {
                        // Paid circles show the post-leave modal instead of navigating
                        showPostBetModal.value = true
                    }
                }
            }
            is LeaveCircleUIState.Error -> {
                // Show the error message
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
            }

        }
        // Confirming this sheet pops the page and clears the flag; a plain dismiss only clears the
        // flag.
        if (showPostBetModal.value) {
            ModalBottomSheet(
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
                onDismissRequest = { showPostBetModal.value = false },
                content = {
                    LeaveCircleSheet(
                        isConfirmed = true,
                        confirmCancellation = {
                            navController.popBackStack()
                            showPostBetModal.value = false
                        },
                        circleName = circleDetails.circleTitle,
                        circleImg = circleDetails.imgUrl,
                        endDate = Utils.formatIsoStringWithOrdinalSuffix(nextBillingDateState.value)
                    )
                }
            )
        }
        // hasPendingCancellation is true for any non-empty subscriptionEndDate; for example ""
        // gives false, and any date string gives true.
        CirclesInfoScreen(
            memberCount = circleDetails.memberCount,
            circleImage = circleDetails.imgUrl,
            circlesTitle = circleDetails.circleTitle,
            description = circleDetails.description,
            isOwner = circleDetails.isOwner,
            isPowerUser = circleDetails.isPowerUser,
            userType = fragment.getUserType(),
            hasPendingCancellation = circleDetails.subscriptionEndDate.isNotEmpty(),
            isPaidCircle = fragment.viewModel.isPaidCircle,
            popBackStack = {
                navController.popBackStack()
            },
            openEditCircle = {
                navController.navigate(CirclesNavScreens.CreateYourOwnCirclePage(isEditable = true, createYourOwnCircleArgs = circleDetailsArguments))
            },
            // The circle's share link comes with its subscription info (mobileDeepLink).
            shareButtonTapped = {
                fragment.openShareSheet(mobileDeepLink)
            },
            navigateToMemberScreen = createNavigateToMemberPageAction(navController, circleDetails),
            showLeaveBottomSheet = {
                showCancelBottomSheet.value = true
            },
            navigateToManageSubscription = createNavigateToManageSubscriptionAction(navController, circleDetailsArguments),
            navigateToSupportScreen = createNavigateToSupportAction(navController),
        )
    }

}
