/*
 * Shows a chosen announcement image with a play button and a confirm-and-send button, plus a
 * bottom sheet for picking recipients. The scaffold's showBottomSheet callback sets the done flag
 * and opens the sheet. The sheet's RecipientsScreen then reports selected ids upward through
 * getIdList and updates the all-clients flag fed back into the scaffold. All of this UI state is
 * held in remember blocks local to AnnouncementMediaScreen.
 */
package com.lanlenor.valuetainment.feature.announcements

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import coil.compose.AsyncImage
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.data.announcement.model.RecipientsIndividualEntity
import com.lanlenor.valuetainment.feature.announcements.components.AnnouncementMediaButton
import com.lanlenor.valuetainment.feature.announcements.components.VideoTextAnnouncementScaffold
import com.lanlenor.valuetainment.feature.guestcheckout.GCDarkButton

/**
 * Preview passes no recipients, so the sheet would open with nothing inside it.
 */
@Preview
@Composable
private fun AnnouncementMediaPreview() {
    AnnouncementMediaScreen(checkedRecipients = null, uri = "".toUri())
}

/**
 * Callbacks default to no-ops, so callers only wire the ones they need.
 */
@Composable
fun AnnouncementMediaScreen(
    checkedRecipients: List<Pair<RecipientsIndividualEntity,Boolean>>?,
    idList:List<String> = emptyList(),
    uri: Uri,
    popBackNavigation:()->Unit={},
    playPReview:()->Unit={},
    blastVideoUpload:()->Unit={},
    getIdList:(List<String>)->Unit={},
    totalRecipients:Int=0
) {
    // Gates the bottom sheet; every dismissal path and updateRecipients reset it to false.
    val (showBottomSheet, setShowBottomSheet) = remember { mutableStateOf(false) }
    // Starts false and only the scaffold's showBottomSheet callback changes it, setting it to
    // true, so once the sheet has been opened RecipientsScreen keeps showing its done button.
    val (recipientScreenDone, setRecipientScreenDone) = remember { mutableStateOf(false) }
    // Drives the scaffold's isAllClients label; it is recomputed from checkbox counts or forced
    // true by seeAllSelected.
    val (recipientSelectAll, setRecipientSelectAll) = remember { mutableStateOf(false) }
    // Seeded from idList only on first composition; a later idList argument is ignored, and only
    // updateRecipients replaces it.
    val (selectedId, setSelectedId) = remember {
        mutableStateOf(idList)
    }
    // Cleared on the first send tap and never set back, so blastVideoUpload cannot be triggered
    // twice from this screen.
    val btnEnabled = remember { mutableStateOf(true) }
    if (showBottomSheet) {


            // skipPartiallyExpanded makes the sheet open straight to full height.
            ModalBottomSheet(
                onDismissRequest = { setShowBottomSheet(false) },
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
                containerColor = Color.White
            ) {

                // With null recipients the sheet still opens but shows no content.
                if (checkedRecipients != null) {
                    RecipientsScreen(
                        shouldShowDoneButton = recipientScreenDone,
                        recipients = remember(checkedRecipients) { checkedRecipients.toMutableStateList<Pair<RecipientsIndividualEntity?, Boolean>>() },
                        onClose = { setShowBottomSheet(false) },
                        updateRecipients = {
                            setSelectedId(it)
                            getIdList(it)
                            setShowBottomSheet(false)
                        },
                        totalRecipients = totalRecipients,
                        onCheckedChange = {
                            setRecipientSelectAll(totalRecipients == it)
                        },
                        seeAllSelected = {
                            setRecipientSelectAll(true)
                        },
                    )

                }
            }
    }

    VideoTextAnnouncementScaffold(
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 16.dp)
            .statusBarsPadding(),
        isAllClients = recipientSelectAll,
        content = {
            Box(modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .background(color = Color.White)) {
                // Coil draws the default avatar while loading, on a load error and when the model
                // is null.
                AsyncImage(
                    model = uri,
                    contentDescription = "AnnouncementMedia",
                    modifier = Modifier.fillMaxSize(),
                    placeholder = painterResource(id = MinnectIcons.defaultAvatar),
                    error = painterResource(id = MinnectIcons.defaultAvatar),
                    fallback = painterResource(id = MinnectIcons.defaultAvatar)
                )
                // Centered over the image; tapping only forwards to playPReview.
                AnnouncementMediaButton(
                    modifier = Modifier.align(Alignment.Center),
                    containerColor = Color.Black.copy(alpha = 0.6f),
                    iconColor = Color.White,
                    onClick = playPReview
                )
                // Disabling happens before blastVideoUpload runs, so the button greys out even if
                // the upload call takes time.
                GCDarkButton(
                    text = stringResource(R.string.confirm_and_send),
                    modifier = Modifier
                        .navigationBarsPadding()
                        .align(Alignment.BottomCenter), onClick = {
                        btnEnabled.value=false
                        blastVideoUpload()
                    }, enabled = btnEnabled.value
                )
            }
        },
        popBackNavigation = { popBackNavigation() },
        showBottomSheet = {
            setRecipientScreenDone(true)
            setShowBottomSheet(true)
        },
    )
}
