/*
 * Draws the subscription management screen for one circle inside CirclesScaffold, with the
 * circle's name as the title and a back action. The page forwards every input unchanged to
 * SubscriptionScreen. SubscriptionScreen holds no state of its own: on each recomposition it works
 * out one of three states from its parameters, which are past due, cancelled and active. Past due
 * takes precedence over cancelled. User actions leave only through the callbacks: renew receives
 * the price, and there are separate callbacks for cancel, terms and privacy.
 */
package com.lanlenor.valuetainment.feature.circles.subscription.manage

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.feature.circles.CirclesScaffold
import com.lanlenor.valuetainment.feature.circles.subscription.SubscriptionAgreementText
import com.lanlenor.valuetainment.theme.circlesCancellationColor

/**
 * Internal visibility lets other files in the same module use the bold family and the body text
 * size, while the regular family stays private to this file.
 */
internal val ManropeBold = FontFamily(Font(R.font.manrope_bold))
private val ManropeRegular = FontFamily(Font(R.font.manrope_regular))
internal val bodyTextSize = 16.sp

/**
 * A caller that omits the last four parameters gets the active state, where the renew callback is
 * a no-op.
 */
@Composable
fun CirclesManageSubscriptionPage(
    circleName: String,
    popBackStack: () -> Unit,
    currentPlan: String,
    nextBillingDate: String,
    price: String,
    priceUnit: String,
    cancelSubscriptionClicked: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    subscriptionCancelled: Boolean = false,
    onRenewClick: (String) -> Unit = {},
    subscriptionCancelledDate: String = "",
    pastDueDate: String = ""
) {
    CirclesScaffold(
        content = {
            SubscriptionScreen(
                currentPlan,
                nextBillingDate,
                price,
                priceUnit,
                cancelSubscriptionClicked,
                onTermsClick,
                onPrivacyClick,
                subscriptionCancelled,
                onRenewClick,
                subscriptionCancelledDate,
                pastDueDate
            )
        },
        onBackClick = popBackStack,
        title = circleName,
    )
}

/**
 * Decides which branch of the card to show: the renew/resubscribe block when the subscription is
 * cancelled or due, otherwise a divider and a cancel button.
 */
