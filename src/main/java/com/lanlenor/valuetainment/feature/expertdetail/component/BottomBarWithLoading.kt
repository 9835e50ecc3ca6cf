/*
 * Shows the bottom action bar of the expert detail screen from a UiState of ExpertEntity. Data
 * shows the message and call buttons with formatted prices, Loading shows a placeholder bar, Error
 * shows MinnectError, and any other state leaves the area empty.
 */
package com.lanlenor.valuetainment.feature.expertdetail.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.chat.model.UiState
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.designsystem.bottombar.ScheduleBottomBar
import com.lanlenor.valuetainment.designsystem.bottombar.ScheduleBottomBarLoading
import com.lanlenor.valuetainment.designsystem.error.MinnectError

@Composable
fun BottomBarWithLoading(
    messageClick: (ExpertEntity) -> Unit,
    callClick: (ExpertEntity) -> Unit,
    expertUiState: UiState<ExpertEntity>,
    modifier: Modifier = Modifier,
) {
    // The Box is 90dp tall in every state, so the screen layout does not jump when loading turns
    // into data.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(90.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Any state other than Data, Loading or Error reaches else and draws nothing.
        when (expertUiState) {
            is UiState.Data -> {
                val data = expertUiState.data
                // A null text rate is shown as 1.
                val txtPricing = stringResource(
                    R.string.starting_at,
                    data.textAnswerRate ?: 1,
                )
                // The per-minute rate is multiplied by 15 for a fifteen-minute call, so 4 shows 60
                // and a null rate shows 15.
                val videoPricing = stringResource(
                    R.string.video_call_for_fifteen,
                    (data.videoCallRate ?: 1) * 15,
                )
                ScheduleBottomBar(
                    messageClick = { messageClick.invoke(data) },
                    callClick = { callClick.invoke(data) },
                    callRate = videoPricing,
                    messageRate = txtPricing,
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            UiState.Loading -> {
                ScheduleBottomBarLoading(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(90.dp),
                )
            }

            is UiState.Error -> MinnectError()

            else -> Unit
        }
    }
}
