/*
 * Composable video announcement screen with three source buttons (gallery, camera, files), a
 * compression progress overlay with a cancel button, and a sheet for choosing recipients. Three
 * remembered flags connect the parts. The scaffold's sheet callback opens the sheet and turns on
 * the done button, and the recipient callbacks set the all-clients flag, which goes back to the
 * scaffold as isAllClients. Source taps, loading state and progress come from the caller, and the
 * screen only shows them and reports user actions back. A true announcementSuccess pops back
 * navigation from inside composition, limited by a stored timestamp.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.data.announcement.model.RecipientsIndividualEntity
import com.lanlenor.valuetainment.feature.announcements.components.VideoTextAnnouncementScaffold
import com.lanlenor.valuetainment.theme.BlastGray

/**
 * Video Announcement Screen
 *
 * Displays gallery, camera and files buttons, a compression progress indicator
 * and a recipients bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VideoAnnouncementInputScreen(
    displayToastError: () -> Unit = {},
    galleryTapped: () -> Unit,
    cameraTapped: () -> Unit,
    filesTapped: () -> Unit,
    popBackNavigation: () -> Unit = {},
    isLoading: Boolean = false,
    getIdList: (List<String>) -> Unit = {},
    announcementSuccess: Boolean,
    nextEvent: (List<String>) -> Unit = {},
    totalRecipients: Int = 0,
    recipients: List<Pair<RecipientsIndividualEntity, Boolean>>?,
    progressIndicator: Float = 0f,
    stopLoading: () -> Unit = {},
) {
    // Only the scaffold callback sets this to true. Dismissing either sheet, onClose or
    // updateRecipients sets it back to false.
    val showBottomSheet = remember { mutableStateOf(false) }
    // Set to true every time the scaffold opens the sheet, and nothing in this screen sets it back
    // to false, so it stays true for as long as this composition lives.
    val shouldShowDoneButton = remember { mutableStateOf(false) }
    // Drives the scaffold's isAllClients argument. Because it is read during composition, a change
    // here recomposes the scaffold.
    val shouldAllClient = remember { mutableStateOf(false) }

    // With the Unit key the effect runs once when the screen enters composition, not on each
    // recomposition, so the error toast callback fires once per visit.
    LaunchedEffect(Unit) { displayToastError() }

    // Timer to avoid calling popBackNavigation() repeatedly within 2 seconds
    var lastToastTime by remember { mutableStateOf(0L) }
    // The check runs in the composition body, so it runs again on every recomposition while
    // announcementSuccess stays true. lastToastTime starts at 0 and currentTime is epoch
    // milliseconds, so the first pass always calls popBackNavigation. A recomposition 500 ms later
    // fails 500 > 2000 and is skipped, and one 2500 ms later calls it again.
    if (announcementSuccess) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastToastTime > 2000L) {
            lastToastTime = currentTime
            popBackNavigation()
        }
    }
    // The outer sheet's content is itself a second ModalBottomSheet that skips the partial state.
    // Both sheets dismiss through the same flag, so closing either one removes both.
    if (showBottomSheet.value) {
        ModalBottomSheet(onDismissRequest = { showBottomSheet.value = false },
            sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = false,
            ),
            content = {
                // Recipients are shown in a second, fully expanded sheet
                val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                ModalBottomSheet(
                    onDismissRequest = { showBottomSheet.value = false },
                    sheetState = sheetState,
                    containerColor = Color.White,
                ) {
                    // When recipients is null the inner sheet opens with nothing in it.
                    recipients?.let {
                        // remember(it) rebuilds the snapshot state list only when a list unequal
                        // to the previous one arrives, so checkbox edits survive recomposition but
                        // are dropped when new recipients come in. onCheckedChange compares the
                        // given count with totalRecipients: with 5 total, 5 sets all-clients to
                        // true and 4 sets it to false. seeAllSelected forces it to true.
                        // updateRecipients passes the IDs to getIdList before it closes the sheet.
                        RecipientsScreen(
                            shouldShowDoneButton = shouldShowDoneButton.value,
                            recipients = remember(it) { it.toMutableStateList<Pair<RecipientsIndividualEntity?, Boolean>>() },
                            onClose = { showBottomSheet.value = false },
                            onNext = nextEvent,
                            totalRecipients = totalRecipients,
                            updateRecipients = {
                                getIdList(it)
                                showBottomSheet.value = false
                            },
                            onCheckedChange = { shouldAllClient.value = totalRecipients == it },
                            seeAllSelected = { shouldAllClient.value = true },
                        )
                    }
                }
            },
        )
    }
    // The padding values the scaffold supplies are applied inside the white Column so the content
    // clears the scaffold's own bars.
    VideoTextAnnouncementScaffold(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp).statusBarsPadding(),
        popBackNavigation = popBackNavigation,
        showBottomSheet = {
            shouldShowDoneButton.value = true
            showBottomSheet.value = true
        },
        content = {
            Column(
                modifier = Modifier.fillMaxSize().background(Color.White).padding(it),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    colors =
                        CardDefaults.cardColors(
                            containerColor = BlastGray
                        )

                ) {
                }
                // SpaceEvenly puts equal gaps around the three buttons across the full width.
                Row(
                    modifier = Modifier.padding(16.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top,
                ) {
                    AnnouncementIconButton(
                        imageResource = MinnectIcons.gallery,
                        text = stringResource(R.string.gallery),
                        onClick = {
                            galleryTapped()
                        },
                    )
                    AnnouncementIconButton(
                        imageResource = MinnectIcons.camera,
                        text = stringResource(R.string.camera),
                        onClick = {
                            cameraTapped()
                        },
                    )
                    AnnouncementIconButton(
                        imageResource = MinnectIcons.files,
                        text = stringResource(R.string.files),
                        onClick = {
                            filesTapped()
                        },
                    )
                }

                // The overlay shows only while isLoading is true. The Box centres its children on
                // top of one another, so the percentage text sits inside the circular indicator.
                if (isLoading) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // progressIndicator is read as a fraction from 0 to 1. For example 0.456
                        // becomes 45.6, toInt truncates it to 45, and the text reads "45 %".
                        Text(
                            text = "${(progressIndicator * 100).toInt()} %",
                            color = Color.Black,
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_bold)),
                        )
                        // With the lambda form, the indicator reads the current progress value
                        // when it draws.
                        CircularProgressIndicator(
                            progress = {
                                progressIndicator
                            },
                        )
                        // The offset moves the button 80 dp below the centre without changing the
                        // Box layout. On click, stopLoading runs first, then
                        // VideoCompressor.cancel() stops the library's running compression.
                        Button(
                            modifier = Modifier.offset(y= 80.dp),
                            onClick = {
                                stopLoading()
                                VideoCompressor.cancel()
                            }
                        ) {
                            Text(text = "Cancel")
                        }
                    }
                }
            }
        },
        isAllClients = shouldAllClient.value,
    )
}

/**
 * Draws a 50 dp circle with a black border around the icon, with a bold label under it. The Column
 * and the inner Box both attach the same onClick. A tap on the circle goes to the Box's inner
 * clickable, and a tap on the label goes to the Column's, so either area fires onClick once.
 */
@Composable
fun AnnouncementIconButton(
    imageResource: Int,
    text: String,
    onClick: () -> Unit,
) {
    Column(
        modifier =
            Modifier.clickable(
                onClick = {
                    onClick()
                },
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Box(
            modifier =
                Modifier
                    .size(50.dp)
                    .background(Color.Transparent, CircleShape)
                    .clickable(
                        onClick = {
                            onClick()
                        },
                    )
                    .border(
                        width = 1.dp,
                        color = Color.Black,
                        shape = CircleShape,
                    ),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(id = imageResource),
                contentDescription = null,
            )
        }
        Text(
            text = text,
            modifier = Modifier.padding(top = 8.dp),
            fontFamily = FontFamily(Font(R.font.manrope_bold)),
        )
    }
}

/**
 * Preview with isLoading true and the default progress of 0, so it shows the "0 %" overlay and the
 * cancel button, with null recipients and no sheet open.
 */
@Composable
@Preview(showBackground = true)
fun VideoAnnouncementInputScreenPreview() {
    VideoAnnouncementInputScreen(
        isLoading = true,
        galleryTapped = {},
        cameraTapped = {},
        filesTapped = {},
        announcementSuccess = false,
        totalRecipients = 0,
        recipients = null,
    )
}
