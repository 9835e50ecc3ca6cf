/*
 * Renders a league statistics sheet: an avatar, name and monthly score at the top, the all-time
 * score below them, then a table of three counted parameters with their point rates, and a footer
 * that repeats the monthly score. Every value comes from the parameters, and the only state is a
 * remembered string for the all-time score. The isExpert flag changes only the wording of the two
 * review rows, never which count appears in them. The monthly score is passed in and is not
 * computed from minnects, reviews or uniqueReviews, so the rate texts and the numbers shown are
 * not checked against each other.
 */
package com.lanlenor.valuetainment.designsystem.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.extensions.rememberDashedZeroNumber
import com.lanlenor.valuetainment.core.formatter.toThousandSeparatedString
import com.lanlenor.valuetainment.data.leagues.model.LeagueTopPlace
import com.lanlenor.valuetainment.designsystem.image.LeagueFramedExpertIcon
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.TextStyle
import com.lanlenor.valuetainment.theme.black
import com.lanlenor.valuetainment.theme.colorLeagueBlueText
import com.lanlenor.valuetainment.theme.colorLeagueFadedText
import com.lanlenor.valuetainment.theme.Gray100
import com.lanlenor.valuetainment.theme.gray200
import com.lanlenor.valuetainment.theme.gray900
import com.lanlenor.valuetainment.theme.white

/**
 * The same score feeds both the large headline number and the footer total, so the two always show
 * the same value. The counts minnects, reviews and uniqueReviews each appear once, in their own
 * row. Both avatarUrl and leagueTopPlace go only to the icon.
 */
