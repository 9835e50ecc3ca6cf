/*
 * Shows a confirmation for a canceled waitlist spot as a centered column: a white check icon on a
 * colored circle, a bold heading, a message that names the circle, and a done button. The isFree
 * flag only picks which message string is formatted with circlesName. The sheet holds no state of
 * its own, and dismissal is left to the caller through onDismiss. The two private functions render
 * the paid and free wording.
 */
package com.lanlenor.valuetainment.feature.circles.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.feature.circles.CirclesGeneralButton
import com.lanlenor.valuetainment.theme.circlesCancellationColor

/**
 * Relies on the defaults, so isFree is false and onDismiss does nothing.
 */
@Composable
private fun CirclesWaitlistCancelSheetPreview() {
    CirclesWaitlistCanceledSheet(circlesName = "The best circle in existence")
}

@Composable
private fun CirclesFreeWaitlistCancelSheetPreview() {
    // Passes true as the first positional argument, isFree, so the free wording is shown.
    CirclesWaitlistCanceledSheet(true, "The best circle in existence")
}


/**
 * Every parameter has a default, so callers may leave any of them out. An empty circlesName is
 * still formatted into the message.
 */
@Composable
fun CirclesWaitlistCanceledSheet(
    isFree: Boolean = false,
    circlesName: String = "",
    onDismiss: () -> Unit = {},
) {
    // Both branches pass circlesName as the format argument. For example, isFree = true with "The
    // best circle in existence" uses the free variant string.
    val youSuccessfullyUnjoined = if (isFree) stringResource(
        R.string.you_ve_successfully_canceled_free,
        circlesName
    )
    else stringResource(R.string.you_ve_successfully_canceled, circlesName)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A fixed 39dp circle filled with the same cancellation color as the button border below.
        Box(
            modifier = Modifier
                .size(39.dp)
                .background(circlesCancellationColor, shape = CircleShape)
        ) {
            Icon(
                painter = painterResource(id = MinnectIcons.check),
                contentDescription = "icon check",
                modifier = Modifier.align(Alignment.Center),
                tint = Color.White
            )
        }
        Text(
            text = stringResource(R.string.you_ve_canceled_your_waitlist_spot),
            modifier = Modifier.padding(top = 16.dp),
            fontSize = 20.sp,
            fontFamily = FontFamily(Font(R.font.manrope_bold))
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = youSuccessfullyUnjoined,
            fontFamily = FontFamily(Font(R.font.manrope_regular))
        )
        // The only place onDismiss is passed on, and when it runs is decided inside
        // CirclesGeneralButton.
        CirclesGeneralButton(
            modifier = Modifier
                .padding(top = 26.dp)
                .height(56.dp),
            action = onDismiss,
            borderColor = circlesCancellationColor,
            text = stringResource(R.string.done)
        )
    }
}
