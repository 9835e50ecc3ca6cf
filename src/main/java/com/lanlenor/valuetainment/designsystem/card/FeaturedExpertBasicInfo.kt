/*
 * Renders a compact three-row summary of one featured expert from a FeaturedExpertDto: the name
 * with an optional verified badge, an optional byline, then a stats row with rating and
 * consultation count. The composable holds no state and reads only the dto and its parameters, so
 * what it draws depends entirely on what the caller passes in. The rating and count strings come
 * from RatingFormatter and ConsultationCountFormatter. The preview below feeds sample dtos through
 * FeaturedExpertDtoPrevParam.
 */
package com.lanlenor.valuetainment.designsystem.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.core.formatter.ConsultationCountFormatter
import com.lanlenor.valuetainment.core.formatter.RatingFormatter
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.designsystem.prevparams.FeaturedExpertDtoPrevParam
import com.lanlenor.valuetainment.theme.gray500
import com.lanlenor.valuetainment.theme.gray700
import com.lanlenor.valuetainment.theme.yellow500

/**
 * The caller's modifier is applied only to the outer Column. showByline can hide the second row
 * even when a byline exists, and verifiedIconSize sizes only the badge image.
 */
@Composable
fun FeaturedExpertBasicInfo(
    expertDto: FeaturedExpertDto,
    modifier: Modifier = Modifier,
    showByline: Boolean = true,
    verifiedIconSize: Dp = 14.dp,
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = modifier
    ) {
        //First Row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The name is capped at 108dp and one line, so a long name ends in an ellipsis instead
            // of pushing the badge out of the row.
            Text(
                text = expertDto.fullName,
                fontWeight = FontWeight(700),
                fontSize = 14.sp,
                lineHeight = 18.sp,
                color = Color.Black,
                modifier = Modifier.widthIn(max = 108.dp),
                overflow = TextOverflow.Companion.Ellipsis,
                maxLines = 1,
            )
            // This 4dp gap is added whether or not the badge follows, so an unverified name still
            // carries a trailing 4dp.
            Spacer(modifier = Modifier.width(4.dp))
            if (expertDto.isVerified) {
                Image(
                    painter = painterResource(id = MinnectIcons.verifiedExpert),
                    contentDescription = "VerifiedIcon",
                    modifier = Modifier.size(verifiedIconSize)
                )
            }
        }

        // This gap stays even when the byline row is skipped, so the name row and stats row are
        // then separated by 4dp plus 5dp, or 9dp.
        Spacer(modifier = Modifier.height(4.dp))
        //Second Row
        if (showByline && !expertDto.byline?.trim().isNullOrBlank()) {
            // This row is drawn only when showByline is true and the byline has non-whitespace
            // text, so null, "" and "   " all skip it. The empty-string fallback below only
            // satisfies the nullable type, because null was already excluded.
            Text(
                text = expertDto.byline ?: "",
                fontWeight = FontWeight(400),
                fontSize = 13.sp,
                lineHeight = 16.sp,
                color = Color.Black,
                overflow = TextOverflow.Companion.Ellipsis,
                maxLines = 2,
                textAlign = TextAlign.Companion.Start,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        Spacer(modifier = Modifier.height(5.dp))

        //Third Row
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The star, the rating and the trailing 18dp spacer appear only for a rating strictly
            // above zero. With a rating of 0f, the chats icon moves to the start of the row.
            if (expertDto.rating > 0f) {
                Icon(
                    painter = painterResource(id = MinnectIcons.ratingStarFilled),
                    contentDescription = "ReviewStar",
                    modifier = Modifier.size(20.dp),
                    tint = yellow500
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = RatingFormatter.format(expertDto.rating),
                    fontWeight = FontWeight(400),
                    fontSize = 14.sp,
                    lineHeight = 18.sp,
                    color = gray700
                )
                Spacer(modifier = Modifier.width(18.dp))
            }
            // The chats icon and its 4dp spacer are always drawn, even when no count text follows.
            Icon(
                painter = painterResource(id = MinnectIcons.chats),
                contentDescription = "ReviewStar",
                modifier = Modifier.size(16.dp),
                tint = gray500
            )
            Spacer(modifier = Modifier.width(4.dp))
            val consCount = expertDto.consultationCount
            // The formatter runs for every count, but its text is shown only when the count is
            // above zero. A count of 0 leaves the icon with no number.
            val consultationCountText = ConsultationCountFormatter.format(consCount)
            if (consCount > 0) {
                Text(
                    text = consultationCountText,
                    fontWeight = FontWeight(400),
                    fontSize = 14.sp,
                    lineHeight = 18.sp,
                    color = gray700
                )
            }
        }
    }
}

@Preview
@Composable
fun FeaturedExpertBasicInfoPreview(
    @PreviewParameter(FeaturedExpertDtoPrevParam::class)
    expertDto: FeaturedExpertDto,
) {
    // Only the dto is supplied, so the preview uses showByline = true and a 14dp badge.
    FeaturedExpertBasicInfo(expertDto = expertDto, modifier = Modifier)
}
