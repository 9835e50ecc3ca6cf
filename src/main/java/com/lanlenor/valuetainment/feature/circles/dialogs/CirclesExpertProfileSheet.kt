/*
 * Shows an expert's profile sheet: a profile image and bold name at the top, then a rounded gray
 * card with a circles icon, a "circles" label and a scrollable list of the given circles. The
 * outer Column stacks the image, the name, a spacer and the card. The card fills whatever height
 * is left. Inside the card, a Box overlays the icon, the label and the list. Each is pushed down
 * by its own top padding rather than stacked. Each circle row is shown as an expert row with no
 * time, zero unread and a fixed placeholder image.
 */
package com.lanlenor.valuetainment.feature.circles.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.data.circles.model.CirclesData
import com.lanlenor.valuetainment.feature.circles.CircleProfileImage
import com.lanlenor.valuetainment.feature.circles.MessageCircleListItem
import com.lanlenor.valuetainment.theme.CirclesCardGray
import com.lanlenor.valuetainment.theme.circlesColor
import com.lanlenor.valuetainment.theme.Gray100
import com.lanlenor.valuetainment.theme.components.previewComponent

/**
 * The preview relies on the default circles list, which is empty, so the card shows only its icon
 * and label.
 */
@Preview(showBackground = true)
@Composable
private fun CirclesExpertProfileSheetPreview() {
    previewComponent {
        CirclesExpertProfileSheet("John Doe", "")
    }
}

@Composable
fun CirclesExpertProfileSheet(
    expertName: String,
    expertImage: String,
    circles: List<CirclesData> = listOf(),
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, and the fixed 500dp height and 16dp padding are chained
    // after it. The padding therefore sits inside the 500dp.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(500.dp)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircleProfileImage(expertImage)
        Text(
            modifier = Modifier.padding(top = 18.dp),
            text = expertName,
            fontFamily = FontFamily(
                Font(R.font.manrope_bold)
            )
        )
        Spacer(modifier = Modifier.height(30.dp))

        // Because the Column's height is bounded, fillMaxSize makes the card take the space left
        // below the spacer. The clip comes before the background so the gray follows the rounded
        // corners.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(16.dp))
                .background(CirclesCardGray)
        ) {
            // The icon and the label share the TopCenter alignment in the Box. Only their 20dp and
            // 40dp top paddings keep them from overlapping.
            Icon(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 20.dp), painter = painterResource(MinnectIcons.circlesExpertIcon),
                contentDescription = "CirclesExpertIcon",
                tint = circlesColor
            )
            Text(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 40.dp),
                text = stringResource(R.string.circles),
                fontFamily = FontFamily(
                    Font(R.font.manrope_bold)
                )
            )
            // The 100dp top padding keeps the rows below the icon and label, since all three are
            // drawn in the same Box.
            LazyColumn(
                modifier = Modifier
                    .padding(start = 16.dp, top = 100.dp, end = 16.dp)
            ) {
                // Rows are built by index so the same index can drive the last-row divider check
                // below.
                items(count = circles.count()) { index ->
                    MessageCircleListItem(
                        title = circles[index].title,
                        paid = circles[index].isPaid,
                        time = "",
                        text = circles[index].message,
                        unreadCount = 0,
                        isExpert = true,
                        userPhoto = circles[index].profileImage,
                        placeholder = R.drawable.onboard_image_2
                    )
                    // Dividers go only between rows. With three circles, indices 0 and 1 get one
                    // and index 2 does not.
                    if (index != circles.count() - 1) {
                        HorizontalDivider(
                            modifier = Modifier.padding(vertical = 8.dp),
                            thickness = 1.dp,
                            color = Gray100
                        )
                    }
                }
            }
        }
    }
}
