/*
 * Turns a failed block-user result into an error state on the view model's block signal; any other
 * result is left alone.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.data.chat.model.BlockResponse
import com.lanlenor.valuetainment.data.chat.model.BlockUiState
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.asFail
import com.lanlenor.valuetainment.data.chat.model.isFail

/** Handles the block-user-result failure branch: moves the block state to `Error`. */
internal suspend fun handleBlockUserFailure(
    viewModel: ExpertChatViewModel,
    data: ResultData<BlockResponse>,
) {
    if (data.isFail()) {
        data.asFail
        val msg = data.asFail.message
        // Writes straight into _blockUser, replacing whatever block state it held before.
        viewModel._blockUser.value = BlockUiState.Error(msg)
    }
}
