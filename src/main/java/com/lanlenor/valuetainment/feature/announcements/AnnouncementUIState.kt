/*
 * Models announcement state as loading, a boolean success outcome, or an error message.
 */
package com.lanlenor.valuetainment.feature.announcements

sealed class AnnouncementUIState {
    data object Loading : AnnouncementUIState()
    data class Success(val success: Boolean) : AnnouncementUIState()
    data class Error(val message: String) : AnnouncementUIState()
}
