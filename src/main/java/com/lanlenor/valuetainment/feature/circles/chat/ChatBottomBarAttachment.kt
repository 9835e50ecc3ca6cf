/*
 * Renders a rounded gray card for a pending file attachment, with an attachment icon, the file
 * name and size, and a cancel icon. The card is a Box. A Row fills the Box and holds the left icon
 * and a two-line text Column. The cancel Icon is a direct child of the Box, so it is drawn over
 * the row at the center-end instead of taking space in it. Tapping it calls removeAttachment with
 * false, and the caller decides what that means.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.Gray100
import com.lanlenor.valuetainment.theme.gray600

/**
 * Sample values so the card can be viewed in the design preview without a caller.
 */
@Preview
@Composable
private fun ChatBottomBarAttachmentPreview() {
    ChatBottomBarAttachment(fileName = "My file.pdf", fileSize = "24.5kb")
}

/**
 * fileName and fileSize are shown exactly as passed, with no formatting. removeAttachment defaults
 * to a no-op, so the card still renders when no handler is given.
 */
@Composable
fun ChatBottomBarAttachment(
    modifier: Modifier = Modifier,
    fileName: String,
    fileSize: String,
    removeAttachment: (Boolean) -> Unit = {}
) {
    // The horizontal padding comes before height, clip and background, so the 14dp side margins
    // stay outside the gray rounded area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .height(70.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(color = Gray100),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                painter = painterResource(MinnectIcons.attachment),
                contentDescription = "attachment icon",
                modifier = Modifier.align(Alignment.CenterVertically)
            )

            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {

                // maxLines = 1 keeps a long name from wrapping and pushing the size line past the
                // fixed 70dp height.
                Text(
                    text = fileName,
                    modifier = Modifier
                        .padding(start = 6.dp, top = 10.dp),
                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                    lineHeight = 22.sp,
                    maxLines = 1,
                )
                Text(
                    text = fileSize,
                    modifier = Modifier.padding(start = 6.dp),
                    color = gray600,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_regular)),
                )
            }
        }

        // Padding is applied before clickable, so the 10dp end margin does not respond to taps.
        Icon(
            painter = painterResource(MinnectIcons.cancel),
            contentDescription = "more icon",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 10.dp)
                .clickable { removeAttachment.invoke(false) }
        )
    }
}
