/*
 * Renders one row of a lazy recipient list by wiring a RecipientItem to shared state. Each row
 * reads its pair by index and gets two callbacks. One rewrites that slot's checked flag in the
 * mutable list. The other re-derives the done button's enabled state from the whole list.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.data.announcement.model.RecipientsIndividualEntity

private class RecipientsScreenItemContent(
    private val recipients: MutableList<Pair<RecipientsIndividualEntity, Boolean>>,
    private val checkedList: List<String>,
    private val onCheckedChange: (index: Int) -> Unit,
    private val nextDoneButtonEnabled: MutableState<Boolean>,
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within the list's bounds, or the list read throws.
        val recipient = recipients[index]
        RecipientItem(
            updateRecipients = onCheckedChange,
            updateDoneButtonState = RecipientsScreenDoneEnabledCallback(
                recipients,
                nextDoneButtonEnabled,
            ),
            recipientItem = recipient.first,
            isChecked = recipient.second,
            setIsChecked = RecipientsScreenCheckedCallback(recipients, index, recipient),
            nextSelected = checkedList.size,
        )
    }
}
