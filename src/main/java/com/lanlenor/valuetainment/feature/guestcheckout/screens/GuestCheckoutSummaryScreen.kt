/*
 * Renders the guest checkout order summary and drives its last step: the buyer reviews name,
 * email, question and price, then reveals a Google Pay button that dispatches a send intent.
 * GuestCheckoutSummary only wraps GuestCheckoutSummaryContent in GCScaffold and forwards its
 * inputs. The content keeps three pieces of local UI state: question expansion, question overflow,
 * and whether the pay button is shown. It reacts to the submit response passed in: Success
 * navigates on and Error shows a toast, and each then calls clearStates. The loading flag adds a
 * centred spinner.
 */
package com.lanlenor.valuetainment.feature.guestcheckout.screens

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.pay.button.ButtonType
import com.google.pay.button.PayButton
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatContract
import com.lanlenor.valuetainment.feature.guestcheckout.GCBottomSelection
import com.lanlenor.valuetainment.feature.guestcheckout.GCScaffold
import com.lanlenor.valuetainment.feature.guestcheckout.GCSubmitMessage
import com.lanlenor.valuetainment.theme.PrimaryColor
import com.lanlenor.valuetainment.theme.TextStyle

/**
 * The name, email and question defaults are sample values for previews; real callers pass their
 * own. popBackNavigation goes both to the scaffold and to the content, where the Name and Email
 * edit buttons use it.
 */
@Composable
fun GuestCheckoutSummary(
    submitMessageLoading: Boolean = false,
    gcSubmitMessageResponse: GCSubmitMessage?,
    eventDispatcher: (IndividualChatContract.Intent) -> Unit = {},
    expertId: String = "",
    gPayReady: Boolean = false,
    isVideoAnswerSelected: Boolean = false,
    questionRate: Int = 0,
    firstName: String = "Jordan",
    lastName: String = "Smith",
    email: String = "jordan.smith@mail.example",
    question: String = "What are the best Jetpack Compose practices when it comes to navigation alongside other things? In other words, what is the best way recommended to stick to Jetpack Compose Lorem Ipsum Lorem Ipsum imit dolores",
    popBackNavigation: () -> Unit = {},
    editButtonQuestion: () -> Unit = {},
    navigateToSuccessScreen: () -> Unit = {},
    proceedToPaymentTappedEvent: () -> Unit = {},
    getUserDetails: () -> Unit,
    clearStates: () -> Unit = {}
){
    GCScaffold(
        content = {
            GuestCheckoutSummaryContent(
                clearStates = clearStates,
                gcSubmitMessageResponse = gcSubmitMessageResponse,
                eventDispatcher = eventDispatcher,
                gPayReady = gPayReady,
                expertId = expertId,
                isVideoAnswerSelected = isVideoAnswerSelected,
                firstName = firstName,
                lastName = lastName,
                email = email,
                question = question,
                questionRate = questionRate,
                navigateToSuccessScreen = navigateToSuccessScreen,
                proceedToPaymentTapped = proceedToPaymentTappedEvent,
                getUserDetails = getUserDetails,
                popBackNavigation = popBackNavigation,
                editButtonQuestion = editButtonQuestion,
                submitMessageLoading = submitMessageLoading
            )
        },
        popBackNavigation = popBackNavigation,
    )
}

/**
 * Stateless apart from the remembered flags below. Every navigation, payment and state-clearing
 * action goes back to the caller through the lambdas.
 */
