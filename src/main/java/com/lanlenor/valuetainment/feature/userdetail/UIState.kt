/*
 * Screen states for user detail: loading, error, or success carrying the loaded details.
 */
package com.lanlenor.valuetainment.feature.userdetail

sealed class UIState {
    data class Success(
        val individual: UserDetailState
    ) : UIState()

    data object Loading : UIState()

    data object Error : UIState()
}
