/*
 * Models member-list loading as exactly one of three states: loading, a loaded list, or an error
 * message.
 */
package com.lanlenor.valuetainment.feature.chats.members

import com.lanlenor.valuetainment.data.circles.model.CircleMemberData

sealed class MemberUIState {
    data object Loading : MemberUIState()
    data class Success(val data: List<CircleMemberData>) : MemberUIState()
    data class Error(val message: String) : MemberUIState()
}