@Composable
fun SubscriptionScreen(
    currentPlan: String,
    nextBillingDate: String,
    price: String,
    priceUnit: String,
    cancelSubscriptionClicked: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    subscriptionCancelled: Boolean = false,
    onRenewClick: (String) -> Unit,
    subscriptionCancelledDate: String = "",
    pastDueDate: String = ""
) {
    val title: String = stringResource(R.string.your_subscription)
    // An empty pastDueDate short-circuits to false, so Utils.isDateAfterNow is only called with a
    // non-empty string. A non-empty date counts as due only when that call returns false.
    val isSubscriptionDue = pastDueDate.isNotEmpty() && !Utils.isDateAfterNow(pastDueDate)
    // The order of the branches matters. If the subscription is both due and cancelled, the
    // past-due date formatted by formatPastDueReadable wins over the cancelled date. Both of those
    // branches share the same "ended on" resource. Only the active case shows nextBillingDate, and
    // it shows it exactly as passed.
    val billingText = when {
        isSubscriptionDue -> stringResource(
            R.string.your_subscription_ended_on, Utils.formatPastDueReadable(pastDueDate)
        )
        subscriptionCancelled -> stringResource(
            R.string.your_subscription_ended_on,
            Utils.formatIsoStringWithOrdinalSuffix(subscriptionCancelledDate)
        )
        else -> stringResource(R.string.next_billing_date, nextBillingDate)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        // Title
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 16.dp),
            fontFamily = FontFamily(Font(R.font.manrope_bold)),
            fontSize = 20.sp,
            lineHeight = 24.sp
        )

        // Plan Card
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
            border = BorderStroke(1.dp, Color(0xFF5728D0))
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(
                    text = currentPlan,
                    fontFamily = ManropeBold,
                    fontSize = 14.sp,
                    color = Color(0xFF8A8A8A),
                    lineHeight = 24.sp
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(vertical = 4.dp)
                ) {
                    // The first "$" is literal because it is followed by another "$", so a price
                    // of "9.99" renders as "$9.99 ". The trailing space separates it from the unit
                    // text.
                    Text(
                        text = "$$price ",
                        fontFamily = ManropeBold,
                        fontSize = 20.sp,
                        lineHeight = 24.sp
                    )
                    // The currency is fixed in the text, so a priceUnit of "Month" shows "USD /
                    // Month". The top padding pushes the smaller text down toward the baseline of
                    // the larger price.
                    Text(
                        text = "USD / $priceUnit",
                        modifier = Modifier.padding(top = 8.dp),
                        fontFamily = ManropeRegular,
                        fontSize = 12.sp,
                        lineHeight = 24.sp
                    )
                }
                // The cancellation notice depends only on the flag, so a subscription that is past
                // due but not cancelled does not show it.
                if (subscriptionCancelled) {
                    Text(
                        text = stringResource(R.string.you_ve_cancelled_your_subscription),
                        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                        fontFamily = FontFamily(Font(R.font.manrope_semi_bold)),
                        fontSize = bodyTextSize,
                        color = Color(0xFFE22F2F),
                        lineHeight = 18.sp
                    )
                }
                // The bottom gap shrinks to 16dp when the cancellation notice is shown. A due but
                // not cancelled subscription keeps 32dp.
                Text(
                    text = billingText,
                    modifier = Modifier.padding(top = 16.dp, bottom = if (subscriptionCancelled) 16.dp else 32.dp),
                    fontFamily = FontFamily(Font(R.font.manrope_semi_bold)),
                    fontSize = bodyTextSize,
                    lineHeight = 24.sp
                )
                // The active layout appears only when the subscription is neither cancelled nor
                // due.
                if (subscriptionCancelled || isSubscriptionDue) {
                    // When both flags are true, the due wording takes precedence, matching the
                    // billing text above.
                    Text(
                        text = if (isSubscriptionDue) stringResource(R.string.resubscribe_get_full_access)
                               else stringResource(R.string.you_still_have_access_to_the_circle),
                        modifier = Modifier.padding(bottom = 32.dp),
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                        fontSize = bodyTextSize,
                        lineHeight = 24.sp
                    )
                    // The callback receives the raw price string, not the unit. The 16dp bottom
                    // padding is applied after the height, so it counts inside the 56dp.
                    Button(
                        onClick = { onRenewClick(price) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                            .padding(bottom = 16.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = circlesCancellationColor),
                    ) {
                        Text(
                            text = if (isSubscriptionDue) stringResource(R.string.resubscribe)
                                   else stringResource(R.string.renew),
                            fontFamily = FontFamily(Font(R.font.manrope_bold)),
                            fontSize = bodyTextSize,
                            color = Color.White,
                            lineHeight = 18.sp
                        )
                    }
                } else {
                    // In the active state, the divider separates the billing text from the cancel
                    // action, which calls cancelSubscriptionClicked with no arguments.
                    HorizontalDivider(modifier = Modifier, thickness = 1.dp, color = Color(0xFFEBEBEB))
                    TextButton(
                        onClick = { cancelSubscriptionClicked() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.cancel_my_plan),
                            fontFamily = ManropeBold,
                            fontSize = bodyTextSize,
                            color = circlesCancellationColor
                        )
                    }
                }
            }
        }

        // The agreement links sit below the card in every state. Their lambdas only forward to the
        // page's terms and privacy callbacks.
        Spacer(modifier = Modifier.height(16.dp))
        SubscriptionAgreementText(
            onTermsClick = { onTermsClick() },
            onPrivacyClick = { onPrivacyClick() }
        )
    }
}

/**
 * Preview of the page in its active state on a phone-sized frame with system UI.
 */
@Preview(
    showSystemUi = true,
    showBackground = true,
    device = Devices.PIXEL_7_PRO
)
@Composable
fun CirclesManageSubscriptionPagePreview() {
    // The positional arguments map in order to circleName, popBackStack, currentPlan,
    // nextBillingDate, price, priceUnit, and the cancel, terms and privacy callbacks. Because the
    // optional arguments are left at their defaults, the preview never shows the renew button.
    CirclesManageSubscriptionPage(
        "Circle Name",
        {},
        "Monthly Plan",
        "February 22, 2025",
        "9.99",
        "Month",
        {},
        {},
        {}
    )
}
