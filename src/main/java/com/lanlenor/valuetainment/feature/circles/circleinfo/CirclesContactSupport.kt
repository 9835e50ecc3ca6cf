/*
 * Builds a support screen inside CirclesScaffold, with a contact section, a divider and a terms
 * section, and its title comes from a string resource. The screen holds no state of its own. Every
 * user action goes out through one of four callbacks, so the caller handles navigation, sending
 * email and opening links. The email address is a clickable Text. The two legal entries use the
 * private LinkButton, a full-width clickable row with a trailing icon. The preview passes empty
 * lambdas so the layout renders without any navigation.
 */
package com.lanlenor.valuetainment.feature.circles.circleinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.feature.circles.CirclesScaffold

@Composable
fun SupportScreen(
    onSupportEmailClicked: () -> Unit,
    onPrivacyClicked: () -> Unit,
    onTermsClicked: () -> Unit,
    popBackStack: () -> Unit
) {
    // The scaffold draws the title bar and sends its back click straight to popBackStack, and the
    // trailing lambda becomes the scaffold's body.
    CirclesScaffold(
            title = stringResource(R.string.expert_settings_support_title),
            onBackClick = popBackStack
    ) {
        // Modifier order matters here: background comes after padding, so the white fill covers
        // only the area inside the 16dp inset, not the inset itself.
        Column(
                modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp)
                        .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            Text(
                    text = "Contact Support",
                    fontFamily = FontFamily(Font(R.font.manrope_extra_bold)),
                    fontSize = 20.sp,
                    lineHeight = 16.sp,
                    modifier = Modifier.padding(bottom = 16.dp)
            )
            
            // The body copy is a string resource while the headings are literals, so only this
            // paragraph changes with localization.
            Text(
                    text = stringResource(R.string.circles_support),
                    fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    modifier = Modifier.padding(bottom = 8.dp)
            )
            
           // The 32dp top and 48dp bottom padding set the spacing between the body text above and
           // the divider below.
           Row(
                   horizontalArrangement = Arrangement.Start,
                   verticalAlignment = Alignment.Top,
                   modifier = Modifier.padding(bottom = 48.dp, top = 32.dp)
           ){
                Text(
                            text = "Email us at: ",
                            fontFamily = FontFamily(Font(R.font.manrope_regular)),
                            fontSize = 16.sp,
                            lineHeight = 24.sp
                )
               // Only this Text has clickable, so tapping the "Email us at: " label does nothing.
               // The callback takes no argument, so the caller must supply the address itself.
               Text(
                       text = "support@company.example",
                       fontFamily = FontFamily(Font(R.font.manrope_extra_bold)),
               fontSize = 16.sp,
               lineHeight = 24.sp,
               modifier = Modifier.clickable(onClick = { onSupportEmailClicked() }),
               color = Color(0xFF007BFE),
               )
           }
            
            
            HorizontalDivider(
                    thickness = 1.dp,
                    color = Color(0xFFD9DADB),
                    modifier = Modifier
            )
            
            Text(
                    text = "Terms and Policies",
                    fontFamily = FontFamily(Font(R.font.manrope_extra_bold)),
                    fontSize = 20.sp,
                    lineHeight = 16.sp,
                    modifier = Modifier.padding(top = 48.dp, bottom = 16.dp)
            )
            
            // The whole LinkButton row is the tap target, and each lambda just forwards to the
            // matching screen callback.
            LinkButton(
                    text = "Privacy Policy",
                    onClick = {
                            onPrivacyClicked()
                    }
            )
            
            LinkButton(
                    text = "Terms of Service",
                    onClick = {
                            onTermsClicked()
                    }
            )
        }
    }
}

/**
 * Lays out a label and an open-link icon at opposite ends of a full-width row. Because clickable
 * comes after padding, the 8dp vertical padding sits outside the tap area.
 */
@Composable
private fun LinkButton(
    text: String,
    onClick: () -> Unit
) {
    Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp, horizontal = 0.dp)
                    .clickable(onClick = { onClick() }),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
                text = text,
                fontFamily = FontFamily(Font(R.font.manrope_regular)),
                fontSize = 16.sp,
                lineHeight = 16.sp
        )
        
        // The content description is built from the label, so "Privacy Policy" is announced as
        // "Open Privacy Policy" by screen readers.
        Icon(
                painter = painterResource(MinnectIcons.circleOpenLink),
                contentDescription = "Open $text",
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/**
 * Every callback is a no-op, so taps in the preview have no effect.
 */
@Preview
@Composable
fun SupportScreenPreview() {
    SupportScreen(
            onSupportEmailClicked = {},
            onPrivacyClicked = {},
            onTermsClicked = {},
            popBackStack = {}
    )
}
