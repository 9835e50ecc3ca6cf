/*
 * Shows a modal bottom sheet where the user picks how long to pin something, from six fixed
 * PinDuration choices. Localized labels are mapped to PinDuration values, and each label becomes a
 * tappable row. A tap reports the matching value through onDurationSelected and then calls
 * onDismiss. Whether the sheet is shown is up to the caller, since a swipe or scrim tap only calls
 * onDismiss.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.data.circles.model.PinDuration
import com.lanlenor.valuetainment.theme.Gray350

@Composable
fun PinningDurationBottomSheet(
    onDurationSelected: (PinDuration) -> Unit,
    onDismiss: () -> Unit,
) {
    // The map is keyed by localized label, and mapOf keeps insertion order, so rows appear in the
    // order listed here. If two resources resolve to the same text, the later entry replaces the
    // earlier one and one row disappears.
    val durations = mapOf(
        stringResource(R.string.THIRTY_MINUTES) to PinDuration.THIRTY_MINUTES,
        stringResource(R.string.ONE_HOUR) to PinDuration.ONE_HOUR,
        stringResource(R.string.FOUR_HOURS) to PinDuration.FOUR_HOURS,
        stringResource(R.string.ONE_DAY) to PinDuration.ONE_DAY,
        stringResource(R.string.ONE_WEEK) to PinDuration.ONE_WEEK,
        stringResource(R.string.PERMANENT) to PinDuration.PERMANENT,
    )

    // Only the top corners are rounded, so the sheet's bottom edge meets the screen edge square.
    val shape = RoundedCornerShape(
        topStart = 16.dp,
        topEnd = 16.dp,
        bottomStart = 0.dp,
        bottomEnd = 0.dp,
    )

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = shape,
        containerColor = Color.White,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            Row(
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = MinnectIcons.pin),
                    contentDescription = "Pin icon",
                    modifier = Modifier.padding(end = 8.dp),
                )
                Text(
                    text = stringResource(R.string.select_duration_for_pinning),
                    fontSize = 17.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                )
            }
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = Dp.Hairline,
                color = Gray350,
            )

            // Iterating the keys yields one row per distinct label.
            durations.keys.forEach { duration ->
                Text(
                    text = duration,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The key comes from this same map, so the lookup always finds a value
                            // and the let body always runs.
                            durations[duration]?.let { onDurationSelected(it) }
                            // The selection is reported before onDismiss, so the caller receives
                            // the duration before it hides the sheet.
                            onDismiss()
                        }
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                    color = Color.DarkGray,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_regular)),
                )
            }
        }
    }
}
