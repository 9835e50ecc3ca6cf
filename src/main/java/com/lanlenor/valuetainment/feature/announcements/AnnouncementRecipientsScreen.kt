/*
 * Renders a full-screen Compose picker where the user chooses which recipients receive an
 * announcement. The caller owns a mutable list of entity/checked pairs. RecipientsScreen reads
 * that list to derive the selected ids, the header checkbox state and whether the Next/Done button
 * is enabled. It writes the list back when the header checkbox or a row checkbox is clicked.
 * TopBar shows the selected count against a caller-supplied total and hands the selected ids to
 * either onNext or updateRecipients, while RecipientItem draws one row and reports each toggle to
 * the counter callback, the list and the button state, in that order.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.announcement.model.RecipientsIndividualEntity
import com.lanlenor.valuetainment.theme.gray500

/**
 * Row and header toggles change recipients in place, so the caller should pass a snapshot state
 * list, as the default does, for those writes to recompose the screen.
 */
@Composable
fun RecipientsScreen(
    shouldShowDoneButton: Boolean = false,
    recipients: MutableList<Pair<RecipientsIndividualEntity?, Boolean>> = mutableStateListOf(),
    onClose: (Boolean) -> Unit = {},
    onNext: (List<String>) -> Unit = {},
    totalRecipients: Int,
    updateRecipients: (List<String>) -> Unit = {},
    onCheckedChange: (Int) -> Unit = {},
    seeAllSelected: () -> Unit = {}
) {
    // Starts false and is set by the effect below on first composition, so rows that arrive
    // already checked enable the button.
    var nextDoneButtonEnabled by remember {
        mutableStateOf(false)
    }

    // Recomputed on every recomposition from the current list. A checked row whose entity is null
    // adds an empty string, so the size equals the number of checked rows. For example, three
    // checked rows, one with a null entity, give three ids, one of them empty.
    val checkedList =
        recipients.filter { it.second }.map { it.first?.id ?: "" }

    // Keyed on the flag itself, so it runs once on entering composition and again after each
    // change to the flag, each time resetting it to whether any row is checked. When the value
    // already matches, the write stores an equal value and the key does not change.
    LaunchedEffect(key1 = nextDoneButtonEnabled) {
        nextDoneButtonEnabled = recipients.any { it.second }
    }

    // A partial selection is shown as Off, so the parent checkbox then selects everyone
    val parentState =
        when {
            // all() on an empty list is true, so with no recipients the header checkbox shows On.
            recipients.all { it.second } -> ToggleableState.On
            recipients.none { it.second } -> ToggleableState.Off
            else -> ToggleableState.Off
        }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // The numerator of the counter is the size of checkedList; totalRecipients from the caller
        // only supplies the denominator.
        TopBar(
            selectedRecipients = checkedList,
            updateRecipients = updateRecipients,
            title = "Recipients",
            amountOfRecipients = totalRecipients,
            onClose = onClose,
            onNext = onNext,
            shouldShowDoneButton = shouldShowDoneButton,
            nextDoneButtonEnabled = nextDoneButtonEnabled
        )
        InstructionText()
        // Header row with the label on the left, and the See all text and select-all checkbox
        // grouped on the right by SpaceBetween.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.your_clients),
                fontFamily = FontFamily(Font(R.font.manrope_bold))
            )

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.see_all),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(Modifier.width(8.dp))
                // parentState is the value from this composition, so the click logic sees the
                // state before the click. Off, including a partial selection, selects every row.
                // On clears every row, and the counter then gets 0. The button is enabled only when
                // rows were just selected.
                TriStateCheckbox(
                    state = parentState,
                    onClick = {
                        if (parentState != ToggleableState.On) seeAllSelected() else onCheckedChange(0)
                        val selectAll =
                            parentState != ToggleableState.On
                        recipients.replaceAll { it.first to selectAll }
                        nextDoneButtonEnabled = parentState == ToggleableState.Off
                    }
                )
            }
        }
        // Inside the Column, fillMaxSize takes only the height left after the top bar,
        // instructions and header row, so only this list scrolls.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp)
        ) {
            // Rows are addressed by position. setChildCheckedStates writes back to the same index
            // and keeps the entity captured in this composition, replacing only the flag.
            items(recipients.size) { index ->
                val (recipient, checked) = recipients[index]
                // selectedReceiptsAmount is the count from this composition, before the toggle;
                // the counter callback receives the count after it. For example, 2 selected then
                // one more checked passes 3.
                RecipientItem(
                    onCheckedChanged = onCheckedChange,
                    isButtonEnabled = {
                        nextDoneButtonEnabled = recipients.any { it.second }
                    },
                    entity = recipient,
                    checked = checked,
                    setChildCheckedStates = { isChecked ->
                        recipients[index] = recipient to isChecked
                    },
                    selectedReceiptsAmount = checkedList.size
                )
            }
        }
    }
}


/**
 * Header bar with a close button, a centered title and count, and an action button whose meaning
 * depends on shouldShowDoneButton. In Done mode the selected ids go to updateRecipients, otherwise
 * to onNext, and Close always reports false to onClose. With 2 of 10 selected the subtitle reads 2
 * / 10.
 */
