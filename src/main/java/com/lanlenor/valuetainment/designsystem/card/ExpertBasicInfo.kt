/*
 * Renders a featured expert's basic details as a vertical stack of three parts: the name line, a
 * stats row with rating and consultation count, and a location row. All values come from one
 * FeaturedExpertDto, and the rating and count go through their formatters before display. Each
 * stat only appears when its value is above zero, while the name and location are always drawn. A
 * preview function feeds sample DTOs into the same composable.
 */
package com.lanlenor.valuetainment.designsystem.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.core.formatter.ConsultationCountFormatter
import com.lanlenor.valuetainment.core.formatter.RatingFormatter
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.designsystem.prevparams.FeaturedExpertDtoPrevParam
import com.lanlenor.valuetainment.designsystem.text.TrailingIconText
import com.lanlenor.valuetainment.theme.gray500
import com.lanlenor.valuetainment.theme.gray700
import com.lanlenor.valuetainment.theme.yellow500

/**
 * The caller's modifier applies only to the outer Column, and every child builds its own Modifier,
 * so padding or size from the caller never reaches the individual rows.
 */
@Composable
fun ExpertBasicInfo(
    expertDto: FeaturedExpertDto,
    modifier: Modifier = Modifier,
    showByline: Boolean = true,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The verified badge is drawn only when isVerified is true, and iconResId is passed either
        // way; the name uses a 16sp semibold style with a 22sp line height.
        TrailingIconText(
            text = expertDto.fullName,
            textStyle = TextStyle(
                color = Color.Black,
                fontSize = 16.sp,
                lineHeight = 22.sp,
                fontWeight = FontWeight(600),
            ),
            showIcon = expertDto.isVerified,
            iconResId = MinnectIcons.verifiedExpert,
            Modifier,
            2,
        )
        Spacer(modifier = Modifier.height(4.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A rating of zero or below hides the star, the formatted value and the 12dp gap
            // together, so an unrated expert shows no star at all.
            if (expertDto.rating > 0) {
                Icon(
                    painter = painterResource(id = MinnectIcons.ratingStarFilled),
                    contentDescription = "ReviewStar",
                    modifier = Modifier.size(20.dp),
                    tint = yellow500
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = RatingFormatter.format(expertDto.rating),
                    modifier = Modifier,
                    color = gray700,
                    fontSize = 13.sp,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight(400),
                )
                // This gap sits inside the rating block, so it exists only when a rating is shown;
                // with a rating and no consultations it trails at the end of the row.
                Spacer(modifier = Modifier.width(12.dp))
            }

            // The chats icon and formatted count appear only for a positive count, and the two 4dp
            // spacers before the text add up to an 8dp gap.
            if (expertDto.consultationCount > 0) {
                Icon(
                    painter = painterResource(id = MinnectIcons.chats),
                    contentDescription = "ReviewStar",
                    modifier = Modifier.size(16.dp),
                    tint = gray500,
                )
                Spacer(modifier = Modifier.width(4.dp))
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = ConsultationCountFormatter.format(expertDto.consultationCount),
                    modifier = Modifier,
                    color = gray700,
                    fontSize = 13.sp,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight(400),
                )
            }
        }
        // This gap and the 4dp one above the stats row stay in place even when both stats are
        // hidden, leaving an empty row between them.
        Spacer(modifier = Modifier.height(8.dp))
        // Top alignment keeps the pin level with the first text line when the location wraps onto
        // a second line.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                painter = painterResource(id = MinnectIcons.location),
                contentDescription = "Location",
                modifier = Modifier.size(18.dp),
            )
            Spacer(modifier = Modifier.width(4.dp))
            // City and country are joined with a comma and a space, for example "Lagos, Nigeria",
            // and anything past two lines ends in an ellipsis.
            Text(
                text = "${expertDto.city}, ${expertDto.country}",
                fontFamily = FontFamily(
                    Font(R.font.manrope_regular)
                ),
                fontSize = 13.sp,
                fontWeight = FontWeight(400),
                color = Color.Black,
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .fillMaxWidth(),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * One preview is rendered for each DTO that FeaturedExpertDtoPrevParam supplies.
 */
@Preview
@Composable
fun ExpertBasicInfoPreview(
    @PreviewParameter(FeaturedExpertDtoPrevParam::class) expertDto: FeaturedExpertDto,
) {
    ExpertBasicInfo(expertDto = expertDto, modifier = Modifier, showByline = true)
}
