/*
 * Lays out three stacked texts from string resources, a title, a body and a grey note, each in a
 * Manrope face loaded from the app's font resources, inside a full-width column.
 */
package com.lanlenor.valuetainment.feature.announcements.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R

/**
 * Body of the announcements info sheet: what an announcement is and how clients receive it.
 */
@Composable
fun StayConnectedDialog(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so its own size or padding applies outside the full width
    // and the 16 dp inset; spacedBy puts 12 dp only between the texts, not at the edges.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Title: the largest size and the only bold face.
        Text(
            text = stringResource(R.string.send_an_announcement),
            color = Color.Black,
            fontSize = 20.sp,
            fontFamily = FontFamily(Font(R.font.manrope_bold))
        )
        // Main body at 16 sp in the regular face.
        Text(
            text = stringResource(R.string.clients_receive_your_announcements_as_individual_messages_ensuring_a_personal_touch),
            color = Color.Black,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.manrope_regular))
        )
        // Grey and smallest, so it reads as a secondary note under the body.
        Text(
            text = stringResource(R.string.this_page_will_show_a_list),
            color = Color.Gray,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.manrope_regular))
        )
    }
}
