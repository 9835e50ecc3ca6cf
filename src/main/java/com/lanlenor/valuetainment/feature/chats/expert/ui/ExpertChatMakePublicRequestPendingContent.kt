/*
 * Draws a white card with rounded 8.dp corners and a 1.dp gray200 border, holding a clock icon and
 * one line of gray text. The text is built from the expert name and expiry date the caller passes
 * in. Both strings are used exactly as given, with no parsing or formatting, so the caller decides
 * how the date reads.
 */
package com.lanlenor.valuetainment.feature.chats.expert.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.gray200
import com.lanlenor.valuetainment.theme.gray71

/**
 * Shown to the expert under a message after asking the individual to make it public, until the
 * request is answered or expires.
 */
@Composable
fun ExpertChatMakePublicRequestPendingContent(
    expertName: String,
    expiryDate: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier applies only to the card. The inner spacing is fixed at 12.dp by the
    // row below.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        border = BorderStroke(width = 1.dp, color = gray200)
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
        ) {
            // Screen readers announce the fixed text "ClockIcon" for this icon.
            Icon(
                painter = painterResource(id = MinnectIcons.clock),
                contentDescription = "ClockIcon",
                tint = gray71,
                modifier = Modifier.size(20.dp)
            )
            Spacer(modifier = Modifier.width(12.dp))
            // expertName and expiryDate fill the string resource's format arguments in that order,
            // and the resource text decides where each one appears.
            Text(
                text = stringResource(R.string.make_public_request_pending, expertName, expiryDate),
                color = gray71,
                fontSize = 12.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight(600),
            )
        }
    }
}
