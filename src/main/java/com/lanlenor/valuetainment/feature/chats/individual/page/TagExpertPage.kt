/*
 * Renders a white, rounded card that holds a scrolling list of experts who can be tagged. Each row
 * shows a circular profile picture, the expert's full name with a verified badge, and a byline.
 * Tapping a row runs three steps in order: it stores the slug on the view model when one is
 * supplied, passes the same slug to getExpertDetail, and then calls hideTagScreen so the caller
 * can close the picker. A null list draws an empty card. The preview feeds in one sample entry and
 * no view model.
 */
package com.lanlenor.valuetainment.feature.chats.individual.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.data.circles.model.CircleTagData
import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatViewModel

/**
 * Both model and getExpertDetail are optional. With a null model, a tap still calls both
 * callbacks, and getExpertDetail defaults to a no-op, so only hideTagScreen is required for a tap
 * to have a visible effect.
 */
@Composable
fun TagExpertPage(
    list: List<CircleTagData>? = null,
    hideTagScreen: () -> Unit,
    model: ExpertChatViewModel?,
    getExpertDetail: (String) -> Unit = {}
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        Card(
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White
            )
        ) {
            LazyColumn(modifier = Modifier
                .fillMaxWidth()
                .padding(6.dp)) {
                // With a null list no items are added, so the card shows only its padding. An
                // empty list gives the same result through items(0).
                if (list != null) {
                    // Rows are created by index and each one reads its entry from the list by
                    // position.
                    items(list.size) { index ->
                        val userData: CircleTagData = list[index]
                        Row(
                            modifier = Modifier
                                .padding(vertical = 6.dp)
                                .clickable {
                                    // The slug is recorded before the detail request and the hide
                                    // callback, so the view model already holds the tagged slug
                                    // when those callbacks run.
                                    model?.setExpertSlugTagged(userData.slug)
                                    getExpertDetail(userData.slug)
                                    // Hiding comes last, after the slug has been stored and the
                                    // detail request has been made for this tap.
                                    hideTagScreen()
                                },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The builder needs a Context, so each row reads it from composition
                            // and builds a fresh crossfading request for that row's picture URL.
                            val context = LocalContext.current
                            val imageRequest = ImageRequest.Builder(context)
                                .data(userData.urlPicture)
                                .crossfade(true)
                                .build()
                            // The same profile placeholder is shown while the image loads and when
                            // loading fails, so a row never shows an empty circle. The image is
                            // cropped to a 32dp circle.
                            AsyncImage(
                                model = imageRequest,
                                contentDescription = stringResource(id = R.string.description),
                                modifier = Modifier
                                    .size(32.dp)
                                    .clip(CircleShape),
                                placeholder = painterResource(R.drawable.profile_placeholder),
                                error = painterResource(R.drawable.profile_placeholder),
                                contentScale = ContentScale.Crop,
                            )
                            Column(
                                modifier = Modifier.padding(start = 6.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // The name is the first and last name joined by one space, in
                                    // bold Manrope at 12sp.
                                    Text(
                                        text = "${userData.firstName} ${userData.lastName}",
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = FontFamily(Font(R.font.manrope_bold)),
                                        lineHeight = 18.sp
                                    )
                                    // The verified badge is drawn on every row, whatever the data
                                    // says.
                                    Image(
                                        painter = painterResource(MinnectIcons.verifiedExpert),
                                        contentDescription = "VerifiedIcon",
                                        modifier = Modifier.padding(start = 2.dp)
                                    )

                                }
                                // A null byLine becomes an empty string, so the second line
                                // renders blank instead of showing the text null.
                                Text(
                                    text = "${userData.byLine ?: ""}",
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Light
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Previews the page in the IDE with a single sample expert.
 */
@Preview(showBackground = true)
@Composable
fun TEPPreview() {
    val list = listOf(
        CircleTagData(
            "Jane",
            "Doe",
            "",
            byLine = "Business Proposal Workshop"
        )
    )
    // No view model is passed and the hide callback does nothing, so tapping the preview row has
    // no effect.
    TagExpertPage(list, {}, null)
}
