/*
 * Builds a bottom-sheet style screen that shows a still preview of a chosen video, with a play
 * overlay and Cancel and Submit buttons. CirclesScaffold supplies the titled frame and dismissal,
 * and the content lambda supplies the body. The caller owns all state: it passes the video URI and
 * receives each user action through its own callback, so the sheet itself keeps no state.
 */
package com.lanlenor.valuetainment.feature.circles.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.feature.announcements.components.AnnouncementMediaButton
import com.lanlenor.valuetainment.feature.circles.CirclesGeneralButton
import com.lanlenor.valuetainment.feature.circles.CirclesScaffold
import com.lanlenor.valuetainment.theme.gray500

/**
 * Uses every default, so videoUri is null and the image shows its fallback drawable, while every
 * button does nothing.
 */
@PreviewLightDark
@Composable
private fun CirclesVideoPreviewSheetPreview() {
    CirclesVideoPreviewSheet()
}

/**
 * Each callback defaults to an empty lambda, so a caller can leave out any action. Dismissal goes
 * through onDismiss on the scaffold, while the Cancel button calls onCancel, so a caller that must
 * close the sheet has to handle both.
 */
@Composable
fun CirclesVideoPreviewSheet(
    onDismiss: () -> Unit = {},
    videoUri: String? = null,
    playPReview: () -> Unit = {},
    onSubmit: () -> Unit = {},
    onCancel: () -> Unit = {},
) {

    CirclesScaffold(
        content = {
            HorizontalDivider(
                color = gray500
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(650.dp)
                    .background(Color.White)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Box draws its children in order, so the play button sits on top of the image,
                // and the clip rounds the corners of both.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp)),
                    contentAlignment = Alignment.TopStart
                ) {

                    val painter = painterResource(MinnectIcons.defaultVideoPlaceholder)
                    // Coil shows the placeholder while loading, the error painter when the load
                    // fails, and the fallback when videoUri is null. All three use the same
                    // drawable, so the empty, loading and failed states look alike.
                    AsyncImage(
                        modifier = Modifier
                            .fillMaxWidth(),
                        model = videoUri,
                        contentDescription = "video preview",
                        placeholder = painter,
                        error = painterResource(MinnectIcons.defaultVideoPlaceholder),
                        fallback = painterResource(MinnectIcons.defaultVideoPlaceholder)
                    )

                    AnnouncementMediaButton(
                        modifier = Modifier.align(Alignment.Center),
                        onClick = playPReview,
                        iconColor = Color.White,
                        containerColor = Color.Black.copy(alpha = 0.6f)
                    )
                }

                // SpaceEvenly splits the width left over after the two 150dp buttons into equal
                // gaps before, between and after them.
                Row(
                    modifier= Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ){
                    // Cancel only reports the tap through onCancel; it does not dismiss the sheet
                    // by itself.
                    CirclesGeneralButton(
                        width = 150.dp,
                        onClick = onCancel,
                        height = 40.dp,
                        containerColor = Color.Black,
                        label = stringResource(R.string.cancel),
                        shouldDrawBorder = true,
                        borderColor = Color.Black,
                        borderWidth = 2.dp,
                        contentColor = Color.Black
                    )

                    CirclesGeneralButton(
                        width = 150.dp,
                        onClick = onSubmit,
                        height = 40.dp,
                        containerColor = Color.Black,
                        label = stringResource(R.string.submit),
                        contentColor = Color.White
                    )
                }

            }
        },
        shouldShowGradient = true,
        onDismiss = onDismiss,
        title = stringResource(R.string.upload_video),
        titleIcon = MinnectIcons.cancel,
    )
}
