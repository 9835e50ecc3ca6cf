/*
 * Shows a circle's subscription choices as a scrolling page with an optional waitlist banner, a
 * monthly and a yearly plan card, and a terms and privacy notice. CircleSubscription takes the
 * plan list, finds each interval's price, and passes each card its labels and ids plus one shared
 * downgrade rule based on the previous subscription price. Each card either shows the downgrade
 * error or passes the plan selection up through onPlanSelected. Clicks on the notice are routed to
 * the terms or privacy callback by checking which tagged span the tapped character falls in.
 */
package com.lanlenor.valuetainment.feature.circles.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.circles.model.CircleSubscriptionData
import com.lanlenor.valuetainment.feature.circles.CirclesGeneralButton
import com.lanlenor.valuetainment.feature.circles.CirclesScaffold
import com.lanlenor.valuetainment.theme.gray300
import com.lanlenor.valuetainment.theme.skeletonDarker

/**
 * Top-level font families shared by the card title, price and detail texts, so each font resource
 * is wrapped once rather than in every composable.
 */
internal val ManropeBold = FontFamily(
    Font(R.font.manrope_bold)
)
internal val ManropeRegular = FontFamily(
    Font(R.font.manrope_regular)
)

/**
 * Builds the plan page; list may be null, and any interval with no matching entry simply gets no
 * card. The onPlanSelected and showDowngradeSubscriptionError callbacks are passed unchanged to
 * both cards, so the caller decides what selecting a plan or a rejected downgrade does.
 */
