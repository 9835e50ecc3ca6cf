/*
 * Builds a bottom bar with a message button and a call button for an expert.
 * NeutralBottomBarWithLoading reads a UiState<ExpertEntity>. With data, it turns the expert's
 * rates into text and binds the expert to both click callbacks. It then delegates to
 * NeutralScheduleBottomBar, which lays out the two 72dp buttons through GeneralScheduleBottomBar.
 * An error shows MinnectError, and loading shows a 90dp placeholder.
 */
package com.lanlenor.valuetainment.designsystem.bottombar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.chat.model.UiState
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.designsystem.button.NeutralCallButton
import com.lanlenor.valuetainment.designsystem.button.NeutralMessageButton
import com.lanlenor.valuetainment.designsystem.error.MinnectError

@Composable
fun NeutralScheduleBottomBar(
    messageClick: () -> Unit,
    callClick: () -> Unit,
    callRate: String,
    messageRate: String,
    modifier: Modifier = Modifier,
    isBlocked: Boolean?
) {
    // The slots are positional: message content first, then call content, then the modifier.
    GeneralScheduleBottomBar(
        {
            NeutralMessageButton(
                messageClick,
                messageRate,
                Modifier
                    .fillMaxWidth()
                    .height(72.dp),
                isBlocked ?: false
            )
        },
        {
            // Unlike NeutralMessageButton, this call takes the rate before the click callback.
            // Reordering these arguments swaps the text and the lambda only if their types allowed
            // it, so keep the order as is.
            NeutralCallButton(
                callRate,
                callClick,
                Modifier
                    .fillMaxWidth()
                    .height(72.dp),
                isBlocked ?: false
            )
        },
        modifier
    )
}

@Composable
fun NeutralBottomBarWithLoading(
    messageClick: (ExpertEntity?) -> Unit,
    callClick: (ExpertEntity?) -> Unit,
    expertUiState: UiState<ExpertEntity>,
    modifier: Modifier = Modifier,
    isBlocked: Boolean = false
) {
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        // Any state other than these three renders nothing, which leaves the Box empty.
        when (expertUiState) {
            is UiState.Data -> {
                val expert = (expertUiState as UiState.Data).data
                // A missing rate falls back to 1, so the strings always get a number.
                val textRate = expert.textAnswerRate ?: 1
                val videoRate = expert.videoCallRate ?: 1

                NeutralScheduleBottomBar(
                    messageClick = { messageClick(expert) },
                    callClick = { callClick(expert) },
                    messageRate = stringResource(id = R.string.expert_starting_at, textRate),
                    callRate = stringResource(id = R.string.expert_call_for_fifteen, (videoRate * 15)),
                    modifier = Modifier.fillMaxWidth(),
                    isBlocked = isBlocked
                )
            }

            is UiState.Error -> {
                MinnectError()
            }

            UiState.Loading -> {
                ScheduleBottomBarLoading(Modifier.fillMaxWidth().height(90.dp))
            }

            else -> {}
        }
    }
}
