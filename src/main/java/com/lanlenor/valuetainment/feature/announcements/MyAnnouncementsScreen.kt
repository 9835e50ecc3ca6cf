/*
 * Builds the announcements screen in Jetpack Compose: a Scaffold with a top bar, a bottom bar for
 * sending, and a body that shows either a scrolling message list or an empty card.
 * MyAnnouncementsScreen owns all screen-local state as remembered holders: three sheet-visibility
 * flags and a pending upload id. It passes the holders themselves, not their values, to the bottom
 * bar, the list click handler and the sheet contents, so they can read and change the same state.
 * Messages, checkbox state and the recipient count come in as parameters, and user actions leave
 * through callback parameters. Smaller composables draw the send buttons, a locked notice and a
 * title with a description.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.feature.announcements.dialog.StayConnectedDialog
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.theme.announcementBackground
import com.lanlenor.valuetainment.theme.components.previewComponent

/**
 * Only expertPictureUrl, onVideoButtonClicked, dismissFragment, messages and totalRecipients are
 * required. The other parameters default to no-op lambdas, Loading, false or an empty string, and
 * the empty preview relies on those defaults.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyAnnouncementsScreen(
    onRemoveUploadVideo: (Long) -> Unit = {},
    onUploadVideo: () -> Unit = {},
    cancelUpload: (MessageItemState) -> Unit = {},
    checkboxUIState: CheckedBoxUIState = CheckedBoxUIState.Loading,
    expertPictureUrl: String,
    isOpen: Boolean = false,
    hasRecipients: Boolean = false,
    lockedMessage: String = "",
    onVideoButtonClicked: () -> Unit,
    dismissFragment: () -> Unit,
    playPReview: (MessageItemState) -> Unit = {},
    nextEvent: (List<String>) -> Unit = {},
    retryPreview: Boolean = false,
    messages: List<MessageItemState>,
    totalRecipients: Int,
) {
    // Flag for the info sheet opened by the top-bar icon. remember keeps it across recompositions
    // but not after the screen leaves composition.
    val showBottomSheet = remember { mutableStateOf(false) }
    val showRecipientBottomSheet = remember { mutableStateOf(false) }
    // Seeded from retryPreview on the first composition only. Because remember has no key, later
    // changes to retryPreview do not reset it; only writes through this holder change it.
    val showVideUploadFailed = remember { mutableStateOf(retryPreview) }
    // Starts at 0 and is handed to both the list click handler and the retry sheet, so both work
    // on one id.
    val videoUploadId = remember { mutableLongStateOf(0) }
    Scaffold(
        topBar = {
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                Surface(
                    color = Color.White,
                ) {
                    // MyAnnouncementsTopBarContent is constructed with dismissFragment and then
                    // invoked to emit its UI inside the white surface.
                    MyAnnouncementsTopBarContent(dismissFragment = dismissFragment).invoke()
                }

                // Declared after the Surface in the same Box, so it draws over the bar content at
                // the right edge. Tapping it only sets the info-sheet flag; the sheet itself is
                // composed in the body below.
                Icon(
                    painter = painterResource(MinnectIcons.infoCircle),
                    contentDescription = "Alert Icon",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(top = 16.dp, end = 16.dp)
                        .clickable { showBottomSheet.value = true },
                    tint = Color.Black
                )
            }
        },
        bottomBar = {
            Surface(color = Color.White) {
                // Receives the MutableState itself rather than its current value, which lets the
                // bottom bar both read and set the recipients-sheet flag.
                MyAnnouncementsBottomBarColumn(
                    isOpen = isOpen,
                    hasRecipients = hasRecipients,
                    onVideoButtonClicked = onVideoButtonClicked,
                    lockedMessage = lockedMessage,
                    showRecipientBottomSheet = showRecipientBottomSheet,
                ).invoke()
            }
        },
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                if (showBottomSheet.value) {
                    // Created inside the if, so the sheet state is dropped when the flag turns
                    // false and starts fresh on the next open. skipPartiallyExpanded = false lets
                    // this sheet rest half-open.
                    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
                    ModalBottomSheet(
                        onDismissRequest = { showBottomSheet.value = false },
                        sheetState = sheetState,
                        containerColor = Color.White
                    )
                    {
                        StayConnectedDialog()
                    }
                }

                if (showRecipientBottomSheet.value) {
                    // skipPartiallyExpanded = true makes this sheet open straight to full height
                    // instead of stopping half-open.
                    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                    ModalBottomSheet(
                        onDismissRequest = { showRecipientBottomSheet.value = false },
                        sheetState = sheetState,
                        containerColor = Color.White
                    )
                    {
                        // The content holder also receives the visibility holder, so the sheet can
                        // be closed from inside its content as well as through onDismissRequest.
                        with(
                            RecipientsBottomSheetContent(
                                checkboxUIState = checkboxUIState,
                                nextEvent = nextEvent,
                                totalRecipients = totalRecipients,
                                showRecipientBottomSheet = showRecipientBottomSheet
                            )
                        ) { Content() }
                    }
                }

                // Worked case: with an empty messages list the empty card shows, and the retry
                // sheet below is never composed, even when retryPreview seeded its flag to true.
                if (messages.isNotEmpty()) {
                    // The same showVideUploadFailed and videoUploadId holders go to
                    // UploadVideoStateHandler here and to RetryUploadSheetContent below, so the
                    // list click and the retry sheet share one state.
                    MyAnnouncementsScreenContent(
                        cancelUpload = cancelUpload,
                        onVideoClicked = UploadVideoStateHandler(
                            showVideUploadFailed = showVideUploadFailed,
                            videoUploadId = videoUploadId
                        ),
                        expertPictureUrl = expertPictureUrl,
                        messages = messages,
                        playPReview = playPReview
                    )

                    if (showVideUploadFailed.value) {
                        // The sheet state is fresh on each opening, as with the other sheets.
                        // Dismissing clears the shared flag but leaves videoUploadId at its last
                        // value.
                        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                        ModalBottomSheet(
                            onDismissRequest = { showVideUploadFailed.value = false },
                            sheetState = sheetState,
                            containerColor = Color.White
                        )
                        {
                            with(
                                RetryUploadSheetContent(
                                    onUploadVideo = onUploadVideo,
                                    onRemoveUploadVideo = onRemoveUploadVideo,
                                    showVideUploadFailed = showVideUploadFailed,
                                    videoUploadId = videoUploadId
                                )
                            ) { Content() }
                        }
                    }
                } else {
                    // Chosen only by whether messages is empty. isOpen and hasRecipients only
                    // reach the bottom bar and do not affect this branch.
                    MyAnnouncementsScreenEmptyContent()
                }
            }
        }
    )
}

/**
 * Draws an elevated, rounded card 16dp in from each edge, filled with the announcement background
 * colour.
 */
