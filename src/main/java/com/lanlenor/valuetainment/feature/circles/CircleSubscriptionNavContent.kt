/*
 * Shows the circle subscription destination. It decodes the circle details from the route and
 * loads subscription info. It shows a spinner or an error toast for the load state and lists the
 * plans through CircleSubscription. A PaymentStateCollector watches payment results from the
 * fragment's view model and sets the shared showPaySubsConfirmationSheet flag, which opens a
 * bottom sheet holding PaySubsSheetContent; dismissing the sheet clears the flag. Choosing a plan
 * encodes a copy of the circle data as JSON and navigates to the details page.
 */
package com.lanlenor.valuetainment.feature.circles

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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading
import com.lanlenor.valuetainment.feature.circles.circleinfo.CircleInfoViewModel
import com.lanlenor.valuetainment.feature.circles.subscription.CircleSubscription
import com.lanlenor.valuetainment.feature.circles.subscription.manage.CircleManageSubsViewModel
import com.lanlenor.valuetainment.feature.circles.subscription.manage.SubsInfoUIState

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.Json
import kotlinx.serialization.encodeToString
import org.koin.compose.viewmodel.koinViewModel

/**
 * Keeps the fragment, nav controller and context the destination needs; invoke runs as an
 * AnimatedContentScope extension with the back stack entry of the matching route.
 */
internal class CircleSubscriptionNavContent(
    private val fragment: CirclesHomeFragment,
    private val navController: NavHostController,
    private val context: Context,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // The typed CircleSubscriptionPage route carries the circle details as one string, which
        // the fragment decodes below.
        val circleArguments =
            backStackEntry.toRoute<CirclesNavScreens.CircleSubscriptionPage>().circleArguments

        val viewModel = koinViewModel<CircleInfoViewModel>()
        val manageSubsViewModel = koinViewModel<CircleManageSubsViewModel>()
        // Because the initial value is Loading, the first frame shows the spinner before the view
        // model emits anything.
        val uiState = manageSubsViewModel.uiState.collectAsState(initial = SubsInfoUIState.Loading).value

        val circleData = fragment.decodeCircleDetailsArguments(circleArguments)

        // Keyed on Unit, so the info is requested once when the destination enters composition and
        // not on each recomposition.
        LaunchedEffect(Unit) {
            manageSubsViewModel.getSubscriptionInfo(fragment.getUserType(), circleData.circleId)
        }

        // Next billing date shown in the sheet; filled in once the subscription info has loaded.
        var renewText = ""

        // Only Loading and Error emit UI here. The plan list below is composed in every state, so
        // the spinner is drawn along with it rather than instead of it.
        when (uiState) {
            is SubsInfoUIState.Loading -> {
                Box(
                    modifier =
                        Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    MinnectLoading()
                }
            }

            is SubsInfoUIState.Success -> renewText = uiState.data.nextBillingDate

            is SubsInfoUIState.SuccessRenewal -> Unit

            is SubsInfoUIState.Error -> {
                // Resolved through LocalContext and stringResource because this runs inside
                // composition, unlike the collector, which receives a context and a finished
                // string. The toast itself is shown from an effect, once per error state.
                val toastContext = LocalContext.current
                val errorMessage = stringResource(R.string.error_message)
                LaunchedEffect(uiState) {
                    Toast.makeText(
                        toastContext,
                        errorMessage,
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }

            else -> Unit
        }

        // Remembered so it survives recomposition; the payment collector sets it to true, and the
        // sheet's dismiss handler sets it back to false.
        val showPaySubsConfirmationSheet = remember { mutableStateOf(false) }

        // Keyed on Unit like the load above, so payment results are collected once for as long as
        // this destination stays composed; a successful payment opens the confirmation sheet.
        val paymentErrorMessage = stringResource(R.string.error_message)
        LaunchedEffect(Unit) {
            // The collector takes a Ref.ObjectRef holder, so the MutableState is wrapped; writes
            // through element reach the same state this composable reads.
            fragment.viewModel.paymentUIState.collect(
                PaymentStateCollector(
                    fragment,
                    Ref.ObjectRef<MutableState<Boolean>>().apply { element = showPaySubsConfirmationSheet },
                    context,
                    paymentErrorMessage,
                )
            )
        }

        // The sheet and its state exist only while the flag is true, so each opening starts fully
        // expanded with a fresh state.
        if (showPaySubsConfirmationSheet.value) {
            val state =
                rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // A dismiss request clears the flag, which removes the sheet on the next
            // recomposition. Its height is capped at 580 dp.
            ModalBottomSheet(
                onDismissRequest = {
                    showPaySubsConfirmationSheet.value = false
                },
                modifier =
                    Modifier.heightIn(
                        max = 580.dp,
                    ),
                sheetState = state,
                contentColor = Color.Black,
                content = {
                    PaySubsSheetContent(circleData, showPaySubsConfirmationSheet).invoke(this)
                },
            )
        }

        val previousSubscriptionPrice = circleData.previousSubscriptionPrice

        // onPlanSelected derives isYearly from the chosen plan's interval. For example, "year" or
        // "yearly" gives true, while "month", a null interval or an id missing from the list gives
        // false. Back pops this destination.
        CircleSubscription(
            list = circleData.circleSubscriptionDataList,
            onBackClick = { navController.popBackStack() },
            circleTitle = circleData.circleTitle,
            // The chosen plan goes to the subscription details page, which pays for it.
            onPlanSelected = { subscriptionPlanId, _, _, stripeProductPriceId, amount ->
                val plan = circleData.circleSubscriptionDataList?.firstOrNull { it.id == subscriptionPlanId }
                val planArgs = Json.encodeToString(
                    circleData.copy(
                        subscriptionPlanId = subscriptionPlanId,
                        stripeProductPrice = stripeProductPriceId,
                        price = amount,
                        isYearly = plan?.interval?.startsWith("year") == true,
                    )
                )
                navController.navigate(CirclesNavScreens.CircleSubscriptionDetailsPage(planArgs))
            },
            onTermsClick = OpenLeaveTermsAction(context),
            onPrivacyClick = OpenLeavePrivacyAction(context),
            isWaitlisted = circleData.isWaitList,
            previousSubscriptionPrice = previousSubscriptionPrice,
        )
    }
}
