/*
 * Shows a modal dialog that lists badge tutorial entries, each an image beside a description,
 * above a full-width "got it" button. The dialog does not load data itself: on first composition
 * it asks the caller to fetch through getBadgesTutorial, and the result comes back through the
 * badgesTutorialList parameter, which triggers recomposition. A null list shows only the button,
 * an empty list shows a loading badge, and a non-empty list shows one row per entry. The button
 * calls clearBadgesTutorial and then onDismissRequest, and a preview renders the dialog with a
 * single entry.
 */
package com.lanlenor.valuetainment.feature.leaderboard.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.data.leagues.model.BadgesTutorialModel
import com.lanlenor.valuetainment.designsystem.image.Badge

@Composable
fun LearnHowToDialog(
    onDismissRequest: () -> Unit,
    badgesTutorialList: List<BadgesTutorialModel>?,
    getBadgesTutorial: () -> Unit,
    clearBadgesTutorial: () -> Unit
) {
    // The Unit key makes the fetch run once when the dialog enters composition, not on every
    // recomposition caused by the list arriving.
    LaunchedEffect(Unit) {
        getBadgesTutorial()
    }

    // One painter serves as both the placeholder and the error image for every row, so a blank or
    // failing imageUrl still shows the empty badge.
    val empty_badge = painterResource(id = MinnectIcons.imageEmptyBadge)

    // This path covers back presses and taps outside the dialog, and it dismisses without calling
    // clearBadgesTutorial.
    Dialog(onDismissRequest = { onDismissRequest() }) {
        Card(
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            Column(
                modifier = Modifier.padding(16.dp)
            ) {
                // A null list adds nothing here, while an empty list shows the loading badge until
                // the caller supplies entries.
                badgesTutorialList?.let {
                    if (it.isEmpty())
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            Badge(
                                "", "loading...", "",
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .width(110.dp)
                            )
                        }
                    else
                        it.forEach { badgesTutorialModel ->
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.Top,
                            ) {
                                AsyncImage(
                                    model = badgesTutorialModel.imageUrl,
                                    contentDescription = null,
                                    modifier = Modifier.size(60.dp),
                                    placeholder = empty_badge,
                                    error = empty_badge
                                )
                                Text(
                                    text = badgesTutorialModel.description ?: "",
                                    modifier = Modifier.padding(top = 8.dp, start = 16.dp),
                                    fontWeight = FontWeight(500),
                                    fontFamily = FontFamily(Font(R.font.manrope))
                                )
                            }
                            // last() only runs in the non-empty branch, so it cannot throw. The
                            // comparison uses equals, so any entry equal to the final one also
                            // skips the divider.
                            if (it.last() != badgesTutorialModel) {
                                Spacer(modifier = Modifier.height(16.dp))
                                HorizontalDivider(thickness = 0.5.dp)
                            }
                            // This spacer follows every row, including the last, and keeps the
                            // final entry 26dp above the button.
                            Spacer(modifier = Modifier.height(26.dp))
                        }
                }

                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.Black)
                ) {
                    Box(
                        modifier = Modifier.fillMaxSize()
                            .clickable {
                                // Only this button clears the tutorial list, and it does so before
                                // dismissing.
                                clearBadgesTutorial()
                                onDismissRequest()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.got_it),
                            color = Color.White,
                            fontFamily = FontFamily(Font(R.font.manrope_bold))
                        )
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun LearnHowToDialogPreview() {
    // A single entry makes the preview render the non-empty branch, and the no-op callbacks mean
    // nothing is fetched or cleared.
    val badgesTutorial = arrayListOf<BadgesTutorialModel>(
        BadgesTutorialModel("", "Winner of your league for the month.")
    )

    LearnHowToDialog(
        onDismissRequest = {},
        badgesTutorial,
        getBadgesTutorial = {},
        clearBadgesTutorial = {}
    )
}
