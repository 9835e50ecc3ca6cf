/*
 * Three states of a recipient checkbox list: loading, failure with a message, or loaded.
 */
package com.lanlenor.valuetainment.feature.announcements

import com.lanlenor.valuetainment.data.announcement.model.RecipientsIndividualEntity
import kotlin.Pair

sealed class CheckedBoxUIState {
    /**
     * Pairs each recipient with its checked flag.
     */
    data class Success(val data: List<Pair<RecipientsIndividualEntity, Boolean>>): CheckedBoxUIState()
    data class Error(val message: String): CheckedBoxUIState()
    data object Loading: CheckedBoxUIState()
}
