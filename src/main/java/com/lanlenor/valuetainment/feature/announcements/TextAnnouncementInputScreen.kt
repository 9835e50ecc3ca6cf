/*
 * Collects an announcement's text, lets the user review it, and hands it to caller-supplied
 * callbacks for sending. TextAnnouncementInputScreen owns keyboard focus and the recipients
 * bottom-sheet flags, passes them to the sheet and scaffold, and places
 * TextAnnouncementInputContent inside the scaffold. The content composable keeps the typed text
 * and a review flag. Next, or the keyboard's Next action, switches to review. A second press calls
 * sendTextAnnouncement and then launches the send block with the recipient ids and the text state.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.announcement.model.RecipientsIndividualEntity
import com.lanlenor.valuetainment.feature.announcements.components.VideoTextAnnouncementScaffold
import com.lanlenor.valuetainment.theme.Gray350
import kotlinx.coroutines.launch

/**
 * Only sendTextAnnouncement is required. With every default, idList is empty and totalRecipients
 * is 0, so the all-clients flag starts true.
 */
@Composable
fun TextAnnouncementInputScreen(
    idList: List<String> = emptyList(),
    sendTextAnnouncement: () -> Unit,
    popBackNavigation: () -> Unit = {},
    makeAnnouncement: (String, List<String>) -> Unit = {_, _ ->},
    nextEvent : (List<String>?) -> Unit = { _ -> },
    recipientList: List<Pair<RecipientsIndividualEntity, Boolean>> = mutableStateListOf(),
    totalRecipients: Int = 0
) {
    val controller = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    // Both sheet flags are kept as MutableState objects, not only delegated vars, because the
    // holders themselves are handed to the recipients sheet.
    val isBottomSheetVisibleState = remember { mutableStateOf(false) }
    var isBottomSheetVisible by isBottomSheetVisibleState
    val isBottomSheetVisibleDoneState = remember { mutableStateOf(false) }
    var isBottomSheetVisibleDone by isBottomSheetVisibleDoneState
    // Keyed on totalRecipients and idList, so a new count or list recreates the state and discards
    // any value written into it. For example, 5 recipients with 5 ids gives true, and 5 with 3 ids
    // gives false.
    val isAllClientsSelected = remember(totalRecipients, idList) {
        mutableStateOf(totalRecipients == idList.size)
    }

    // The sheet exists only while the flag is true. Dismissing it sets the flag back to false,
    // which removes it from composition.
    if (isBottomSheetVisible) {
            ModalBottomSheet(
                onDismissRequest = { isBottomSheetVisible = false },
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
                containerColor = Color.White
            )
            {
                // The sheet object gets the visibility, done and all-selected holders plus
                // nextEvent, and its Content is composed inside the ModalBottomSheet's scope.
                with(
                    TextAnnouncementInputScreenRecipientsSheet(
                        recipientList,
                        isBottomSheetVisibleDoneState,
                        nextEvent,
                        totalRecipients,
                        isAllClientsSelected,
                        isBottomSheetVisibleState
                    )
                ) { Content() }
            }
    }

    // The scaffold receives the current all-clients value and a callback that raises both sheet
    // flags together, which opens the sheet above.
    VideoTextAnnouncementScaffold(
        modifier = Modifier.padding(top = 16.dp),
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
                    .padding(innerPadding)
                    .pointerInput(Unit) { detectPressRelease() }
            ) {
                TextAnnouncementInputContent(sendTextAnnouncement, focusRequester, makeAnnouncement = makeAnnouncement, idList = idList)
            }
        },
        popBackNavigation = popBackNavigation,
        isAllClients = isAllClientsSelected.value,
        showBottomSheet = {
            isBottomSheetVisible = true
            isBottomSheetVisibleDone = true
        }
    )

    // Keyed on Unit, so it runs once on entry. It runs after composition, so the focusRequester is
    // already attached to the text field when focus is requested and the soft keyboard is shown.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        controller?.show()
    }
}

/**
 * The text lives here, not in the caller, and reaches the outside only through the send block
 * launched on confirmation.
 */
