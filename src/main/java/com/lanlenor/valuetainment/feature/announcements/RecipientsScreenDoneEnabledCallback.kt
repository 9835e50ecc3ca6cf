/*
 * Recomputes whether the done button is enabled from the shared recipient list each time it is
 * invoked.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.data.announcement.model.RecipientsIndividualEntity

internal class RecipientsScreenDoneEnabledCallback(
    private val recipients: List<Pair<RecipientsIndividualEntity, Boolean>>,
    private val nextDoneButtonEnabled: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // True when at least one recipient is checked; an empty list disables the button.
        nextDoneButtonEnabled.value =
            recipients.any { recipient -> recipient.second }
    }
}