@Composable
fun LeagueStatsBottomSheetContent(
    isExpert: Boolean,
    avatarUrl: String,
    leagueTopPlace: LeagueTopPlace,
    name: String,
    score: Int,
    totalScore: Int,
    minnects: Int,
    reviews: Int,
    uniqueReviews: Int
) {
    // The clip comes before the background so that the white fill is cut to the shape. That shape
    // rounds only the top two corners by 20dp, because the two-argument RoundedCornerShape leaves
    // the bottom corners square. If the order were swapped, the white would paint square corners
    // outside the rounding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp, 20.dp))
            .background(white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The avatar is drawn at 50dp. The place is passed straight through and is used nowhere
        // else in this layout.
        LeagueFramedExpertIcon(imageUrl = avatarUrl, leagueTopPlace = leagueTopPlace, size = 50.dp)
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = name,
            color = black,
            fontWeight = FontWeight(500),
            fontSize = 14.sp,
            lineHeight = 30.sp
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The headline number goes through the same rememberDashedZeroNumber call as every count
        // in the table, so all of them are formatted in one way.
        Text(
            text = rememberDashedZeroNumber(score),
            color = colorLeagueBlueText,
            fontWeight = FontWeight.W700,
            fontSize = 36.sp,
            lineHeight = 30.sp
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The remember call is keyed on totalScore, so the string is rebuilt only when that value
        // changes. A total of 0 gives "All time score: -". Any other value is appended after
        // formatting by toThousandSeparatedString. This dash is written here directly instead of
        // going through rememberDashedZeroNumber.
        Text(
            text = remember(totalScore) {
                "All time score: " + if (totalScore == 0) "-" else totalScore.toThousandSeparatedString()
            },
            color = colorLeagueFadedText,
            fontWeight = FontWeight.ExtraBold,
            fontSize = 14.sp,
            fontFamily = TextStyle.Fonts.manrope,
            lineHeight = 30.sp
        )
        // The table starts here. The header and footer rows are 48dp tall and each parameter row
        // is 68dp tall. The header alone gets the gray200 background.
        Spacer(modifier = Modifier.height(24.dp))
        //table header
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(gray200)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Parameter",
                color = gray900,
                fontWeight = FontWeight.W400,
                fontSize = 14.sp,
                lineHeight = 20.sp
            )
            // A weighted spacer takes up the width left over in the row. This pushes the second
            // label or value against the end padding, which lines up every right-hand column
            // without fixed widths. The same pattern is used in each row below.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = "Points Earned",
                color = gray900,
                fontWeight = FontWeight.W400,
                fontSize = 14.sp,
                lineHeight = 20.sp
            )
        }
        //completed minnects
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(68.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title and the rate line stack at the top of this column. The whole block is
            // centred in the 68dp row, which leaves about 28dp of slack around the two 20sp lines.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Total Completed Minnects",
                    color = gray900,
                    fontWeight = FontWeight.Bold,
                    fontSize = 12.sp,
                    fontFamily = TextStyle.Fonts.manrope,
                    lineHeight = 20.sp
                )
                Text(
                    text = "1 point per completed Minnect",
                    color = colorLeagueFadedText,
                    fontWeight = FontWeight.W400,
                    fontSize = 12.sp,
                    fontFamily = TextStyle.Fonts.manrope,
                    lineHeight = 20.sp
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // This is the completed-minnects count. The rate text above is static and is not
            // multiplied into this number or into the score.
            Text(
                text = rememberDashedZeroNumber(minnects),
                color = gray900,
                fontWeight = FontWeight.W400,
                fontSize = 14.sp,
                fontFamily = TextStyle.Fonts.manrope,
                lineHeight = 20.sp
            )
        }
        // A Gray100 divider follows each of the three parameter rows, including the last one
        // before the footer. There is no divider between the header and the first row.
        Divider(
            color = Gray100
        )

        //expert reviews received
        //reviews given
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(68.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // For experts the row reads "Received" and for everyone else "Given", but the
                // value below is reviews in both cases. A change to these labels does not affect
                // the data.
                Text(
                    text = if (isExpert) "Total Reviews Received" else "Total Reviews Given",
                    color = gray900,
                    fontWeight = FontWeight.Bold,
                    fontSize = 12.sp,
                    fontFamily = TextStyle.Fonts.manrope,
                    lineHeight = 20.sp
                )
                Text(
                    text = "2 points per review",
                    color = colorLeagueFadedText,
                    fontWeight = FontWeight.W400,
                    fontSize = 12.sp,
                    fontFamily = TextStyle.Fonts.manrope,
                    lineHeight = 20.sp
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // This is the review count, shown unchanged. It is not doubled by the two-points rate.
            Text(
                text = rememberDashedZeroNumber(reviews),
                color = gray900,
                fontWeight = FontWeight.W400,
                fontSize = 14.sp,
                fontFamily = TextStyle.Fonts.manrope,
                lineHeight = 20.sp
            )
        }
        Divider(
            color = Gray100
        )
        //unique reviews received reviews given
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(68.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The unique-review label follows the same isExpert switch as the row above. Only
                // the non-expert wording includes "Total".
                Text(
                    text = if (isExpert) "Unique Reviews Received" else "Total Unique Reviews Given",
                    color = gray900,
                    fontWeight = FontWeight.Bold,
                    fontSize = 12.sp,
                    fontFamily = TextStyle.Fonts.manrope,
                    lineHeight = 20.sp
                )
                Text(
                    text = "3 points per unique review",
                    color = colorLeagueFadedText,
                    fontWeight = FontWeight.W400,
                    fontSize = 12.sp,
                    fontFamily = TextStyle.Fonts.manrope,
                    lineHeight = 20.sp
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // This is the unique-review count. Like the other counts it is formatted and not
            // weighted by its rate.
            Text(
                text = rememberDashedZeroNumber(uniqueReviews),
                color = gray900,
                fontWeight = FontWeight.W400,
                fontSize = 14.sp,
                fontFamily = TextStyle.Fonts.manrope,
                lineHeight = 20.sp
            )
        }
        Divider(
            color = Gray100
        )

        //table footer
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Total score this month",
                color = gray900,
                fontWeight = FontWeight.ExtraBold,
                fontSize = 14.sp,
                lineHeight = 20.sp
            )
            Spacer(modifier = Modifier.weight(1f))
            // This shows the same score as the headline, not a sum of the rows, so it stays in
            // step with the top of the sheet.
            Text(
                text = rememberDashedZeroNumber(score),
                color = gray900,
                fontWeight = FontWeight.ExtraBold,
                fontSize = 14.sp,
                lineHeight = 20.sp
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The note sits in a full-width box aligned to the top start, so it stays left-aligned
        // even though the parent column centres its children. Its 18dp side padding is slightly
        // wider than the table's 16dp.
        Box(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // This is the only text taken from a string resource. Every other label in this layout
            // is a hardcoded literal.
            Text(
                text = stringResource(R.string.leaderboard_and_badges),
                color = colorLeagueFadedText,
                fontWeight = FontWeight.W400,
                fontSize = 12.sp,
                fontFamily = TextStyle.Fonts.manrope
            )
        }

        // This spacer adds fixed empty space below the note at the end of the sheet.
        Spacer(modifier = Modifier.height(50.dp))
    }
}

@Preview
@Composable
@Suppress("TestFunctionName")
private fun Preview() {
    MinnectTheme {
    }
}
