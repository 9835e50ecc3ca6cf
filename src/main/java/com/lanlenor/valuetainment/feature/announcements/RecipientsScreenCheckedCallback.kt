/*
 * Writes a new checked flag into one slot of a shared, mutable recipient list.
 */
package com.lanlenor.valuetainment.feature.announcements

import com.lanlenor.valuetainment.data.announcement.model.RecipientsIndividualEntity

internal class RecipientsScreenCheckedCallback(
    private val recipients: MutableList<Pair<RecipientsIndividualEntity, Boolean>>,
    private val index: Int,
    private val recipient: Pair<RecipientsIndividualEntity, Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        // Builds from the pair captured at construction, so that pair's entity is kept and only
        // the flag changes.
        recipients[index] = recipient.copy(second = isChecked)
    }
}
