/*
 * Renders a circle's member list, split into online and offline sections, from one paged list of
 * members. CirclesChatMembers counts members by presence, then walks the same paged list twice
 * inside one LazyColumn, and each pass draws only the members that belong to its section. UserItem
 * draws one member row and decides whether a tap opens that member's profile. The two font
 * families are built once in the parent and passed down to every row.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.data.circles.model.CircleMemberData
import com.lanlenor.valuetainment.feature.circles.CircleProfileImage
import com.lanlenor.valuetainment.feature.circles.CirclesScaffold
import com.lanlenor.valuetainment.theme.Gray100

@Composable
fun CirclesChatMembers(
    popBackStack: () -> Unit = {},
    list: LazyPagingItems<CircleMemberData>,
    navigateToProfile: (hasExpertProfile: Boolean, expertId: String, individualId: String) -> Unit = { _, _, _ -> },
    imExpert: Boolean = false
) {

    // These font families are rebuilt on each recomposition of this function and handed to the
    // rows, so the rows do not create their own.
    val manRopeBold = FontFamily(Font(R.font.manrope_bold))
    val manRopeLight = FontFamily(Font(R.font.manrope_light))
    // The counts come from itemSnapshotList, which holds only pages loaded so far, and its items
    // drop placeholders. With 20 members loaded and 12 present, the headers read 12 online and 8
    // offline, even if the circle has more members.
    val onlineQty = list.itemSnapshotList.items.filter { it.presence }.size
    val offLineQty = list.itemSnapshotList.items.filter { !it.presence }.size

    CirclesScaffold(
        onBackClick = popBackStack,
        title = stringResource(id = R.string.circle_member),
        content = {
            HorizontalDivider(color = Gray100)
            Column(
                modifier = Modifier.fillMaxWidth().padding(vertical = 42.dp, horizontal = 16.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                LazyColumn {
                    //Section for online users
                    item {
                        Text(
                            stringResource(R.string.online, onlineQty),
                            fontFamily = manRopeBold,
                            modifier = Modifier.padding(start = 6.dp, top = 8.dp)
                        )
                        Spacer(modifier = Modifier.height(26.dp))
                    }
                    // Every index is visited, offline members included. Those indices emit nothing
                    // in this section, but each still becomes a lazy item.
                    items(list.itemCount) {
                        list[it]?.let {
                            // Returning from let leaves the item with empty content, so an offline
                            // member takes no visible space in the online section.
                            if (!it.presence) return@let
                            UserItem(
                                user = it,
                                imExpert = imExpert,
                                navigateToProfile = navigateToProfile,
                                manRopeBold = manRopeBold,
                                manRopeLight = manRopeLight
                            )
                        }
                    }

                    //Section for offline users
                    item {
                        Text(
                            stringResource(R.string.offline, offLineQty),
                            fontFamily = manRopeBold,
                            modifier = Modifier.padding(start = 6.dp, top = 8.dp)
                        )
                        Spacer(modifier = Modifier.height(26.dp))
                    }
                    // This second pass covers the same indices with the opposite presence test. As
                    // a result, each loaded member appears in exactly one of the two sections.
                    items(list.itemCount) {
                        list[it]?.let {
                            if (it.presence) return@let
                            UserItem(
                                user = it,
                                imExpert = imExpert,
                                navigateToProfile = navigateToProfile,
                                manRopeBold = manRopeBold,
                                manRopeLight = manRopeLight
                            )
                        }
                    }
                }

            }

        }
    )

}

@Composable
private fun UserItem(
    user: CircleMemberData,
    imExpert: Boolean,
    navigateToProfile: (hasExpertProfile: Boolean, expertId: String, individualId: String) -> Unit,
    manRopeBold: FontFamily,
    manRopeLight: FontFamily
) {
    val hasExpertProfile = user.hasExpertProfile
    val expertId = user.expertId
    val individualId = user.individualId
    // A viewer who is an expert can open any member. Otherwise, only members with an expert
    // profile can be opened. For example, with imExpert false and hasExpertProfile false, a tap
    // does nothing.
    val canNotNavigate = !imExpert && !hasExpertProfile

    val flag = user.isVerified
    val role = user.role

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.fillMaxWidth().clickable {
            // The row stays clickable when navigation is not allowed. The tap is just ignored
            // here, and the callback is not called.
            if (canNotNavigate) return@clickable
            navigateToProfile.invoke(hasExpertProfile, expertId, individualId)
        }
    ) {
        // The same presence flag drives both isOnline and showPresence, so the two arguments
        // always match for a row.
        CircleProfileImage(
            user.urlPicture,
            isOnline = user.presence,
            showPresence = user.presence,
        )
        // The 70dp start padding moves the text column to the right, so it does not overlap the
        // image drawn at the Box's top start.
        Column(
            modifier = Modifier.padding(start = 70.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                Text(
                    user.firstName + " " + user.lastName,
                    fontFamily = manRopeBold,
                )

                if (flag) {
                    Image(
                        painter = painterResource(id = MinnectIcons.verifiedExpert),
                        contentDescription = "Verified",
                        modifier = Modifier.padding(start = 4.dp)
                    )
                }
                // The star appears only when role is exactly the string "OWNER", so a role in a
                // different letter case shows no star.
                if (role == "OWNER") {
                    Image(
                        painter = painterResource(id = MinnectIcons.starFilled),
                        contentDescription = "Verified",
                        modifier = Modifier.padding(start = 4.dp)
                    )
                }
            }
            // The byLine is limited to one line, which keeps every row's text block to a name line
            // plus one line.
            Text(
                user.byLine,
                fontFamily = manRopeLight,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
