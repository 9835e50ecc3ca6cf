/*
 * Publishes the success flag of a successful block-user response as BlockUiState.Result on the
 * view model's block signal, mirroring the failure handler.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.data.chat.model.BlockResponse
import com.lanlenor.valuetainment.data.chat.model.BlockUiState
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.asSuccess
import com.lanlenor.valuetainment.data.chat.model.isSuccess

/** Handles the block-user-result success branch: updates the block state signal. */
internal suspend fun handleBlockUserSuccess(
    viewModel: ExpertChatViewModel,
    data: ResultData<BlockResponse>,
) {
    // Failed results are left to handleBlockUserFailure, which sets the Error state.
    if (data.isSuccess()) {
        data.asSuccess.data
        viewModel._blockUser.value =
            BlockUiState.Result(data.asSuccess.data.success)
    }
}
