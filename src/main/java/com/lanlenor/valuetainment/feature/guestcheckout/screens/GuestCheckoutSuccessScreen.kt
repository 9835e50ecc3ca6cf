/*
 * Shows a scrollable confirmation screen after a guest's question is sent: a headline, a sentence
 * filled in with the expert's first name and a deadline, three steps each marked by a round badge,
 * a closing note and a Done button. GuestCheckoutSuccess only forwards its arguments to
 * GuestCheckoutSuccessContent, which lays everything out in one Column. The only callback,
 * popBackNavigation, runs when Done is tapped. The preview passes sample values so the filled-in
 * sentence shows real text.
 */
package com.lanlenor.valuetainment.feature.guestcheckout.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.feature.guestcheckout.GCDarkButton
import com.lanlenor.valuetainment.theme.TextStyle.Fonts
import com.lanlenor.valuetainment.theme.skeletonDarker

/**
 * Every parameter has a default, so it can be called with no arguments; the two empty strings
 * would then be placed into the formatted sentence as they are.
 */
@Composable
fun GuestCheckoutSuccess(popBackNavigation: () -> Unit = {},
    expertFirstName:String = "",
    expirationDate:String = ""
) {
    // Arguments are passed by position, so their order must match the content function's
    // parameters; both texts are String, so swapping them would compile and put the date where the
    // name belongs.
    GuestCheckoutSuccessContent(popBackNavigation,expertFirstName,expirationDate)
}
@Composable
fun GuestCheckoutSuccessContent(
    popBackNavigation: () -> Unit = {},
    expertFirstName: String,
    expirationDate: String
) {
    // The scroll offset starts at 0 and is remembered across recompositions, so the position
    // survives redraws while the screen is shown.
    val scroll = rememberScrollState(0)

    // Because verticalScroll comes before padding, the 16dp padding sits inside the scrolled
    // content and moves with it, rather than staying as a fixed border.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scroll)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.your_question_was_sent),
            modifier = Modifier,
            fontSize = 26.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = Fonts.manrope
        )
        // The two values are placed into the resource's format arguments in order, name first and
        // date second, so the string resource must take exactly these two arguments in that order.
        Text(
            text = stringResource(
                R.string.expertfirstname_has_received_your_question_and_has_until_expirationtime_to_respond,
                expertFirstName, expirationDate),
            fontSize = 16.sp,
            fontFamily = Fonts.manrope
        )
        Spacer(modifier = Modifier.height(50.dp))
        Text(
            text = stringResource(R.string.what_happens_next),
            fontSize = 18.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = Fonts.manrope
        )
        // This row and the two after it are built the same way, each 32dp below the item above it,
        // and differ only in their two string resources, so a styling change has to be made in all
        // three.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A fixed 45 by 45dp size with a CircleShape background draws a circle, and the badge
            // text is centered in it.
            Box(
                modifier = Modifier
                    .height(45.dp)
                    .width(45.dp)
                    .background(skeletonDarker, CircleShape),
                contentAlignment = Alignment.Center

            ) {
                Text(
                    text = stringResource(R.string.guest_checkout_success_1),
                    fontSize = 22.sp,
                    fontFamily = Fonts.manrope
                )
            }
            // The 8dp start padding separates the text from the badge; the text gets the rest of
            // the row's width and wraps within it.
            Text(
                text = stringResource(R.string.a_receipt_of_your_transaction_was_sent_to_your_email_address),
                modifier = Modifier
                    .padding(start = 8.dp),
                fontSize = 16.sp,
                fontFamily = Fonts.manrope
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .height(45.dp)
                    .width(45.dp)
                    .background(skeletonDarker, CircleShape),
                contentAlignment = Alignment.Center

            ) {
                Text(
                    text = stringResource(R.string.guest_checkout_success_2),
                    fontSize = 22.sp,
                    fontFamily = Fonts.manrope
                )
            }
            Text(
                text = stringResource(R.string.we_ll_notify_you_via_email_when_the_expert_replies),
                modifier = Modifier
                    .padding(start = 8.dp),
                fontSize = 16.sp,
                fontFamily = Fonts.manrope
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .height(45.dp)
                    .width(45.dp)
                    .background(skeletonDarker, CircleShape),
                contentAlignment = Alignment.Center

            ) {
                Text(
                    text = stringResource(R.string.guest_checkout_success_3),
                    fontSize = 22.sp,
                    fontFamily = Fonts.manrope
                )
            }
            Text(
                text = stringResource(R.string.dont_worry_if_you_close_the_app),
                modifier = Modifier
                    .padding(start = 8.dp),
                fontSize = 16.sp,
                fontFamily = Fonts.manrope
            )
        }
        Spacer(modifier = Modifier.height(50.dp))
        Text(
            text = stringResource(R.string.if_the_expert_isnt_able_to_answer_in_time),
            fontSize = 16.sp,
            fontFamily = Fonts.manrope
        )
        // The 100dp gap is the largest on the screen and separates the closing note from the Done
        // button.
        Spacer(modifier = Modifier.height(100.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp), contentAlignment = Alignment.TopStart) {
            // Tapping Done only calls popBackNavigation; with the default callback nothing
            // happens.
            GCDarkButton(
                stringResource(R.string.done),
                { popBackNavigation() }
            )
        }
    }
}
@Preview
@Composable
fun GuestCheckoutSuccessPreview() {
    // No popBackNavigation is passed here, so the default no-op is used and Done does nothing in
    // the preview.
    GuestCheckoutSuccess(expertFirstName = "Alex", expirationDate = "Nov 5th")
}