@Composable
fun MyAnnouncementsScreenEmptyContent() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = announcementBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {

    }
}

/**
 * Emits a heading, a spacer and a Row as siblings with no wrapping layout, so the caller's
 * container decides how they stack.
 */
@Composable
fun AnnouncementsBottomBar(
    textButtonTapped: (Boolean) -> Unit,
    videoButtonTapped: () -> Unit,
) {
    Text(
        text = stringResource(R.string.send_an_announcement),
        color = Color.Black,
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(R.font.manrope_bold)),
        textAlign = TextAlign.Center,
        lineHeight = 18.sp
    )
    Spacer(modifier = Modifier.height(8.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp, 0.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // remember keyed on textButtonTapped keeps one lambda instance until the callback changes.
        // The lambda always passes true.
        Button(
            onClick = remember(textButtonTapped) { { textButtonTapped(true) } },
            modifier = Modifier.weight(1f),
            shape = RoundedCornerShape(15),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Black,
                contentColor = Color.White,
            ),
        ) {
            // Color.Unspecified keeps the drawable's own colours instead of tinting it with the
            // button's white content colour.
            Icon(
                painterResource(MinnectIcons.chats),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.size(4.dp))
        }
        // Both buttons use weight(1f), so after this fixed gap they split the remaining width
        // equally. For example, a 360dp row minus 32dp of horizontal padding and this 8dp gap
        // leaves 160dp per button.
        Spacer(modifier = Modifier.size(8.dp))
        // Takes the callback directly, unlike the text button, which wraps its callback to supply
        // an argument.
        Button(
            onClick = videoButtonTapped,
            modifier = Modifier.weight(1f),
            shape = RoundedCornerShape(15),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Black,
                contentColor = Color.White,
            ),
        ) {
            Icon(
                painterResource(MinnectIcons.mediaCircle),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.size(4.dp))
        }
    }
}

