/*
 * Renders a read-only profile for a user from a nullable UserDetailState and an optional list of
 * circles, inside a Scaffold whose top bar holds a back button and the user's name. The body is
 * one vertically scrolling Column whose sections each appear only when their data is present:
 * header image and name, byline, location, consultations, profile views, circles, badge gallery,
 * social links and biography. Navigation and link handling are left to the caller through the
 * backClick, openAuthorUrl, badgeClicked and seeBadgesClicked callbacks. Local Compose state
 * controls only whether the circles bottom sheet is open and whether the circles list is expanded.
 */
package com.lanlenor.valuetainment.feature.userdetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.data.circles.model.CirclesData
import com.lanlenor.valuetainment.feature.expertdetail.component.CircleListItem
import com.lanlenor.valuetainment.data.leagues.model.LeagueTopPlace
import com.lanlenor.valuetainment.designsystem.button.MinnectBackButton
import com.lanlenor.valuetainment.designsystem.image.Badge
import com.lanlenor.valuetainment.designsystem.image.LeagueFramedExpertImage
import com.lanlenor.valuetainment.designsystem.text.ExpandableText
import com.lanlenor.valuetainment.feature.circles.dialogs.CirclesExpertProfileSheet
import com.lanlenor.valuetainment.feature.expertdetail.component.AverageStatistic
import com.lanlenor.valuetainment.theme.black900
import com.lanlenor.valuetainment.theme.Gray350
import com.lanlenor.valuetainment.theme.gray500
import com.lanlenor.valuetainment.theme.gray850
import com.lanlenor.valuetainment.theme.gray900
import com.lanlenor.valuetainment.theme.circlesColor
import com.lanlenor.valuetainment.theme.purpleBlack
import java.math.BigInteger
import java.time.ZoneId

/**
 * Every field is read through state?. so a null state still composes, with text falling back to
 * empty strings and the image header to LeagueTopPlace.NONE; circles defaults to an empty list but
 * may also be null, so each use checks for both.
 */
