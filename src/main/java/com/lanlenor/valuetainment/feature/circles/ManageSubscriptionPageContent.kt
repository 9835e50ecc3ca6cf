/*
 * Shows the manage-subscription screen for one circle. It reads the circle from the navigation
 * route and asks one view model for the circle's plans and the user's subscription info. That view
 * model's two flows decide what is drawn: a loading spinner, the manage page, or a toast. A second
 * view model's share state, collected while the fragment is started, opens a share bottom sheet. A
 * leave sheet opens from the page's cancel action. Remembered boolean flags connect the page
 * callbacks, the share collector and the two sheets.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens
import com.lanlenor.valuetainment.data.circles.model.CircleSubscriptionData
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading
import com.lanlenor.valuetainment.feature.circles.circleinfo.CircleInfoViewModel
import com.lanlenor.valuetainment.feature.circles.subscription.manage.CircleManageSubsViewModel
import com.lanlenor.valuetainment.feature.circles.subscription.manage.CirclesManageSubscriptionPage
import com.lanlenor.valuetainment.feature.circles.subscription.manage.SubsInfoUIState
import com.lanlenor.valuetainment.feature.circles.subscription.manage.SubscriptionPlansUIStates
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import kotlin.text.dropLast

/**
 * Holds the host fragment and the objects the screen needs, and draws the screen when invoked from
 * a navigation destination. nextBillingDateState is passed only to the share sheet. It is separate
 * from the local nextBillingDate used by the leave sheet.
 */