@Composable
fun GuestCheckoutSummaryContent(
    clearStates: () -> Unit = {},
    submitMessageLoading: Boolean,
    gcSubmitMessageResponse: GCSubmitMessage?,
    eventDispatcher: (IndividualChatContract.Intent) -> Unit,
    gPayReady: Boolean = false,
    expertId: String,
    isVideoAnswerSelected: Boolean,
    firstName: String,
    lastName: String,
    email: String,
    question: String,
    questionRate: Int,
    navigateToSuccessScreen: () -> Unit,
    proceedToPaymentTapped: () -> Unit,
    getUserDetails: () -> Unit,
    popBackNavigation: () -> Unit,
    editButtonQuestion: () -> Unit
){
    // All three flags use remember rather than rememberSaveable, so they reset to false whenever
    // this composable leaves composition.
    var isExpanded by remember { mutableStateOf(false) }
    var isTextOverflowing by remember { mutableStateOf(false) }
    var shouldShowPaymentButton by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    val manrope = TextStyle.Fonts.manrope
    // The spinner is composed in addition to the summary, not in place of it. The column below
    // still composes while loading is true.
    if (submitMessageLoading) {
        Box(modifier = Modifier.fillMaxSize()) {
            MinnectLoading(
                modifier = Modifier
                    .align(Alignment.Center)
            )
        }
    }
    when(gcSubmitMessageResponse){
        is GCSubmitMessage.Success -> {
            // Keyed on Unit, so the effect starts once when this branch enters composition. A
            // later Success does not restart it unless the response first becomes something other
            // than Success.
            LaunchedEffect(key1 = Unit) {
                // Success message submited
                navigateToSuccessScreen()
                // Runs after navigation is requested. The handled response is cleared only once
                // the screen has moved on.
                clearStates()
            }
        }
        is GCSubmitMessage.Error -> {
            // Keyed on the response, so it runs once per Error rather than on every
            // recomposition. The response is cleared right after the toast.
            LaunchedEffect(key1 = gcSubmitMessageResponse) {
                Toast.makeText(context, gcSubmitMessageResponse.message, Toast.LENGTH_SHORT).show()
                clearStates()
            }
        }
        // With no response yet, nothing extra is composed and the summary stays interactive.
        null -> Unit
    }

    // A single vertically scrolling column holds the details, the optional pay button and the
    // bottom action. On short screens they all scroll together.
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
        ) {
            Text(
                text = "Order Summary",
                fontSize = 26.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = manrope
            )
            Text(
                text = "Review the details of your message below.",
                fontSize = 16.sp,
                fontFamily = manrope
            )
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 36.dp),
                thickness = 0.5.dp
            )
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "Full Name",
                    fontSize = 17.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = manrope
                )
                Spacer(Modifier.weight(1f))
                // Edit for the name returns to the previous step through popBackNavigation rather
                // than opening a dedicated editor.
                TextButton(
                    onClick = popBackNavigation
                ) {
                    Text("Edit", color = PrimaryColor)
                }
            }
            // First and last name are joined by one space. An empty first name therefore leaves a
            // leading space.
            Text(
                text = "$firstName $lastName",
                fontSize = 15.sp,
                fontFamily = manrope
            )
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 36.dp),
                thickness = 0.5.dp
            )
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "Email",
                    fontSize = 17.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = manrope
                )
                Spacer(Modifier.weight(1f))
                // Email editing uses the same back navigation as the name, so both fields are
                // corrected on the previous step.
                TextButton(
                    onClick = popBackNavigation
                ) {
                    Text("Edit", color = PrimaryColor)
                }
            }
            Text(
                text = email,
                fontSize = 15.sp,
                fontFamily = manrope
            )
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 36.dp),
                thickness = 0.5.dp
            )
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "Question",
                    fontSize = 17.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = manrope
                )
                Spacer(Modifier.weight(1f))
                // Only the question has its own edit callback, editButtonQuestion, separate from
                // back navigation.
                TextButton(
                    onClick = editButtonQuestion
                ) {
                    Text("Edit", color = PrimaryColor)
                }
            }
            // Collapsed text is capped at four lines with an ellipsis. onTextLayout records
            // whether more text exists. For a six-line question, the collapsed layout overflows,
            // so the flag becomes true. Expanded, lineCount is 6, above 4, so the flag stays true
            // and Show more returns after collapsing. A three-line question sets the flag false in
            // both states.
            Text(
                text = question,
                fontSize = 15.sp,
                fontFamily = manrope,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (isExpanded) Int.MAX_VALUE else 4,
                onTextLayout = { textLayoutResult: TextLayoutResult ->
                    isTextOverflowing = textLayoutResult.hasVisualOverflow || textLayoutResult.lineCount > 4
                }
            )
            Spacer(Modifier.height(16.dp))
            // Show more appears only when the text overflows and is collapsed. It is driven by the
            // flag from the previous layout pass, so it can show one frame after the text changes.
            if (isTextOverflowing && !isExpanded) {
                TextButton(
                    onClick = { isExpanded = true },
                ) {
                    Text("Show more", color = PrimaryColor)
                }
            }
            // Show less depends only on isExpanded, not on overflow, so it stays available for as
            // long as the text is expanded.
            if (isExpanded) {
                TextButton(
                    onClick = { isExpanded = false },
                ) {
                    Text("Show less", color = PrimaryColor)
                }
            }
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 36.dp),
                thickness = 0.5.dp
            )
            Text(
                text = "Price details",
                fontSize = 17.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = manrope
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
            ) {
                // The label follows the answer type the caller selected. The amount beside it is
                // the same questionRate either way.
                Text(
                    text = if (isVideoAnswerSelected) "Video rate" else "Text rate"  ,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manrope
                )
                Spacer(Modifier.weight(1f))
                // The first dollar sign is literal because it is not followed by an identifier. A
                // rate of 25 renders as "$25 / question".
                Text(
                    text = "$$questionRate / question",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = manrope
                )
            }
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 36.dp),
                thickness = 0.5.dp
            )
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "Total Charged",
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = manrope
                )
                Spacer(Modifier.weight(1f))
                // The total is the per-question rate with no fees added, because the order covers
                // exactly one question. A rate of 25 shows "$25".
                Text(
                    text = "$$questionRate",
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = manrope
                )
            }
        }
        // The pay button exists only after Proceed to Payment was tapped. Nothing on this screen
        // sets the flag back to false.
        if(shouldShowPaymentButton) {
            // The PayButton call is wrapped in runCatching, and the Result it returns is
            // discarded.
            runCatching {
                // On tap, a Send intent is dispatched with the rate widened to Long, the question
                // text, and "video" or "text" matching the selected answer type. A rate of 25 with
                // video selected sends price 25L and answerType "video". The button is enabled
                // only while gPayReady is true.
                PayButton(
                    onClick = {
                        eventDispatcher(
                            IndividualChatContract.Intent.Send(
                                price = questionRate.toLong(),
                                message = question,
                                answerType = if (isVideoAnswerSelected) "video" else "text"
                            )
                        )
                    },
                    allowedPaymentMethods = "[\n" +
                            "  {\n" +
                            "    \"type\": \"CARD\",\n" +
                            "    \"parameters\": {\n" +
                            "      \"allowedAuthMethods\": [\"PAN_ONLY\", \"CRYPTOGRAM_3DS\"],\n" +
                            "      \"allowedCardNetworks\": [\"AMEX\", \"DISCOVER\", \"JCB\", \"MASTERCARD\", \"VISA\"]\n" +
                            "    },\n" +
                            "    \"tokenizationSpecification\": {\n" +
                            "      \"type\": \"PAYMENT_GATEWAY\",\n" +
                            "      \"parameters\": {\n" +
                            "        \"gateway\": \"example\",\n" +
                            "        \"gatewayMerchantId\": \"exampleGatewayMerchantId\"\n" +
                            "      }\n" +
                            "    }\n" +
                            "  }\n" +
                            "]",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp)
                        .padding(horizontal = 16.dp)
                    ,
                    type = ButtonType.Pay,
                    radius = 12.dp,
                    enabled = gPayReady
                )
            }
        }
        // Tapping flips shouldShowPaymentButton to true. Because enabled is its negation, the
        // button then disables itself, so it can only be used once while the screen stays in
        // composition. getUserDetails is then called before proceedToPaymentTapped.
        GCBottomSelection(
            text = "Proceed to Payment",
            indicator = 3,
            modifier = Modifier,
            enabled = !shouldShowPaymentButton,
            onClick = {
                shouldShowPaymentButton = !shouldShowPaymentButton
                getUserDetails()
                proceedToPaymentTapped()
            }
        )
    }
}

/**
 * The preview passes a Success response, so its Success effect runs with the default no-op
 * navigation and clearing callbacks.
 */
@Preview
@Composable
fun GuestCheckoutSummaryPreview(){
    // getUserDetails has no default in GuestCheckoutSummary, so the preview must supply an empty
    // lambda.
    GuestCheckoutSummary(gcSubmitMessageResponse = GCSubmitMessage.Success(""), getUserDetails = {})
}