@Composable
fun TextAnnouncementInputContent(
    sendTextAnnouncement: () -> Unit,
    focusRequester: FocusRequester,
    makeAnnouncement: (String, List<String>) -> Unit = {_, _ ->},
    idList: List<String> = emptyList(),
) {
    val coroutineScope = rememberCoroutineScope()
    val textState = remember { mutableStateOf("") }
    var text by textState
    // This is the review flag. While true, it disables the field, adds the header and the grey
    // border, and relabels both buttons.
    var isNextTapped by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = if (isNextTapped) 60.dp else 0.dp)
    ) {
        if (isNextTapped) {
            Text(
                text = "Review your message",
                modifier = Modifier.padding(start = 16.dp),
                fontSize = 17.sp,
                lineHeight = 24.sp,
                textAlign = TextAlign.Center,
                fontFamily = FontFamily(Font(R.font.manrope_bold))
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // An edit that would exceed 3000 characters is dropped whole rather than truncated. With
        // 2990 characters, pasting 20 gives 3010, so the text stays at 2990.
        BasicTextField(
            value = text,
            onValueChange = { newText ->
                if (newText.length <= 3000) {
                    text = newText
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 100.dp)
                .padding(start = if (isNextTapped) 16.dp else 0.dp, end = if (isNextTapped) 16.dp else 0.dp)
                .border(
                    1.dp,
                    if (isNextTapped) Color.Gray else Color.White,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(16.dp)
                .focusRequester(focusRequester),
            enabled = !isNextTapped,
            textStyle = TextStyle(
                color = Color.Black,
                fontSize = 16.sp,
            ),
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(
                onDone = TextAnnouncementInputContentNoopKeyboardAction,
                onNext = { isNextTapped = true },
            )
        )

        // The weighted spacer takes all leftover height, which pushes the counter, divider and
        // buttons to the bottom of the column.
        Spacer(modifier = Modifier.weight(1f))
        Spacer(modifier = Modifier.height(8.dp))

        // Shows the current length against the same 3000 limit that onValueChange enforces.
        Text(
            text = "${text.length}/3000",
            style = TextStyle(
                color = Color.Gray,
                fontSize = 14.sp,
            ),
            modifier = Modifier
                .align(Alignment.Start)
                .padding(start = 16.dp)
                .border(1.dp, Color.Gray, RoundedCornerShape(8.dp))
                .padding(4.dp)
        )

        Spacer(modifier = Modifier.height(16.dp))

        HorizontalDivider(
            modifier = Modifier,
            thickness = 1.dp,
            color = Gray350
        )

        // imePadding lifts the button row above the soft keyboard while it is open.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 8.dp)
                .imePadding(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The same button leaves review mode when reviewing and erases the text otherwise.
            // Clearing leaves an empty string, which disables the send button.
            Button(
                onClick = { if (isNextTapped) isNextTapped = false else text = "" },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(15),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.White,
                    contentColor = Color.Black
                ),
            ) {
                Text(if(isNextTapped){"Edit"} else{ "Clear"})
            }
            Spacer(modifier = Modifier.width(48.dp))
            // Enabled only for non-empty text. The first press enters review, and the press made
            // while reviewing sends.
            Button(
                onClick = {
                    if (isNextTapped) {
                        println("Text Sent: $text")
                        // The caller's callback runs synchronously before the send block is
                        // launched, so it fires before that block starts.
                        sendTextAnnouncement()
                        // The coroutine uses rememberCoroutineScope, whose lifetime is tied to
                        // this composable's presence in composition. The block gets the text state
                        // holder rather than a copied string.
                        coroutineScope.launch(
                            block = TextAnnouncementInputContentSend(makeAnnouncement, idList, textState)
                        )
                    } else {
                        isNextTapped = true
                    }
                },
                modifier = Modifier.weight(1f),
                enabled = text.isNotEmpty(),
                shape = RoundedCornerShape(15),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Black,
                    contentColor = Color.White,
                ),
            ) {
                // In review, the longer label drops to 12sp and may wrap to two lines within the
                // half-width button.
                Text(
                    text = if (isNextTapped) "Confirm and Send" else "Next",
                    color = Color.White,
                    maxLines = 2,
                    style = TextStyle(fontSize = if (isNextTapped) 12.sp else 16.sp)
                )

            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun TextAnnouncementInputScreenPreview() {
    // All other parameters keep their defaults, so the preview has no recipients and shows the
    // all-clients state.
    TextAnnouncementInputScreen(sendTextAnnouncement = { /* No-op for preview */ })
}
