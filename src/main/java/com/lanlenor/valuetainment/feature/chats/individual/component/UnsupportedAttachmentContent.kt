/*
 * Shows a fallback for an attachment the chat cannot render: a 20sp notice stacked above the
 * attachment URL, which is handed to DefaultLinkifyText.
 */
package com.lanlenor.valuetainment.feature.chats.individual.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R

@Composable
fun UnsupportedAttachmentContent(
    attachmentUrl: String,
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The notice comes from string resources, so it follows the app's locale settings.
        Text(text = stringResource(id = R.string.attachment_not_supported_check_link), fontSize = 20.sp)
        DefaultLinkifyText(attachmentUrl)
    }
}