/**
 * Shows a fixed alert icon followed by lockedMessage in one padded row.
 */
@Composable
fun AnnouncementsBottomBarLocked(lockedMessage: String) {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(MinnectIcons.alert),
            contentDescription = "Alert Icon",
            modifier = Modifier.size(24.dp)
        )
        // A Spacer with padding(4.dp) and no size takes 4dp on each side, which gives an 8dp gap
        // between the icon and the text.
        Spacer(modifier = Modifier.padding(4.dp))
        Text(text = lockedMessage)
    }
}

/**
 * Stacks a bold title over a grey description with a 4dp gap between them. It has no click
 * handling.
 */
@Composable
fun AnnouncementItem(
    title: String,
    description: String,
) {
    Column {
        Text(
            text = title,
            color = Color.Black,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.manrope_bold))
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = description,
            color = Color.Gray
        )
    }
}

/**
 * The caller must pass a non-empty list, because the scroll below targets messages.size - 1.
 * MyAnnouncementsScreen guarantees this with its isNotEmpty check.
 */
@Composable
fun MyAnnouncementsScreenContent(
    cancelUpload: (MessageItemState) -> Unit,
    onVideoClicked: (MessageItemState) -> Unit,
    expertPictureUrl: String,
    messages: List<MessageItemState>,
    playPReview: (MessageItemState) -> Unit = {}
) {
    val listState = rememberLazyListState()

    // Scroll to the latest message when the list is first shown
    LaunchedEffect(key1 = Unit) {
        // Keyed on Unit, this runs once each time the list enters composition, so messages
        // arriving later do not trigger another scroll. With 5 messages it animates to index 4.
        listState.animateScrollToItem(messages.size - 1)
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Rows are counted, not keyed, so they are identified by position. Each row receives the
        // whole list and its index, and the LazyItemScope is passed explicitly as the first
        // argument to invoke.
        items(
            count = messages.size,
            itemContent = { index ->
                MyAnnouncementsItemContent(
                    items = messages,
                    expertPictureUrl = expertPictureUrl,
                    onVideoClicked = onVideoClicked,
                    playPReview = playPReview,
                    cancelUpload = cancelUpload,
                ).invoke(this, index)
            })
    }
}

/**
 * Shows the empty, locked state with only the required parameters set, so every other parameter
 * takes its default.
 */
@Preview
@Composable
fun MyAnnouncementsScreenEmptyLockedPreview() {
    previewComponent {
        MyAnnouncementsScreen(
            messages = listOf(),
            isOpen = false,
            onVideoButtonClicked = {},
            dismissFragment = {},
            expertPictureUrl = "",
            totalRecipients = 0
        )
    }
}

/**
 * Renders the retry sheet content on its own in a Column, without a ModalBottomSheet, with the
 * failed flag already true and an upload id of 0.
 */
@Preview
@Composable
fun MyAnnouncementsScreenRetryPreview() {
    previewComponent {
        Column {
            with(
                RetryUploadSheetContent(
                    onUploadVideo = {},
                    onRemoveUploadVideo = {},
                    showVideUploadFailed = remember { mutableStateOf(true) },
                    videoUploadId = remember { mutableLongStateOf(0) }
                )
            ) { Content() }
        }
    }
}
