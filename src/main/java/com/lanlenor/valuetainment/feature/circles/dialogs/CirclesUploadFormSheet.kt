/*
 * Renders a sheet that lets the user pick an upload source. The header and close action come from
 * CirclesScaffold, and a row of icon buttons sits below it. Each button only forwards its tap to a
 * callback supplied by the caller. The files button is left out when fromCYOC is true.
 */
package com.lanlenor.valuetainment.feature.circles.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.feature.announcements.AnnouncementIconButton
import com.lanlenor.valuetainment.feature.circles.CirclesScaffold
import com.lanlenor.valuetainment.theme.gray200
import com.lanlenor.valuetainment.theme.components.previewComponent

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
private fun CirclesUploadFormSheetPreview() =
    previewComponent {
        // With no arguments, every callback is a no-op and fromCYOC is false, so the preview shows
        // all three buttons.
        CirclesUploadFormSheet()
    }

/**
 * The composable keeps no state of its own. Closing the sheet happens only through hideSheet, and
 * acting on a choice happens only through the three tapped callbacks.
 */
@Composable
fun CirclesUploadFormSheet(
    galleryTapped: () -> Unit = {},
    cameraTapped: () -> Unit = {},
    filesTapped: () -> Unit = {},
    hideSheet: () -> Unit = {},
    fromCYOC: Boolean = false
) {
    // hideSheet is wired to the trailing icon, so tapping it calls the caller's close handler.
    CirclesScaffold(
        title = stringResource(R.string.upload_from),
        showTrailingIcon = true,
        leadingIconImageVector = MinnectIcons.cancel,
        titleFontSize = 20.sp,
        trailingIconOnClick = hideSheet
    ) {
        HorizontalDivider(color = gray200)

        // SpaceEvenly spreads the buttons evenly across the full width. The gaps are recomputed
        // whether two or three buttons are shown, inside a fixed 150dp height.
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .height(150.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            AnnouncementIconButton(
                imageResource = MinnectIcons.gallery,
                text = stringResource(R.string.gallery),
                onClick = galleryTapped
            )
            AnnouncementIconButton(
                imageResource = MinnectIcons.camera,
                text = stringResource(R.string.camera),
                onClick = cameraTapped
            )
            // The files option is hidden when opened from CYOC
            if (!fromCYOC) {
                AnnouncementIconButton(
                    imageResource = MinnectIcons.files,
                    text = stringResource(R.string.files),
                    onClick = filesTapped
                )
            }
        }
    }
}