@Composable
fun CircleSubscription(
    list: List<CircleSubscriptionData>?,
    onBackClick: () -> Unit,
    circleTitle: String,
    onPlanSelected: (
        subscriptionPlanId: String,
        downloadEnabled: Boolean,
        title: String,
        stripeProductPriceId: String,
        amount: String
    ) -> Unit = { _, _, _, _, _ -> },
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    isWaitlisted: Boolean = false,
    showDowngradeSubscriptionError: () -> Unit = {},
    previousSubscriptionPrice:String = ""
) {
    // Separate monthly and yearly details
    val detailMonthly = listOf(
        stringResource(R.string.billed_monthly),
        stringResource(R.string.cancel_anytime),
        stringResource(R.string.renews_automatically)
    )
    val monthlyPlan = stringResource(R.string.monthly_plan)
    val yearlyPlan = stringResource(R.string.annual_plan)
    val buttonMonthlyTitle = stringResource(R.string.select_monthly)
    val buttonYearlyTitle = stringResource(R.string.select_annual)
    val month = stringResource(R.string.month)
    val year = stringResource(R.string.year)

    val detailYearly = listOf(
        stringResource(R.string.billed_annually),
        stringResource(R.string.renews_automatically)
    )

    // Each price comes from the first entry whose interval is exactly "monthly" or "yearly"; a
    // null list or no match gives null, and the matching card below is skipped.
    val monthlyPrice =
        list?.find { it.interval == "monthly" }?.price
    val yearlyPrice = list?.find { it.interval == "yearly" }?.price

    // The divider and list are the scaffold content, and the back button and title come from the
    // same circleTitle the cards use.
    CirclesScaffold(
        content = {
            HorizontalDivider(color = gray300)
            LazyColumn(
                modifier = Modifier
                    .padding(16.dp)
                    .background(Color.White),
                content = fun LazyListScope.() {
                    // The item is always added to the list but is empty unless isWaitlisted is
                    // true, so the banner and its 16dp gap appear together or not at all.
                    item {
                        if (isWaitlisted) {
                            Text(
                                text = stringResource(R.string.waitlist_banner),
                                style = TextStyle(
                                    color = Color.Black,
                                    fontSize = 22.sp,
                                    fontWeight = FontWeight.Bold,
                                    letterSpacing = 0.sp,
                                    textAlign = TextAlign.Center,
                                    fontFamily = ManropeBold

                                ),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 4.dp)
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                    // Rendered only when a monthly price was found; the card's selection callback
                    // forwards all five values to onPlanSelected in the same order.
                    item {
                        monthlyPrice?.let { price ->
                            SubscriptionPlanCard(
                                title = circleTitle,
                                headerTitle = monthlyPlan,
                                buttonTitle = buttonMonthlyTitle,
                                price = price,
                                subscriptionPlanId = "",
                                previousSubscriptionPrice = previousSubscriptionPrice,
                                stripeProductPriceId = list?.get(0)?.stripeProductPriceId.orEmpty(),
                                priceUnit = month,
                                details = detailMonthly,
                                showDowngradeSubscriptionError = showDowngradeSubscriptionError,
                                navToSubscriptionDetails = { subscriptionPlanId,
                                                             downloadEnabled,
                                                             title,
                                                             stripeProductPriceId,
                                                             amount ->
                                    onPlanSelected(
                                        subscriptionPlanId,
                                        downloadEnabled,
                                        title,
                                        stripeProductPriceId,
                                        amount
                                    )
                                }
                            )
                        }
                    }
                    item {
                        // The yearly card bolds its first detail line with highlightIndex 0 and
                        // sets isYearly, which the card reports as the downloadEnabled value when
                        // the plan is chosen.
                        yearlyPrice?.let { price ->
                            SubscriptionPlanCard(
                                title = circleTitle,
                                headerTitle = yearlyPlan,
                                buttonTitle = buttonYearlyTitle,
                                previousSubscriptionPrice = previousSubscriptionPrice,
                                price = price,
                                subscriptionPlanId = list?.get(1)?.id.orEmpty(),
                                stripeProductPriceId = list?.get(1)?.stripeProductPriceId.orEmpty(),
                                priceUnit = year,
                                showDowngradeSubscriptionError = showDowngradeSubscriptionError,
                                details = detailYearly,
                                highlightIndex = 0,
                                isYearly = true,
                                navToSubscriptionDetails = { subscriptionPlanId,
                                                             downloadEnabled,
                                                             title,
                                                             stripeProductPriceId,
                                                             amount ->
                                    onPlanSelected(
                                        subscriptionPlanId,
                                        downloadEnabled,
                                        title,
                                        stripeProductPriceId,
                                        amount
                                    )
                                }
                            )
                        }
                    }
                    // The agreement text is the last item and is shown whether or not any plan
                    // card is present.
                    item {
                        SubscriptionAgreementText(
                            onTermsClick = onTermsClick,
                            onPrivacyClick = onPrivacyClick
                        )
                    }
                }
            )
        },
        onBackClick = onBackClick,
        showBackButton = true,
        title = circleTitle,
    )
}

/**
 * One plan card: a header label, a price line, a bulleted detail list and a select button. price
 * is a whole Int, and the same value is shown on screen, used in the downgrade check and passed on
 * as the amount string.
 */
@Composable
fun SubscriptionPlanCard(
    subscriptionPlanId: String,
    previousSubscriptionPrice: String,
    headerTitle: String,
    stripeProductPriceId: String,
    title: String,
    buttonTitle: String,
    price: Int,
    priceUnit: String,
    details: List<String>,
    highlightIndex: Int? = null,
    isYearly: Boolean = false,
    showDowngradeSubscriptionError: () -> Unit = {},
    navToSubscriptionDetails: (
        subscriptionPlanId: String,
        downloadEnabled: Boolean,
        title: String,
        stripeProductPriceId: String,
        amount: String
    ) -> Unit = { _, _, _, _, _ -> }
) {
    // The border and the card shape use the same 20dp radius, so the outline follows the card's
    // rounded corners.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, skeletonDarker, RoundedCornerShape(20.dp)),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
            contentColor = Color.Black,
        )
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Text(
                text = headerTitle,
                color = Color(0xFF8A8A8A),
                fontSize = 14.sp,
                fontFamily = ManropeBold,
                lineHeight = 24.sp,
            )
            // The price line joins two styled spans with a plain space: a large bold amount, then
            // a small gray unit label.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = Color.Black,
                            fontSize = 20.sp,
                            fontFamily = ManropeBold
                        )
                    ) {
                        // The first dollar sign is literal and $price is a template, so a price of
                        // 100 renders as $100.
                        append("$$price")
                    }
                    append(" ")
                    withStyle(
                        style = SpanStyle(
                            color = Color.Gray,
                            fontSize = 12.sp,
                            fontFamily = ManropeRegular
                        )
                    ) {
                        append(priceUnit)
                    }
                },
                modifier = Modifier.padding(8.dp),
            )

            // The list of detail lines and the optional highlight position are passed through
            // unchanged to PlanDetails.
            PlanDetails(details = details, highlightIndex = highlightIndex)

            Spacer(Modifier.height(8.dp))

            // A plan cheaper than the current subscription is a downgrade and is rejected
            val navigateToSubscription = {
                val previousPrice = previousSubscriptionPrice.toDoubleOrNull()
                if (previousPrice != null && previousPrice > price) {
                    // For example, with a previous price of "500", the 100 monthly card gets here
                    // because 500 > 100, while the 500 yearly card goes on because equal is not
                    // greater. An empty or non-numeric previous price parses to null, so every
                    // plan goes on.
                    showDowngradeSubscriptionError()
                } else {
                    // The arguments follow the callback's order: isYearly fills the
                    // downloadEnabled slot, and the Int price is sent as its decimal string, so
                    // 500 becomes "500".
                    navToSubscriptionDetails(
                        subscriptionPlanId,
                        isYearly,
                        title,
                        stripeProductPriceId,
                        price.toString()
                    )
                }
            }

            // The button runs the downgrade check only when it is clicked, so composing the card
            // never calls either callback.
            CirclesGeneralButton(
                onClick = navigateToSubscription,
                text = buttonTitle,
                color = Color(0xFF5728D0))
        }
    }
}

