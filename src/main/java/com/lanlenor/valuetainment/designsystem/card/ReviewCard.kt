/*
 * Renders one expert review as a white card with a rounded, gray border. The card stacks the
 * reviewer's name, a row with the star score and answer type, the formatted review time, and the
 * feedback text. Each nullable field on the review model falls back to an empty string, or to a
 * zero rating for the score. Two derived values, the feedback font style and the date string, are
 * cached with remember and keyed on the fields they come from, so recomposition recomputes them
 * only when those fields change.
 */
package com.lanlenor.valuetainment.designsystem.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertReviewResponse
import com.lanlenor.valuetainment.designsystem.ratingbar.ReviewScore
import com.lanlenor.valuetainment.theme.Gray350
import com.lanlenor.valuetainment.theme.gray450
import com.lanlenor.valuetainment.theme.gray500
import com.lanlenor.valuetainment.theme.gray850
import com.lanlenor.valuetainment.theme.MinnectTheme

@Composable
fun ReviewCard(reviewModel: ExpertReviewResponse.ReviewModel, modifier: Modifier = Modifier) {
    // Default feedback is shown in italics so it stands apart from text a reviewer wrote. Keying
    // on the flag recomputes the style only when the flag flips.
    val feedbackFontStyle = remember(
        key1 = reviewModel.isDefaultFeedback
    ) {
        if (reviewModel.isDefaultFeedback) FontStyle.Italic else FontStyle.Normal
    }
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(width = 1.dp, color = Gray350)
    ) {
        Column(Modifier.padding(horizontal = 20.dp, vertical = 18.dp)) {
            // The name is capped at one line with an ellipsis, and a null individual gives an
            // empty string.
            Text(
                text = reviewModel.individual?.fullName() ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 22.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(6.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null rating still draws the score widget at zero instead of hiding it, and a
                // rating of 4 is passed as 4f.
                ReviewScore(reviewModel.rating?.toFloat() ?: 0f, size = 17.dp)
                // This spacer is drawn as a 4dp gray dot between the score and the answer type.
                // Padding comes before size, so the spacer takes 20dp of width and the background
                // fills only the inner 4dp.
                Spacer(
                    modifier = Modifier
                        .padding(8.dp)
                        .size(4.dp)
                        .background(color = gray450, shape = CircleShape)
                )
                Text(
                    text = reviewModel.answerType ?: "",
                    color = gray500,
                    fontSize = 12.sp,
                    fontStyle = FontStyle.Italic,
                    lineHeight = 18.sp,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The pattern gives an abbreviated month, the day, the year, the literal word at, a
            // 12-hour time with AM/PM and a zone name. A null timestamp is passed on as an empty
            // string. Remembering by reviewedAt avoids reformatting on every recomposition.
            val reviewDate = remember(key1 = reviewModel.reviewedAt) {
                Utils.transformUTCDateTime(
                    dateTime = reviewModel.reviewedAt ?: "",
                    format = "MMM dd, yyyy 'at' hh:mm a z"
                )
            }
            Text(
                text = reviewDate,
                modifier = Modifier.fillMaxWidth(),
                color = gray850,
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 18.sp,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The feedback is clipped to four lines with an ellipsis and uses the style cached
            // above.
            Text(
                text = reviewModel.feedback ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = gray850,
                fontSize = 15.sp,
                fontStyle = feedbackFontStyle,
                fontWeight = FontWeight.W400,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4
            )

        }
    }
}


/**
 * The preview wraps an empty theme block, so it renders no card.
 */
@Preview
@Composable
private fun Preview() {
    MinnectTheme { }
}
