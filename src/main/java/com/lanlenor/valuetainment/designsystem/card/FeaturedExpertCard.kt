/*
 * Renders a white, clickable card that shows an expert's league-framed picture above their basic
 * info, with both the picture and the info 132.dp wide. Taps on the card and on the picture both
 * pass the same FeaturedExpertDto to onClick. The preview renders the card once for each expert
 * supplied by FeaturedExpertDtoPrevParam.
 */
package com.lanlenor.valuetainment.designsystem.card

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.data.leagues.model.LeagueTopPlace
import com.lanlenor.valuetainment.designsystem.image.LeagueFramedExpertImage
import com.lanlenor.valuetainment.designsystem.prevparams.FeaturedExpertDtoPrevParam

@Composable
fun FeaturedExpertCard(
    onClick: (FeaturedExpertDto) -> Unit,
    expertDto: FeaturedExpertDto,
    modifier: Modifier = Modifier,
) {
    // The card and the framed image below both call onClick with expertDto, so callers get the
    // same callback whichever part is tapped.
    Card(
        onClick = { onClick(expertDto) },
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        modifier = modifier,
    ) {
        val picture = expertDto.urlPicture
        // leaderboardStats is nullable, so a missing stats object sends a null rank into
        // LeagueTopPlace.fromRank, which chooses the frame's top place.
        LeagueFramedExpertImage(
            imageUrl = picture,
            modifier = Modifier.size(132.dp),
            borderStroke = 5.dp,
            padding = 9.dp,
            radius = 20.dp,
            leagueTopPlace = LeagueTopPlace.fromRank(expertDto.leaderboardStats?.rank),
            onClick = { onClick(expertDto) },
        )
        // An 8.dp gap separates the framed picture from the info block.
        Spacer(modifier = Modifier.height(8.dp))
        // The info block is 132.dp wide to match the picture's 132.dp size, so long text wraps
        // rather than widening the card.
        FeaturedExpertBasicInfo(
            expertDto = expertDto,
            modifier = Modifier.width(132.dp),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun FeaturedExpertCardPreview(
    @PreviewParameter(FeaturedExpertDtoPrevParam::class)
    expertDto: FeaturedExpertDto,
) {
    FeaturedExpertCard(
        onClick = { },
        expertDto = expertDto,
        modifier = Modifier,
    )
}