/**
 * Draws one row per detail string, a bullet then the text, in the list's order; an empty list
 * shows only the column's top padding.
 */
@Composable
fun PlanDetails(details: List<String>, highlightIndex: Int? = null) {
    Column(modifier = Modifier.padding(top = 8.dp)) {
        details.forEachIndexed { index, details ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "•",
                    modifier = Modifier.padding(end = 8.dp),
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontFamily = ManropeBold,
                    lineHeight = 24.sp,
                )
                // Only the row whose index equals highlightIndex is bold; a null highlightIndex,
                // or one outside the list's range, leaves every row normal weight.
                Text(
                    text = details,
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = if (highlightIndex != null && index == highlightIndex) FontWeight.Bold else FontWeight.Normal,
                    fontFamily = ManropeRegular,
                    lineHeight = 24.sp,
                )
            }
        }
    }
}

/**
 * Builds the notice as one annotated string, and a tap reaches onTermsClick or onPrivacyClick only
 * when it lands on the matching link span.
 */
@Composable
fun SubscriptionAgreementText(
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit
) {
    val annotatedString = buildAnnotatedString {
        append("By subscribing, you agree to our ")

        // The tag is what the click handler looks up; the annotation value is attached to the span
        // but nothing in the handler reads it.
        pushStringAnnotation(
            tag = "TERMS",
            annotation = "terms_of_service"
        )
        withStyle(
            style = SpanStyle(
                color = Color(0xFF1E88E5),
                fontWeight = FontWeight.Bold,
            )
        ) {
            append("Terms of Service")
        }
        // pop ends the TERMS annotation, so its range covers only "Terms of Service" and not the "
        // and " text that follows.
        pop()

        append(" and ")

        pushStringAnnotation(
            tag = "PRIVACY",
            annotation = "privacy_policy"
        )
        withStyle(
            style = SpanStyle(

                color = Color(0xFF1E88E5),
                fontWeight = FontWeight.Bold,
            )
        ) {
            append("Privacy Policy")
        }
        pop()

        append(". Subscription renews automatically unless canceled.")
    }

    val style = TextStyle(
        color = Color.Black,
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.manrope_regular)),
        lineHeight = 22.sp
    )

    // A tap gives a character offset, and each tag is queried over the range from that offset to
    // itself. The two checks run separately, so a tap on a link runs just that link's callback and
    // a tap on plain text runs neither, because the spans do not overlap.
    ClickableText(
        text = annotatedString,
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        style = style,
        onClick = { offset ->
            annotatedString.getStringAnnotations("TERMS", offset, offset)
                .firstOrNull()?.let {
                    onTermsClick()
                }

            annotatedString.getStringAnnotations("PRIVACY", offset, offset)
                .firstOrNull()?.let {
                    onPrivacyClick()
                }
        }
    )
}

/**
 * Preview data with a monthly entry at 100 and a yearly entry at 500, in that order, with empty
 * ids and price ids. It is not waitlisted and has no previous price, so neither card ever shows
 * the downgrade error.
 */
@Preview(showBackground = true)
@Composable
fun PreviewCircleSubscription() {
    CircleSubscription(
        list = listOf(
            CircleSubscriptionData(
                id = "",
                stripeProductPriceId = "",
                interval = "monthly",
                price = 100,
                currency = "usd"
            ),
            CircleSubscriptionData(
                id = "",
                stripeProductPriceId = "",
                interval = "yearly",
                price = 500,
                currency = "usd"
            )),
        onBackClick = {},
        circleTitle = "CXO Forum 2024",
        onTermsClick = {},
        onPrivacyClick = {}
    )
}
