/*
 * Lays out a guest-checkout sign-up prompt as one top-aligned, horizontally centred column: a
 * caller-supplied title, a body string, a divider, a sign-up button and the
 * already-have-an-account element. A preview renders it inside previewComponent.
 */
package com.lanlenor.valuetainment.feature.guestcheckout.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.feature.guestcheckout.GCAlreadyAnAccount
import com.lanlenor.valuetainment.feature.guestcheckout.GCDarkButton
import com.lanlenor.valuetainment.theme.components.previewComponent

/**
 * Padding is applied after fillMaxSize, so the 16dp inset falls inside the full-screen bounds and
 * stays inside any modifier the caller passes.
 */
@Composable
fun GuestCheckoutAuthScreen(title: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // fillMaxWidth with TextAlign.Start keeps the title left-aligned even though the column
        // centres its children. The font family registers only the bold file, at the default
        // normal weight, so FontWeight(400) matches that entry.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            fontSize = 26.sp,
            fontFamily = FontFamily(Font(R.font.manrope_bold)),
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Start,
        )
        // With no width modifier, this text wraps to its own width and the column centres it.
        Text(
            text = stringResource(R.string.this_page_will_show_a_list),
            modifier = Modifier.padding(top = 8.dp),
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.manrope_light)),
        )
        // The vertical padding adds 32dp above and below the divider.
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 32.dp),
            thickness = 0.7.dp,
        )
        GCDarkButton(stringResource(R.string.signUp), {})
        Spacer(modifier = Modifier.height(16.dp))
        GCAlreadyAnAccount {}
    }
}

@Composable
@Preview
private fun GuestCheckoutAuthPreview() {
    previewComponent {
        GuestCheckoutAuthScreen(stringResource(R.string.sign_up_to_continue))
    }
}