internal class ManageSubscriptionPageContent(
    private val fragment: CirclesHomeFragment,
    private val errorMessage: String,
    private val context: Context,
    private val navController: NavHostController,
    private val nextBillingDateState: MutableState<String>,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntries: NavBackStackEntry,
    ) {
        val manageSubsViewModel = koinViewModel<CircleManageSubsViewModel>()
        // Loading is the initial value, so the spinner branch draws on the first frame before the
        // flow emits.
        val uiState =
            manageSubsViewModel.uiState.collectAsState(SubsInfoUIState.Loading)
        // The entry must belong to the CirclesManageSubscriptionPage route. The fragment then
        // decodes the encoded argument string into the circle id and title used below.
        val args = backStackEntries.toRoute<CirclesNavScreens.CirclesManageSubscriptionPage>()
        val circleDetailsArgs =
            fragment.decodeCircleDetailsArguments(args.circleManageSubscriptionPageArgs)
        // Keyed on Unit, so each load starts once when the screen enters composition, not on every
        // recomposition. The two effects run as separate coroutines.
        LaunchedEffect(Unit) {
            manageSubsViewModel.getSubscriptionPans(circleDetailsArgs.circleId)
        }
        LaunchedEffect(Unit) {
            manageSubsViewModel.getSubscriptionInfo(fragment.getUserType(), circleDetailsArgs.circleId)
        }
        // A state holder is kept rather than a plain list. NavigateToPlanAction receives the
        // holder, so it sees plans that arrive after the page is first drawn.
        val subscriptionPlans =
            remember {
                mutableStateOf<List<CircleSubscriptionData>>(
                    emptyList(),
                )
            }
        val state = manageSubsViewModel.subscriptionPlans.collectAsStateWithLifecycle()
        // A Success value is copied into the holder during composition. Loading and Error leave
        // any earlier list as it was, and the list starts empty until the first Success.
        when (val plansState = (state.value)) {
            is SubscriptionPlansUIStates.Loading ->{ }
            is SubscriptionPlansUIStates.Success -> {
                subscriptionPlans.value = plansState.data
            }
            is SubscriptionPlansUIStates.Error -> {
                val context = LocalContext.current
                // Keyed on the error instance, so the toast shows once for each new error rather
                // than on every recomposition.
                LaunchedEffect(plansState) {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                }
            }
        }
        val showSheet = remember { mutableStateOf(false) }
        // Read by the unsubscribe sheet content, set once the subscription info is loaded
        var nextBillingDate = ""
        val showSharedDialog = remember { mutableStateOf(false) }
        val showMenu = remember { mutableStateOf(false) }
        val shareViewModel = koinViewModel<CircleInfoViewModel>()
        LaunchedEffect(Unit) {
            // Collection runs only while the fragment is at least STARTED. It restarts when the
            // fragment returns to STARTED, and the effect's scope ends it when this screen leaves
            // composition.
            fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                shareViewModel.circleShareState.collect { state ->
                    when (state) {
                        is CircleShareState.Success -> {
                            // A null link and an empty link both lead to the error toast.
                            if (state.link?.isEmpty() ?: true)
                                Toast.makeText(
                                    context,
                                    errorMessage,
                                    Toast.LENGTH_SHORT,
                                ).show()
                            else {
                                showSharedDialog.value = true
                                // showMenu also feeds isCancelled below, so after a successful
                                // share the page is drawn as cancelled.
                                showMenu.value = true
                            }
                        }
                        else -> { }
                    }
                }
            }
        }
        if (showSharedDialog.value) {
            // Dismissing the share sheet both hides it and leaves this screen. With
            // skipPartiallyExpanded set to false, the sheet can rest half open.
            ModalBottomSheet(
                onDismissRequest = {
                    showSharedDialog.value = false
                    navController.popBackStack()
                },
                sheetState =
                    rememberModalBottomSheetState(
                        skipPartiallyExpanded = false,
                    ),
            ) {
                CirclesHomeShareSheetContent(
                    nextBillingDate = nextBillingDateState,
                    navController = navController,
                    showSharedDialog = showSharedDialog,
                )
            }
        }
        if (showSheet.value) {
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // The leave sheet is capped at 580 dp and opens fully expanded. Dismissing it only
            // clears the flag and does not navigate.
            ModalBottomSheet(
                modifier = Modifier.heightIn(max = 580.dp),
                onDismissRequest = { showSheet.value = false },
                sheetState = sheetState,
                contentColor = Color.Black,
            ) {
                LeaveCircleSheetContent(
                    fragment,
                    circleDetailsArgs,
                    nextBillingDate,
                    shareViewModel,
                    showSheet,
                ).run { invoke() }
            }
        }
        // Only the Success branch draws the manage page. SuccessRenewal and Error draw nothing
        // here apart from a toast.
        when (val state = (uiState.value)) {
            is SubsInfoUIState.Loading -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    MinnectLoading()
                }
            }

            is SubsInfoUIState.Success -> {
                val price = state.data.price
                val subscriptionPlanId = state.data.subscriptionPlanId
                nextBillingDate = state.data.nextBillingDate
                val planInterval = state.data.interval
                // The flag is true if the server reports a cancellation or a share has succeeded.
                // For example, isCancelled false with showMenu true still shows the cancelled
                // state.
                val isCancelled = state.data.isCancelled || showMenu.value
                val canceledDate = state.data.canceledDate
                val pastDueDate = state.data.pastDueDate
                // The interval string builds two labels. For an interval of "monthly", the current
                // plan is "Monthly Plan" and the price unit is "Monthly" minus its last two
                // characters, giving "Month". An empty interval gives " Plan" and an empty unit.
                CirclesManageSubscriptionPage(
                    circleName = circleDetailsArgs.circleTitle,
                    popBackStack = { navController.popBackStack() },
                    currentPlan =
                        planInterval.replaceFirstChar { char ->
                            char.uppercase()
                        } + " Plan",
                    nextBillingDate =
                        Utils.formatIsoStringWithOrdinalSuffix(
                            nextBillingDate,
                        ),
                    price = price.toString(),
                    priceUnit = planInterval.replaceFirstChar { char -> char.uppercase() }.dropLast(
                        2,
                    ),
                    subscriptionCancelled = isCancelled,
                    subscriptionCancelledDate = canceledDate,
                    pastDueDate = pastDueDate,
                    cancelSubscriptionClicked = {
                        showSheet.value = true
                    },
                    onTermsClick = OpenLeaveTermsAction(context),
                    onPrivacyClick = OpenLeavePrivacyAction(context),
                    // Renewing goes back to the plan the subscription had.
                    onRenewClick = NavigateToPlanAction(
                        fragment,
                        args.circleManageSubscriptionPageArgs,
                        subscriptionPlanId,
                        navController,
                        subscriptionPlans,
                    ),
                )
            }

            is SubsInfoUIState.SuccessRenewal -> {
                // Handle succes when changing subscription renewal
                LaunchedEffect(state) {
                    // Keyed on the state instance, so each renewal result shows its own message
                    // once.
                    Toast.makeText(context, state.message, Toast.LENGTH_SHORT).show()
                }
            }

            is SubsInfoUIState.Error -> {
                // The fixed errorMessage is shown, not any detail carried by the error state.
                LaunchedEffect(state) {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