@Composable
fun UserDetailScreen(
    isIndividual: Boolean,
    state: UserDetailState?,
    backClick: () -> Unit,
    openAuthorUrl: (String) -> Unit,
    badgeClicked: (BigInteger) -> Unit,
    seeBadgesClicked: () -> Unit,
    circles: List<CirclesData>? = emptyList()
) {
    // The outer Column's scroll state is remembered here so the scroll position survives
    // recomposition.
    val scrollState = rememberScrollState()
    var isScrollEnabled by remember { mutableStateOf(true) }
    // Becomes true only when the circles icon beside the name is tapped, and false again when the
    // sheet reports a dismiss request.
    var showCircleSheet by remember { mutableStateOf(false) }
    // Falling back to empty strings gives the top bar title and the circles sheet non-null values
    // while state is still null.
    val userName = state?.fullName ?: ""
    val userImage = state?.urlPicture ?: ""

    // The sheet is composed only while the flag is set, so closing it removes it from composition.
    if (showCircleSheet) {
        // With skipPartiallyExpanded set to false the sheet may rest in a half-expanded position
        // before being dragged fully open.
        ModalBottomSheet(
            onDismissRequest = { showCircleSheet = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
        ) {
            // The sheet can only be opened from the icon shown when circles is non-empty, but the
            // elvis still turns a null list into an empty one for the parameter.
            CirclesExpertProfileSheet(
                expertName = userName,
                expertImage = userImage,
                circles = circles ?: emptyList(),
                modifier = Modifier.fillMaxSize()
            )
        }
    }


    Scaffold(
        topBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
            ) {
                // The button sits 8dp from the start edge and is 40dp wide, so it takes the first
                // 48dp of the 56dp-high bar.
                MinnectBackButton(
                    onClick = backClick,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 8.dp),
                    size = 40.dp,
                    contentColor = Color.White
                )

                val configuration = LocalConfiguration.current
                // The title width is derived from the current screen width in dp.
                val screenWidth = configuration.screenWidthDp

                // Subtracting 148dp keeps the centered title clear of the back button on both
                // sides; on a 360dp-wide screen the title gets 212dp, leaving 74dp either side,
                // and longer names are cut to one line with an ellipsis.
                Text(
                    modifier = Modifier
                        .width((screenWidth - 148).dp)
                        .align(Alignment.Center),
                    text = userName,
                    fontSize = 18.sp,
                    color = Color.Black,
                    textAlign = TextAlign.Center,
                    lineHeight = 25.sp,
                    fontWeight = FontWeight(500),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            // Because padding comes after verticalScroll, the 8dp horizontal inset applies to the
            // scrolled content rather than to the scroll container.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(
                        state = scrollState, enabled = isScrollEnabled
                    )
                    .padding(horizontal = 8.dp)
            ) {
                // The eye-slash note with the only_visible_to_expert text is shown only when the
                // caller passes isIndividual as true; it does not depend on state.
                if (isIndividual) {
                    Row(modifier = Modifier.padding(horizontal = 12.dp)) {
                        Image(
                            painter = painterResource(id = MinnectIcons.eyeSlash),
                            contentDescription = ""
                        )
                        Text(
                            modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                            text = stringResource(R.string.only_visible_to_expert),
                            color = gray500,
                            fontSize = 13.sp,
                        )
                    }

                }
                Spacer(modifier = Modifier.height(12.dp))
                // The framed image fills the width and gets its frame from leagueTopPlace, which
                // falls back to NONE when state or the field is null.
                LeagueFramedExpertImage(
                    imageUrl = state?.urlPicture,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 4.dp),
                    leagueTopPlace = state?.leagueTopPlace ?: LeagueTopPlace.NONE
                )
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = state?.fullName ?: "",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = gray900,
                            fontSize = 32.sp,
                            fontWeight = FontWeight.W600,
                            lineHeight = 40.sp
                        )
                    )

                    // The circles icon appears beside the name only for a non-null, non-empty
                    // list, and tapping it is the only shown way to set showCircleSheet.
                    if (!circles.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.width(8.dp))
                        Icon(
                            painter = painterResource(id = MinnectIcons.circlesExpertIcon),
                            contentDescription = "Circles",
                            modifier = Modifier
                                .size(24.dp)
                                .clickable { showCircleSheet = true },
                            tint = circlesColor

                        )

                    }
                }

                val byline = state?.byline ?: ""

                // isNotBlank hides the byline for null, empty and whitespace-only values, together
                // with the spacer above it.
                if (byline.isNotBlank()) {
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = byline,
                        fontSize = 18.sp,
                        color = gray500,
                        fontWeight = FontWeight(400)
                    )
                }
                Spacer(modifier = Modifier.height(32.dp))


                val city = state?.city
                val country = state?.country

                // Both city and country must be non-empty for the location row to show; if either
                // is missing the whole row is dropped rather than showing a half-filled "city,
                // country" text.
                if (!city.isNullOrEmpty() && !country.isNullOrEmpty()) {
                    Row(
                        modifier = Modifier.padding(horizontal = 14.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Icon(
                            painter = painterResource(id = MinnectIcons.location),
                            contentDescription = "ResponseTime",
                            modifier = Modifier.size(24.dp),
                            tint = colorResource(R.color.secondaryColor)

                        )
                        Spacer(Modifier.width(8.dp))

                        Text(
                            text = "$city, $country",
                            fontSize = 16.sp,
                            color = gray850,
                            fontWeight = FontWeight(400),
                            lineHeight = 22.sp,
                        )

                    }
                }

                val totalConsultations = state?.totalConsultations
                // Only totalConsultations decides whether this row appears;
                // uniqueExpertInteractions is inserted into the sentence as it stands.
                if (!totalConsultations.isNullOrEmpty()) {
                    Row(
                        modifier = Modifier.padding(start = 14.dp, top = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Icon(
                            painter = painterResource(id = MinnectIcons.consultation),
                            contentDescription = "ResponseTime",
                            modifier = Modifier.size(24.dp),
                            tint = colorResource(R.color.secondaryColor)

                        )
                        Spacer(Modifier.width(8.dp))

                        Text(
                            text = "$totalConsultations consultations with ${state?.uniqueExpertInteractions} experts",
                            fontSize = 16.sp,
                            color = gray850,
                            fontWeight = FontWeight(400),
                            lineHeight = 22.sp,
                        )

                    }
                }

                // The profile-views statistic is always composed, with an empty string in place of
                // the count when state or profileViewCount is null.
                AverageStatistic(
                    statistic = "${state?.profileViewCount ?: ""} ${stringResource(R.string.profile_views)}",
                    icon = MinnectIcons.union,
                    modifier = Modifier.padding(start = 14.dp, top = 12.dp)
                )

                // The whole circles section, divider, heading, list and toggle, is skipped for a
                // null or empty list.
                if (!circles.isNullOrEmpty()) {
                    // This remember sits inside the conditional, so if circles becomes empty the
                    // flag leaves composition and the list comes back collapsed when circles
                    // reappear.
                    var showAllCircles by remember { mutableStateOf(false) }
                    // Only the first two circles are listed until the list is expanded
                    val visibleCircles = remember(circles.size, showAllCircles) {
                        // Keyed on the list size and the flag, the count is recomputed when either
                        // changes; with five circles it is 2 collapsed and 5 expanded, and with
                        // one circle it is 1 in both cases.
                        if (!showAllCircles && circles.size >= 2) 2 else circles.size
                    }

                    HorizontalDivider(
                        modifier = Modifier.padding(
                            horizontal = 16.dp,
                            vertical = 24.dp
                        ),
                        color = Gray350
                    )


                    Text(
                        text = stringResource(R.string.circles),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = black900,
                        fontWeight = FontWeight(600),
                        fontSize = 22.sp,
                        lineHeight = 28.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_bold)),
                    )

                    // A LazyColumn inside a vertically scrolling parent needs a bounded height,
                    // otherwise Compose rejects the infinite height constraint; heightIn(max =
                    // 380.dp) supplies that bound and gives the expanded list its own inner
                    // scroll.
                    LazyColumn(
                        modifier = Modifier
                            .heightIn(max = 380.dp)
                            .padding(horizontal = 16.dp, vertical = 20.dp)
                    ) {
                        // take never returns more items than the list holds, so visibleCircles
                        // only ever shortens the list.
                        items(circles.take(visibleCircles)) { circle ->
                            CircleListItem(
                                imageUrl = circle.profileImage,
                                title = circle.title,
                                description = circle.message,
                                modifier = Modifier.padding(vertical = 8.dp)
                            )
                        }
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = 16.dp,
                            )
                    ) {

                        // The toggle row is shown whenever the section is, even with two circles
                        // or fewer; tapping it flips showAllCircles, which changes the label, the
                        // arrow and visibleCircles together.
                        Row(
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .clickable { showAllCircles = !showAllCircles },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = stringResource(if (showAllCircles) R.string.see_less else R.string.see_more),
                                color = gray850,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 16.sp
                            )
                            Spacer(modifier = Modifier.width(9.dp))
                            Icon(
                                painter = painterResource(if (showAllCircles) MinnectIcons.expandArrowUp else MinnectIcons.expandArrowDown),
                                contentDescription = null,
                                tint = purpleBlack
                            )
                        }
                    }

                }

                // The badge gallery appears only when latestBadges is non-null and non-empty.
                val badges = state?.latestBadges
                if (!badges.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(24.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = "Badge Gallery",
                            fontSize = 18.sp,
                            lineHeight = 24.sp,
                            fontWeight = FontWeight(800)
                        )
                        // The weighted spacer takes the free width so "See all" is pushed to the
                        // end of the row.
                        Spacer(Modifier.weight(1f))
                        // Padding is applied after clickable, so the 16dp by 8dp padding is part
                        // of the tap target.
                        Text(
                            modifier = Modifier
                                .clickable {
                                    seeBadgesClicked()
                                }
                                .padding(horizontal = 16.dp, vertical = 8.dp),
                            text = "See all",
                            color = gray850,
                            fontSize = 14.sp,
                            lineHeight = 16.sp,
                            fontWeight = FontWeight(800)
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                    // This row remembers its own scroll state, separate from the screen's vertical
                    // scroll, so badges wider than the screen scroll sideways.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .horizontalScroll(rememberScrollState())
                    ) {
                        // Each badge is laid out at a fixed 110dp width followed by an 8dp gap.
                        badges.forEach { playerBadgeModel ->

                            val formattedDate = remember(playerBadgeModel.wonAt) {
                                // The date text is remembered per badge and rebuilt only when
                                // wonAt changes; a null wonAt gives null, which the Badge below
                                // receives as an empty string.
                                playerBadgeModel.wonAt?.let {
                                    // The formatting pattern and the UTC zone are passed to
                                    // Utils.transformUTCDateTime; in the pattern, two single
                                    // quotes stand for one literal apostrophe before the year.
                                    Utils.transformUTCDateTime(it, "MMM ''yy", ZoneId.of("UTC"))
                                }
                            }
                            // The image comes from badge.images?.galleryImageUrl, so a badge
                            // without images passes a null URL.
                            Badge(
                                imageUrl = playerBadgeModel.badge.images?.galleryImageUrl,
                                label = playerBadgeModel.badge.title,
                                date = formattedDate ?: "",
                                modifier = Modifier.width(110.dp),
                                onClick = {
                                    badgeClicked(playerBadgeModel.id)
                                },

                                )
                            Spacer(Modifier.width(8.dp))
                        }
                    }

                    Spacer(Modifier.height(16.dp))
                }

                // The order of these pairs fixes the order of the icons: website, LinkedIn,
                // Instagram, then Twitter.
                val socialLinks = listOf(
                    state?.webSiteUrl to MinnectIcons.website,
                    state?.linkedinUrl to MinnectIcons.linkedIn,
                    state?.instagramUrl to MinnectIcons.instagram,
                    state?.twitterUrl to MinnectIcons.twitter
                )

                // Verificar si al menos un enlace no es nulo
                if (socialLinks.any { it.first != null }) {
                    // The row and its spacer are shown when any link is non-null, but an icon is
                    // drawn only for a link that is also non-empty.
                    Spacer(Modifier.height(32.dp))
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.Top
                    ) {
                        socialLinks.forEach { (url, icon) ->
                            if (!url.isNullOrEmpty()) {
                                // The tapped URL is handed to openAuthorUrl; nothing here opens
                                // it.
                                IconButton(onClick = { openAuthorUrl(url) }) {
                                    Icon(
                                        painter = painterResource(id = icon),
                                        contentDescription = null
                                    )
                                }
                            }
                        }
                    }
                }


                // As with the byline, a blank biography hides the divider, heading and text
                // together.
                val bio = state?.biography ?: ""

                if (bio.isNotBlank()) {
                    HorizontalDivider(
                        modifier = Modifier.padding(
                            horizontal = 16.dp,
                            vertical = 24.dp
                        ),
                        color = Gray350
                    )
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = stringResource(R.string.about_me),
                        color = black900,
                        fontWeight = FontWeight(600),
                        fontSize = 22.sp,
                        lineHeight = 28.sp,
                    )

                    Spacer(Modifier.height(8.dp))
                    // The biography text style starts from LocalTextStyle.current, overriding only
                    // color, size, letter spacing and line height.
                    ExpandableText(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                        text = bio,
                        style = LocalTextStyle.current.copy(
                            color = black900,
                            fontSize = 17.sp,
                            letterSpacing = 0.5.sp,
                            lineHeight = 24.sp
                        ),
                    )
                }

            }

        }
    }
}

