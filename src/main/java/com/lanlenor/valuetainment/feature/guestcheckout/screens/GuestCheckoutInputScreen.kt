/*
 * Collects a guest's first name, last name and email before checkout moves on to the order
 * summary. GuestCheckoutInputScreen owns the text and error states, seeds the text from
 * GuestCheckoutViewModel, and passes them as MutableState into GuestCheckoutInputContent, which
 * draws the labelled fields and writes edits straight back into those states. The continue button
 * enables once all three fields are non-blank. On click, each field is validated and failing
 * fields get their error flag set. Only when all three pass are the values copied into the view
 * model and handed to the navigation callback.
 */
package com.lanlenor.valuetainment.feature.guestcheckout.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.core.validator.FormValidator
import com.lanlenor.valuetainment.core.validator.InputValidator
import com.lanlenor.valuetainment.feature.guestcheckout.GCBottomSelection
import com.lanlenor.valuetainment.feature.guestcheckout.GCScaffold
import com.lanlenor.valuetainment.feature.guestcheckout.GuestCheckoutViewModel
import com.lanlenor.valuetainment.feature.guestcheckout.TextInputField
import com.lanlenor.valuetainment.feature.guestcheckout.textWithRedAsterisk
import com.lanlenor.valuetainment.theme.components.previewComponent

/**
 * Supplies fresh local states, with every error flag false and every field empty, so the form
 * renders without a view model or navigation.
 */
@Preview
@Composable
private fun GuestCheckoutInputPreview() {
    previewComponent {
        GuestCheckoutInputContent(
            remember { mutableStateOf(false) },
            remember { mutableStateOf(false) },
            remember { mutableStateOf(false) },
            Modifier,
            remember { mutableStateOf("") },
            remember { mutableStateOf("") },
            remember { mutableStateOf("") }
        )
    }
}

@Composable
fun GuestCheckoutInputScreen(
    navigateToOrderSummaryScreen: (firstName: String, lastName: String, email: String) -> Unit,
    popBackNavigation: () -> Unit = {},
    guestCheckoutViewModel: GuestCheckoutViewModel
) {
    GCScaffold(
        {
            // The view model values only seed the initial text, because the initializer runs once.
            // rememberSaveable then keeps typed text across configuration changes, so later view
            // model changes do not reach these fields.
            val firstName = rememberSaveable { mutableStateOf(guestCheckoutViewModel.firstName) }
            val lastName = rememberSaveable { mutableStateOf(guestCheckoutViewModel.lastName) }
            val email = rememberSaveable { mutableStateOf(guestCheckoutViewModel.email) }
            // This function only ever sets these flags to true, from the click handler below.
            val fnError = rememberSaveable { mutableStateOf(value = false) }
            val lnError = rememberSaveable { mutableStateOf(value = false) }
            val emError = rememberSaveable { mutableStateOf(value = false) }

            val isEnabled by remember {
                derivedStateOf {
                    firstName.value.isNotBlank() && lastName.value.isNotBlank() && email.value.isNotBlank()
                }
            }

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) comes from ColumnScope and makes the form take the height left over,
                // which keeps GCBottomSelection pinned below it.
                GuestCheckoutInputContent(fnError, lnError, emError, Modifier.weight(1f), firstName, lastName, email)
                GCBottomSelection(
                    stringResource(R.string.continue_text),
                    2,
                    enabled = isEnabled,
                    onClick = {
                        // A non-null email result is the validation error message
                        val emailVResult = FormValidator.isEmailValid(email.value)
                        val fNameVResult = InputValidator.isValidName(firstName.value)
                        val lNameVResult = InputValidator.isValidName(lastName.value)

                        if (fNameVResult.isError) {
                            // All three results are computed before any flag is set, so one click
                            // marks every failing field instead of stopping at the first.
                            fnError.value = true
                        }
                        if (lNameVResult.isError) {
                            lnError.value = true
                        }
                        if (emailVResult != null) {
                            emError.value = true
                        }

                        if (emailVResult == null && !fNameVResult.isError && !lNameVResult.isError) {
                            // The view model is written before navigating, so a later composition
                            // of this screen seeds its fields with the accepted values.
                            guestCheckoutViewModel.firstName = firstName.value
                            guestCheckoutViewModel.lastName = lastName.value
                            guestCheckoutViewModel.email = email.value
                            navigateToOrderSummaryScreen(
                                firstName.value,
                                lastName.value,
                                email.value
                            )
                        }

                    }
                )
            }

        }, popBackNavigation)
}

@Composable
private fun GuestCheckoutInputContent(
    fnError: MutableState<Boolean>,
    lnError: MutableState<Boolean>,
    emError: MutableState<Boolean>,
    modifier: Modifier,
    firstName: MutableState<String>,
    lastName: MutableState<String>,
    email: MutableState<String>
) {
    // Padding comes before verticalScroll, so it stays outside the scrolling viewport. The scroll
    // lets long content move within the weighted height above the fixed button.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 36.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.we_just_need_a_few_details_about_you),
            fontSize = 26.sp,
            fontFamily = FontFamily(Font(R.font.manrope_bold)),
            lineHeight = 36.sp
        )
        Text(
            text = stringResource(R.string.we_ll_send_you_an_email_when_the_expert_replies),
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(R.font.manrope_light)),
            modifier = Modifier.padding(top = 8.dp)
        )
        Spacer(modifier = Modifier.height(32.dp))
        // Each field repeats the same pattern: a spacer, a required-style label, then a
        // TextInputField bound to its value state and matching error flag.
        Text(textWithRedAsterisk(stringResource(R.string.first_name)))
        TextInputField(
            firstName,
            stringResource(R.string.first_name),
            fnError
        )
        Spacer(modifier = Modifier.height(32.dp))
        Text(textWithRedAsterisk(stringResource(R.string.last_name)))
        TextInputField(
            lastName,
            stringResource(R.string.last_name),
            lnError
        )
        Spacer(modifier = Modifier.height(32.dp))
        Text(textWithRedAsterisk(stringResource(R.string.email)))
        TextInputField(
            email,
            stringResource(R.string.email),
            emError
        )
    }
}
