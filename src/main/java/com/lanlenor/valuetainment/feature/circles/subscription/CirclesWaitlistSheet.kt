/*
 * Renders the body of a fixed-height circle sheet in one of three states: on the waitlist (free or
 * paid), welcomed into the circle, or asked to confirm cancelling a waitlist spot.
 * CircleWaitlistSheet picks its heading, body text and buttons by checking isCancelSheet first,
 * then showYourInMessage, and falls back to the waitlist text; isFreeWaitlist only changes wording
 * within a state. The private preview composables call it with each flag combination. Callers pass
 * the circle name, image and callbacks, and navigateToCircleDetails runs once when the sheet is
 * first composed.
 */
package com.lanlenor.valuetainment.feature.circles.subscription

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.feature.circles.CircleProfileImage
import com.lanlenor.valuetainment.feature.circles.CirclesGeneralButton
import com.lanlenor.valuetainment.theme.circlesCancellationColor
import com.lanlenor.valuetainment.theme.components.previewComponent

/**
 * Paid waitlist: both state flags are false, so the waitlist heading shows and the first-month
 * payment sentence is appended to the body.
 */
@Composable
private fun CircleWaitlistPaymentPreview() {
    previewComponent(
        content = {
            CircleWaitlistSheet(isFreeWaitlist = false)
        }
    )
}

@Composable
private fun CircleWaitlistFreePreview() {
    previewComponent(
        content = {
            CircleWaitlistSheet(isFreeWaitlist = true)
        }
    )
}

/**
 * Cancel sheet for a paid spot, which uses the cancelling_your_spot wording and shows the second
 * "stay" button.
 */
@Composable
private fun CircleCancelPaidWaitlistPreview() {
    previewComponent(
        content = {
            CircleWaitlistSheet(
                isFreeWaitlist = false,
                isCancelSheet = true
            )
        }
    )
}

@Composable
private fun CircleCancelFreeWaitlistPreview() {
    previewComponent(
        content = {
            CircleWaitlistSheet(
                isFreeWaitlist = true,
                isCancelSheet = true
            )
        }
    )
}

/**
 * Welcome state: isCancelSheet stays false, because it would otherwise take precedence over
 * showYourInMessage.
 */
@Composable
private fun CircleWelcomePreview() {
    previewComponent(
        content = {
            CircleWaitlistSheet(
                isFreeWaitlist = true,
                showYourInMessage = true
            )
        }
    )
}

