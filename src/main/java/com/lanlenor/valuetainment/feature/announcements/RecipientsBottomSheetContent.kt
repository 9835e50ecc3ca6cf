/*
 * Draws the recipients bottom-sheet body from a checkbox UI state; only Success shows a recipients
 * screen, while Error and Loading render nothing.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import com.lanlenor.valuetainment.data.announcement.model.RecipientsIndividualEntity

class RecipientsBottomSheetContent(
    private val checkboxUIState: CheckedBoxUIState,
    private val nextEvent: (List<String>) -> Unit,
    private val totalRecipients: Int,
    private val showRecipientBottomSheet: MutableState<Boolean>
) {

    @Composable
    fun ColumnScope.Content() {
        // The recipient pairs are copied into a snapshot list remembered per result.data, so edits
        // survive recomposition but start over when new data arrives; onClose is created once, and
        // onNext is rebuilt only when nextEvent changes.
        when (val result = checkboxUIState) {
            is CheckedBoxUIState.Success -> RecipientsScreen(
                recipients = remember(result.data) { result.data.toMutableStateList<Pair<RecipientsIndividualEntity?, Boolean>>() },
                onClose = remember { RecipientsDismissAction(showRecipientBottomSheet) },
                onNext = remember(nextEvent) { RecipientsSelectAction(nextEvent) },
                totalRecipients = totalRecipients,
            )

            is CheckedBoxUIState.Error -> {
            }

            is CheckedBoxUIState.Loading -> {
            }
        }

    }
}
