/*
 * The three outcomes the editor can observe: in progress, failed with a message, or succeeded with
 * the submitted edits.
 */
package com.lanlenor.valuetainment.data.userdetaileditor

import com.lanlenor.valuetainment.data.userdetaileditor.model.UserDetailEditorModel

sealed class UserDetailUiState {
    data object Loading: UserDetailUiState()
    data class Error(val message: String) : UserDetailUiState()
    data class Success(val body: UserDetailEditorModel) : UserDetailUiState()
}
