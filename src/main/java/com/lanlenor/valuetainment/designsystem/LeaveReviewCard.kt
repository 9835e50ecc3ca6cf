/*
 * Renders a tappable prompt that asks the user to review an expert: a star icon, a bold title, a
 * description naming the expert and a trailing arrow, placed in one row inside a white, flat,
 * bordered card. The whole card is the click target, so the caller's lambda runs on any tap. A
 * private preview function shows it with a sample name inside previewComponent.
 */
package com.lanlenor.valuetainment.designsystem

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.components.previewComponent
import com.lanlenor.valuetainment.theme.gray700
import com.lanlenor.valuetainment.theme.yellow500

/**
 * The caller's modifier is applied only to the outer Card, so size and placement come from outside
 * while the inner padding and layout stay fixed; expertName is used only as the description's
 * format argument.
 */
@Composable
fun LeaveReviewCard(
    leaveReviewClick: () -> Unit,
    expertName: String,
    modifier: Modifier = Modifier,
) {
    // Giving onClick to Card makes the entire surface clickable, and with elevation set to 0dp the
    // 1dp light border alone outlines the card.
    Card(
        onClick = leaveReviewClick,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, Color(0xFFE9E9EB)),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp,
        ),
        modifier = modifier,
    ) {
        // The row fills the card width, and centring vertically keeps both 24dp icons level with
        // the text column, however many lines it wraps to.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Icon(
                painter = painterResource(id = MinnectIcons.ratingStarFilled),
                contentDescription = "starIcon",
                modifier = Modifier.size(24.dp),
                tint = yellow500
            )
            // weight(1f) gives the text column all the width left after the two fixed icons, which
            // pushes the arrow to the far right; the 15dp horizontal padding spaces the text from
            // both icons.
            Column(
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.leave_review_title),
                    modifier = Modifier,
                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                    fontSize = 17.sp,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight(700),
                    color = Color.Black,
                )
                // Because the column is weighted, a long expert name wraps inside it instead of
                // pushing the arrow off the row.
                Text(
                    text = stringResource(id = R.string.leave_review_chat_desc, expertName),
                    modifier = Modifier,
                    fontFamily = FontFamily(Font(R.font.manrope)),
                    fontSize = 14.sp,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight(400),
                    color = Color(0xFF505151)
                )
            }
            // The arrow has no click handler of its own, so a tap on it reaches the Card's
            // onClick.
            Icon(
                painter = painterResource(id = MinnectIcons.arrowRight),
                contentDescription = "arrowIcon",
                modifier = Modifier.size(24.dp),
                tint = gray700
            )
        }
    }
}

/**
 * Being private, this is callable only from this file, and its modifier parameter is never passed
 * on.
 */
@Composable
private fun LeaveReviewCardPreview(modifier: Modifier = Modifier) =
    previewComponent {
        // Supplies a no-op click and a sample name so the card can render without real data.
        LeaveReviewCard(
            leaveReviewClick = {},
            expertName = "Alex Sample"
        )
    }