@Composable
fun CircleWaitlistSheet(
    isFreeWaitlist: Boolean = false,
    navigateToCircleDetails: () -> Unit = {},
    imgUrl: String = "",
    onDismiss: () -> Unit = {},
    confirmCancellation: () -> Unit = {},
    isCancelSheet: Boolean = false,
    showYourInMessage: Boolean = false,
    circlesName: String = ""
) {

    // Keyed on Unit, so it runs once when the sheet enters composition and not on recomposition,
    // whichever state is shown, including the cancel sheet.
    LaunchedEffect(Unit) {
        navigateToCircleDetails()
    }
    // Remembered so the span styles and their FontFamily objects are not rebuilt on every
    // recomposition.
    val boldSpanStyle = remember {
        SpanStyle(
            fontFamily = FontFamily(Font(R.font.manrope_bold))
        )
    }
    val regularSpanStyle = remember {
        SpanStyle(
            fontFamily = FontFamily(Font(R.font.manrope_regular))
        )
    }

    val yourRequestToJoin = stringResource(id = R.string.your_request_to_join)
    val youAreOnWaitlistFor = stringResource(id = R.string.you_are_on_a_waitlist_for)
    val yourRequest = stringResource(id = R.string.your_request_2)
    val your_payment_for_the_first_month = stringResource(id = R.string.your_payment_for_the_first_month)
    // Both cancellation strings take circlesName as a format argument, so the name is part of the
    // translated sentence.
    val cancelingYourSpot = stringResource(id = R.string.cancelling_your_spot, circlesName)
    val cancellingYourSpotWillRemoveYouFromWaitlist =
        stringResource(id = R.string.cancelling_your_spot_will_remove_you_from_the_waitlist, circlesName)

    // The height is fixed for every state, so the sheet does not grow with longer text.
    val closeButtonHeight = 450.dp
    val spaceHeight = 18.dp
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(closeButtonHeight)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircleProfileImage(
            circleProfileImage = imgUrl,
            overrideBorderSize = 80.dp,
            defaultImgResId = R.drawable.onboard_image_1
        )
        // Cancel wins over welcome: with both isCancelSheet and showYourInMessage true, the cancel
        // question is shown.
        Text(
            text = if (isCancelSheet) stringResource(R.string.are_you_sure_you_want_to_cancel)
            else if (showYourInMessage) stringResource(R.string.you_re_in)
            else stringResource(R.string.you_re_on_a_waitlist),
            fontSize = 20.sp,
            fontFamily = FontFamily(Font(R.font.manrope_bold))
        )
        Spacer(modifier = Modifier.height(spaceHeight))
        // Free example with name "Books": yourRequestToJoin + " Books " + yourRequest. A paid
        // sheet starts with youAreOnWaitlistFor and adds the payment sentence at the end. The
        // spaces around the name are hard-coded, so an empty name leaves two spaces.
        val paymentText = buildAnnotatedString {
            withStyle(style = regularSpanStyle) {
                if (isFreeWaitlist) {
                    append(yourRequestToJoin)
                } else {
                    append(youAreOnWaitlistFor)
                }
            }
            withStyle(style = boldSpanStyle) {
                append(" $circlesName ")
            }
            withStyle(style = regularSpanStyle) {
                append(yourRequest)
            }
            withStyle(style = regularSpanStyle) {
                if (!isFreeWaitlist) {
                    append(your_payment_for_the_first_month)
                }
            }
        }
        // Free spots use the "will remove you from the waitlist" sentence; paid spots use the
        // cancelling_your_spot sentence.
        val cancellingText = buildAnnotatedString {
            withStyle(style = regularSpanStyle) {
                if (isFreeWaitlist) {
                    append(cancellingYourSpotWillRemoveYouFromWaitlist)
                } else {
                    append(cancelingYourSpot)
                }
            }
        }
        // Only a trailing space is added after the name, so any space before it has to come from
        // the welcome_to_the string.
        val welcomeText = buildAnnotatedString {
            withStyle(style = regularSpanStyle) {
                append(stringResource(R.string.welcome_to_the))
            }
            withStyle(style = boldSpanStyle) {
                append("$circlesName ")
            }
            withStyle(style = regularSpanStyle) {
                append(stringResource(R.string.circle))
            }
        }
        // Uses the same precedence as the heading, so the body always matches the title.
        Text(
            text = if (isCancelSheet) cancellingText
            else if (showYourInMessage) welcomeText
            else paymentText,
            fontFamily = FontFamily(Font(R.font.manrope_regular))
        )

        Spacer(modifier = Modifier.height(spaceHeight))

        CirclesGeneralButton(
            buttonTxt = if (isCancelSheet) stringResource(R.string.confirm_cancellation) else stringResource(R.string.done),
            backgroundColor = circlesCancellationColor,
            onClick = {
                if (isCancelSheet) {
                    // The cancellation callback runs before the sheet is dismissed, so the caller
                    // learns of the cancellation before the dismiss callback.
                    confirmCancellation.invoke()
                    onDismiss()
                } else onDismiss()
            }
        )

        Spacer(modifier = Modifier.height(spaceHeight))

        // Only the cancel sheet gets this outlined second button, which dismisses without
        // confirming.
        if (isCancelSheet) {
            CirclesGeneralButton(
                isOutlined = true,
                borderColor = circlesCancellationColor,
                borderWidth = 2.dp,
                contentColor = circlesCancellationColor,
                onClick = {
                    onDismiss()
                },
                buttonTxt = stringResource(R.string.no_stay)
            )
        }
    }
}
