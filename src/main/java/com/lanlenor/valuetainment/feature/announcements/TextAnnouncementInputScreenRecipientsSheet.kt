/*
 * Builds the recipients bottom sheet from a nullable list of recipients, each paired with a
 * selection flag. Events from the screen update three shared states: sheet visibility, done-button
 * visibility and the all-clients flag.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.MutableState

import com.lanlenor.valuetainment.data.announcement.model.RecipientsIndividualEntity

internal class TextAnnouncementInputScreenRecipientsSheet(
    private val recipientList: List<Pair<RecipientsIndividualEntity, Boolean>>?,
    private val shouldShowDoneButton: MutableState<Boolean>,
    private val nextEvent: (List<String>) -> Unit,
    private val totalRecipients:Int,
    private val shouldAllClient: MutableState<Boolean>,
    private val showBottomSheet: MutableState<Boolean>
) {
    @Composable
    fun ColumnScope.Content() {
        // A null list renders nothing inside the column.
        recipientList?.let {
            RecipientsScreen(
                shouldShowDoneButton = shouldShowDoneButton.value,
                recipients = remember(it) { it.toMutableStateList<Pair<RecipientsIndividualEntity?, Boolean>>() },
                onClose = { show -> showBottomSheet.value = show },
                onNext = nextEvent,
                totalRecipients = totalRecipients,
                updateRecipients = { showBottomSheet.value = false },
                onCheckedChange = { contacts -> shouldAllClient.value = totalRecipients == contacts },
                seeAllSelected = { shouldAllClient.value = true }
            )
        }
    }
}
