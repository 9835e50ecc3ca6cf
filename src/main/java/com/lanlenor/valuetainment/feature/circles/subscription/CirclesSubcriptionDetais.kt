package com.lanlenor.valuetainment.feature.circles.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.pay.button.ButtonType
import com.google.pay.button.PayButton
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading
import com.lanlenor.valuetainment.feature.circles.CirclesScaffold
import com.lanlenor.valuetainment.theme.gray200
import com.lanlenor.valuetainment.theme.gray300
import com.lanlenor.valuetainment.theme.components.previewComponent

@Composable
private fun CircleSubscriptionDetailsPreview() {
    // gPayReady is true here so the preview shows the button enabled.
    previewComponent {
        CircleSubscriptionDetails(
            gPayReady = true,
            onSubscribe = {}
        )
    }
}

/**
 * Checkout recap for a circle subscription with the Google Pay button in the bottom bar.
 * isWaitlist switches the access and billing wording to the delayed-start strings, and loading
 * lays a spinner over the content.
 */
@Composable
fun CircleSubscriptionDetails(
    gPayReady: Boolean = false,
    popBackNavigation: () -> Unit = {},
    title: String = "CXO Forum 2024",
    isYearly: Boolean = false,
    totalCharged: String = "9.99",
    onSubscribe: () -> Unit = {},
    loading: Boolean = false,
    isWaitlist: Boolean = false
) {
    val circleAccess = if (isWaitlist)
        stringResource(id = R.string.guaranteed_access_to_when_it_becomes_available, title)
    else
        "Instant access to $title"
    val annualLabel = stringResource(id = R.string.yearly_subscription)
    val monthLabel = stringResource(id = R.string.monthly_subscription)
    // The adjective goes into the waitlist start-date string; billingPeriod is the noun used in
    // the renewal sentence and both price lines.
    val subscriptionPeriod = if (isYearly) "yearly" else "monthly"
    val billingPeriod = if (isYearly) "year" else "month"
    val billingText =
        if (isWaitlist)
            stringResource(id = R.string.your_subscription_will_starte, subscriptionPeriod)
        else
            "Automatically renews every $billingPeriod. Cancel anytime."
    // Remembered with no key, so the plan label stays as chosen on first composition; the
    // price-details row below reads isYearly on every recomposition.
    val subscriptionTypeTitle by remember {
        mutableStateOf(
            if (isYearly)
                annualLabel
            else
                monthLabel
        )
    }
    CirclesScaffold(
        title = title,
        backAction = true,
        popBackNavigation = popBackNavigation,
        bottomBar = {
            HorizontalDivider()
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .height(96.dp)
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                runCatching {
                    PayButton(
                        allowedPaymentMethods = "[\n  {\n" +
                                "    \"type\": \"CARD\"," +
                                "\n    \"parameters\": {" +
                                "\n      " +
                                "\"allowedAuthMethods\": [\"PAN_ONLY\", \"CRYPTOGRAM_3DS\"]," +
                                "\n " +
                                "     " +
                                "\"allowedCardNetworks\": [\"AMEX\"," +
                                " \"DISCOVER\", \"JCB\", \"MASTERCARD\", \"VISA\"]" +
                                "\n" +
                                "    }," +
                                "\n " +
                                "   \"tokenizationSpecification\": {\n   " +
                                "   \"type\": \"PAYMENT_GATEWAY\"," +
                                "\n      \"parameters\": {\n        " +
                                "\"gateway\": \"example\"," +
                                "\n        \"gatewayMerchantId\": \"" +
                                "exampleGatewayMerchantId\"\n" +
                                "      }\n    }\n  }\n]",
                        onClick = onSubscribe,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .padding(horizontal = 16.dp),
                        type = ButtonType.Pay,
                        radius = 12.dp,
                        enabled = gPayReady
                    )
                }
            }
        },
        content = {
            HorizontalDivider(
                color = gray300

            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = stringResource(id = R.string.you_re_almost_there),
                    modifier = Modifier.padding(top = 14.dp),
                    fontSize = 26.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold))
                )
                Text(
                    text = stringResource(id = R.string.here_s_a_recap_of_your_subscription),
                    modifier = Modifier.padding(top = 6.dp),
                    fontFamily = FontFamily(Font(R.font.manrope_regular))
                )
                val itemTitles = listOf(
                    stringResource(id = R.string.plan),
                    stringResource(id = R.string.price),
                    stringResource(id = R.string.access),
                    stringResource(id = R.string.billing)
                )
                // Read by position against itemTitles, so both lists must keep the same length and
                // order; a shorter list here throws IndexOutOfBoundsException in the loop below.
                val itemDescriptions = listOf(
                    subscriptionTypeTitle,
                    "USD $$totalCharged / $billingPeriod",
                    circleAccess,
                    billingText
                )
                val text = buildAnnotatedString {
                    // The bold title and the regular description share one 16sp Text, so a long
                    // description wraps under its title rather than into a separate column.
                    itemTitles.forEachIndexed { index, title ->
                        withStyle(
                            SpanStyle(
                                fontFamily = FontFamily(Font(R.font.manrope_bold)),
                                fontSize = 16.sp
                            )
                        ) {
                            // Each entry starts with its own newline, so the block opens with an
                            // empty line and every item sits on its own bulleted line.
                            append("\n \u2022$title: ")
                        }
                        withStyle(
                            SpanStyle(
                                fontFamily = FontFamily(Font(R.font.manrope_regular)),
                                fontSize = 16.sp
                            )
                        ) {
                            append(itemDescriptions[index])
                        }
                    }
                }
                Text(
                    text = text,
                    modifier = Modifier.padding(start = 8.dp),
                    lineHeight = 24.sp
                )
                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 40.dp),
                    color = gray200
                )
                Text(
                    text = stringResource(id = R.string.price_details),
                    modifier = Modifier.padding(bottom = 16.dp),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold))
                )
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Picks the label from isYearly on each recomposition instead of using the
                    // remembered subscriptionTypeTitle.
                    Text(
                        text = if (isYearly)
                            stringResource(
                                id = R.string.yearly_subscription
                            )
                        else
                            stringResource(
                                id = R.string.monthly_subscription
                            ),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular))
                    )
                    // Same amount and period as the recap price, without the "USD" prefix, for
                    // example "$9.99 / month".
                    Text(
                        text = "$$totalCharged / ${if (isYearly) "year" else "month"}",
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular))
                    )
                }
                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 16.dp),
                    color = gray200
                )
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = stringResource(id = R.string.total_charged),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_bold))
                    )
                    val chargedText = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                fontFamily = FontFamily(Font(R.font.manrope_bold)),
                                fontSize = 16.sp
                            )
                        ) {
                            // With totalCharged "9.99" the total reads "$9.99" in bold, followed
                            // by a smaller light " USD".
                            append("$$totalCharged")
                        }
                        withStyle(
                            SpanStyle(
                                fontFamily = FontFamily(Font(R.font.manrope_light)),
                                fontSize = 13.sp
                            )
                        ) {
                            append(" USD")
                        }
                    }
                    Text(
                        text = chargedText,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular))
                    )
                }
            }
            if (loading)
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    MinnectLoading(modifier = Modifier.align(Alignment.Center))
                }
        }
    )
}