/**
 * Builds a sample profile for the design-time preview and shows it with isIndividual set to true,
 * so the eye-slash note is rendered.
 */
@Preview
@Composable
fun UserDetailScreenPreview() {
    // No linkedinUrl is set here, so the social row in the preview shows three icons, for website,
    // Twitter and Instagram.
    val individual =
        UserDetailState(
            id = "individual?.individual?.id.orEmpty()",
            firstName = "Alex",
            lastName = "Sample",
            urlPicture = "individual?.urlPicture",
            city = "FortLauderdale",
            country = "Florida",
            totalConsultations = "25",
            biography = "Hey everyone! I\'m Jim, the proud founder of HugTrees. Our mission? To make cities greener, healthier, and more sustainable by planting trees in urban areas. \uD83C\uDF3F We believe that even small actions can combat climate change and improve air quality.",
            byline = "Android Developer",
            webSiteUrl = "individual?.webSiteUrl",
            twitterUrl = "individual?.twitterUrl",
            instagramUrl = "individual?.instagramUrl",
            profileViewCount = 100,
            uniqueExpertInteractions = "1 with 1",

        )

    // Two circles are supplied, so the preview shows the circles icon and both list entries, which
    // is all of them even while collapsed; every callback is a no-op.
    UserDetailScreen(
        isIndividual = true,
        state = individual,
        backClick = { },
        openAuthorUrl = { },
        badgeClicked = {},
        circles = listOf(
            CirclesData(
                "",
                title = "Business Planning Workshop...",
                "Does she have any connections that can help with my roofing business?",
                true
            ),
            CirclesData(
                "",
                title = "Business Planning Workshop...",
                "Does she have any connections that can help with my roofing business?",
                false
            )
        ),
        seeBadgesClicked = {}
    )
}