@Composable
fun TopBar(
    selectedRecipients: List<String> = listOf(),
    updateRecipients: (List<String>) -> Unit = {},
    title: String,
    amountOfRecipients: Int,
    onClose: (Boolean) -> Unit,
    onNext: (List<String>) -> Unit,
    shouldShowDoneButton: Boolean,
    nextDoneButtonEnabled: Boolean
) {
    // The background is applied before both paddings, so the white fill also covers the status-bar
    // inset area added by the second padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .padding(WindowInsets.statusBars.asPaddingValues())
        ,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,

        ) {
        IconButton(
            onClick = { onClose(false) }
        ) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "Close"
            )
        }

        // weight(1f) gives the title column all the width left between the two buttons, which
        // keeps the texts centered between them.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                fontSize = 17.sp,
                fontFamily = FontFamily(Font(R.font.manrope_bold))
            )
            Text(
                text = "${selectedRecipients.size} / $amountOfRecipients",
                color = gray500,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.manrope_bold))
            )
        }

        // The enabled state and the label color both follow nextDoneButtonEnabled, so a disabled
        // button is also drawn in the gray color.
        TextButton(
            onClick = { if (shouldShowDoneButton) {
                updateRecipients(selectedRecipients)
            }else { onNext(selectedRecipients) } },
            enabled = nextDoneButtonEnabled
        ) {
            Text(
                stringResource(id = if (shouldShowDoneButton) R.string.done else R.string.next),
                fontSize = 17.sp,
                color = colorResource(id = if(nextDoneButtonEnabled) R.color.resend_code_color else R.color.grayText400),
                fontFamily = FontFamily(Font(R.font.manrope_bold))
            )
        }
    }
}

/**
 * Both texts sit in a rounded light-gray card. The first padding is the outer margin, and the
 * second, placed after clip and background, is the spacing inside the card.
 */
@Composable
fun InstructionText() {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Color(0xFFF9F9F9))
            .padding(16.dp)
    ) {
        Text(
            text = stringResource(id = R.string.select_the_individuals_you_want_to_see_the_announcement),
            fontSize = 20.sp,
            fontFamily = FontFamily(Font(R.font.manrope_bold)),
            lineHeight = 20.sp
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.only_individuals_you_ve_had_a_text_message_chat_or_a_video_call_with_are_on_this_list),
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.manrope_regular)),
            lineHeight = 22.sp
        )
    }
}

/**
 * Draws one recipient row with an avatar, the name and byline, and a checkbox. The row holds no
 * state of its own: checked comes from the parent list and every change goes out through the three
 * callbacks. selectedReceiptsAmount must be the count before this toggle for the counter value to
 * come out right.
 */
@Composable
fun RecipientItem(
    onCheckedChanged: (Int) -> Unit = {},
    isButtonEnabled: () -> Unit,
    entity: RecipientsIndividualEntity?,
    checked: Boolean,
    setChildCheckedStates: (Boolean) -> Unit,
    selectedReceiptsAmount: Int = 0
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Coil loads urlPicture asynchronously. The bundled placeholder shows while loading and
        // also when loading fails, and the 48dp circular crop keeps the avatar size fixed in every
        // case.
        Image(
            painter = rememberAsyncImagePainter(
                model = entity?.urlPicture,
                placeholder = painterResource(id = R.drawable.img_user_placeholder),
                error = painterResource(id = R.drawable.img_user_placeholder)
            ),
            contentDescription = "Profile picture",
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .border(1.dp, Color.LightGray, CircleShape),
            contentScale = ContentScale.Crop
        )

        Spacer(Modifier.width(16.dp))

        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "${entity?.firstName} ${entity?.lastName}",
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.manrope_bold)),
            )
            // A missing byline is shown as an empty line rather than removed, so rows keep the
            // same layout.
            Text(
                entity?.byline ?: "",
                color = Color.Gray,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.manrope_regular))
            )
        }
        // Order matters. The counter gets the pre-toggle count moved by this toggle, then the row
        // is written, and only then is the button state recomputed from the updated list.
        Checkbox(
            checked = checked,
            onCheckedChange = {
                onCheckedChanged(selectedReceiptsAmount + if (it) 1 else -1) // callback for counter
                setChildCheckedStates(it) // callback to select/unselect recipient
                isButtonEnabled() // callback to update the enabled state of the next/done button
            }
        )
    }
}

/**
 * Previews a single unchecked recipient with a total of 10, so the header reads 0 / 10, the button
 * is disabled and the select-all box is Off. The list is a remembered state list so toggles in
 * interactive preview redraw the screen.
 */
@Preview
@Composable
fun RecipientsScreenPreview() {
    val list = remember {
        val previewEntity = RecipientsIndividualEntity(
            firstName = "Alex",
            lastName = "Sample",
            urlPicture = "https://example.com/profile.jpg",
            byline = "VP of Outreach at Animal Planet"
        )
        mutableStateListOf<Pair<RecipientsIndividualEntity?, Boolean>>(
            Pair(first = previewEntity, second = false),
        )
    }

    RecipientsScreen(
        recipients = list,
        onClose = {},
        onNext = {},
        totalRecipients = 10
    )
}
