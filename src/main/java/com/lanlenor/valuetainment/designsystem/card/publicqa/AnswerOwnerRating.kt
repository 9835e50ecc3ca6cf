/*
 * Builds a single row. AnswerOwner receives the expert's full name, picture URL and the click
 * callback. Then, only for a positive rating, a yellow star and the rating text formatted by
 * RatingFormatter follow. The whole row takes the caller's modifier.
 */
package com.lanlenor.valuetainment.designsystem.card.publicqa

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.core.formatter.RatingFormatter
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.theme.gray700
import com.lanlenor.valuetainment.theme.yellow500

/**
 * The answering expert (avatar and name, tappable) followed by the expert's rating. As on the
 * expert cards, a rating of zero or less is not shown.
 */
@Composable
fun AnswerOwnerRating(
    expertClick: () -> Unit,
    expert: FeaturedExpertDto,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f, fill = false) lets the owner part shrink when space is short, leaving room
        // for the rating. It does not stretch the owner part, so the star stays right after the
        // name instead of being pushed to the row's end.
        AnswerOwner(
            onClick = expertClick,
            fullName = expert.fullName,
            urlPicture = expert.urlPicture,
            modifier = Modifier.weight(1f, fill = false)
        )
        // The spacer, star and text sit inside one check, so a rating of 0 leaves no trailing gap.
        if (expert.rating > 0) {
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(id = MinnectIcons.ratingStarFilled),
                contentDescription = "ReviewStar",
                modifier = Modifier.size(16.dp),
                tint = yellow500
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = RatingFormatter.format(expert.rating),
                color = gray700,
                fontSize = 13.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight(400),
            )
        }
    }
}
