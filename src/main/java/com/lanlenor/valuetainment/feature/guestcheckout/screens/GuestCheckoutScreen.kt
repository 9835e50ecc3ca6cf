/*
 * Builds the guest checkout prompt in Compose: a heading asking the user to create an account, a
 * sign-up button, an existing-account link, an "or" separator, a continue-as-guest card and the
 * policy and terms links. GuestCheckoutScreen places GuestCheckoutContent inside GCScaffold,
 * forwards each navigation callback to it unchanged and hands popBackNavigation to the scaffold.
 * No state is kept here, so each tap just invokes the matching lambda from the caller, and the
 * caller decides where navigation goes.
 */
package com.lanlenor.valuetainment.feature.guestcheckout.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.feature.guestcheckout.GCAlreadyAnAccount
import com.lanlenor.valuetainment.feature.guestcheckout.GCDarkButton
import com.lanlenor.valuetainment.feature.guestcheckout.GCScaffold
import com.lanlenor.valuetainment.theme.black900
import com.lanlenor.valuetainment.theme.GCGrayColor
import com.lanlenor.valuetainment.theme.GCLoginColor
import com.lanlenor.valuetainment.theme.components.previewComponent

/**
 * The preview passes only the one callback that has no default, so every other tap in it does
 * nothing.
 */
@Preview
@Composable
fun GuestCheckoutPreview() {
    previewComponent {
        GuestCheckoutScreen(
            navigateToQuestionScreen = {},
        )
    }
}

/**
 * Only navigateToQuestionScreen is required; callers that omit the other callbacks get the empty
 * default lambdas, so those taps have no effect.
 */
@Composable
fun GuestCheckoutScreen(
    popBackNavigation: () -> Unit = {},
    navigateToQuestionScreen: () -> Unit,
    navigateToLogin: () -> Unit = {},
    navigateToSignUp: () -> Unit = {},
    termsAndConditionsClick: () -> Unit = {},
    policyClick: () -> Unit = {},
) {
    GCScaffold(
        content = {
            GuestCheckoutContent(
                navigateToQuestionScreen = navigateToQuestionScreen,
                navigateToLogin = navigateToLogin,
                navigateToSignUp = navigateToSignUp,
                termsAndConditionsClick = termsAndConditionsClick,
                policyClick = policyClick,
            )
        },
        popBackNavigation = popBackNavigation,
    )
}

@Composable
fun GuestCheckoutContent(
    navigateToQuestionScreen: () -> Unit,
    navigateToLogin: () -> Unit,
    navigateToSignUp: () -> Unit,
    termsAndConditionsClick: () -> Unit,
    policyClick: () -> Unit = {},
) {
    // Children stack from the top and are centred horizontally, inset 16dp at the sides and 36dp
    // at top and bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 36.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.create_an_account_to_message_this_expert),
            fontFamily = FontFamily(Font(R.font.manrope_bold)),
            fontWeight = FontWeight(400),
            fontSize = 26.sp,
            textAlign = TextAlign.Center,
        )
        // The 26dp vertical padding sets the gap both between the heading and the button and
        // between the button and the existing-account link.
        GCDarkButton(
            text = stringResource(id = R.string.signUp),
            onClick = { navigateToSignUp() },
            modifier = Modifier.padding(
                vertical = 26.dp,
            ),
        )
        GCAlreadyAnAccount(onClick = { navigateToLogin() })
        // This fixed gap separates the account options above from the guest option below.
        Spacer(modifier = Modifier.height(66.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both dividers take weight 1f, so the width left after the "or" label and its 16dp
            // side padding is split evenly, and the label sits centred between two equal lines.
            HorizontalDivider(
                modifier = Modifier.weight(1f),
                thickness = 0.75.dp,
            )
            Text(
                text = "or",
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            HorizontalDivider(
                modifier = Modifier.weight(1f),
                thickness = 0.75.dp,
            )
        }
        // This card is the continue-as-guest path, and tapping it calls navigateToQuestionScreen.
        // Padding comes before size, so the 32dp above and below lies outside the 48dp card.
        // Because fillMaxWidth has already fixed the width, size can only set the height, and the
        // card spans the full width at 48dp tall.
        Card(
            onClick = { navigateToQuestionScreen() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = 32.dp,
                )
                .size(48.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White,
                contentColor = Color.Black,
            ),
            border = BorderStroke(1.dp, black900),
            content = continueAsGuestCardContent,
        )

        // The clickable modifier covers this whole Text, so tapping the grey lead-in or the
        // trailing "and" also calls policyClick, not just the bold policy span.
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = GCGrayColor,
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_medium)),
                    ),
                ) {
                    append(stringResource(id = R.string.by_continuing_you_agree_to_our))
                }
                withStyle(
                    style = SpanStyle(
                        color = GCLoginColor,
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_bold)),
                    ),
                ) {
                    // Spans are joined with no separator, so the leading space keeps the policy
                    // words apart from the lead-in text.
                    append(" ${stringResource(id = R.string.privacy_policy)}")
                }
                withStyle(
                    style = SpanStyle(
                        color = GCGrayColor,
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_medium)),
                    ),
                ) {
                    append(" ${stringResource(id = R.string.and)}")
                }
            },
            modifier = Modifier.clickable { policyClick() },
        )
        // The terms link is a separate Text, so it shows on its own line under the policy line,
        // completing that sentence, and it has its own tap target that calls
        // termsAndConditionsClick.
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = GCLoginColor,
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_bold)),
                    ),
                ) {
                    append(stringResource(id = R.string.terms_and_conditions_2))
                }
            },
            modifier = Modifier.clickable { termsAndConditionsClick() },
        )
    }
}
