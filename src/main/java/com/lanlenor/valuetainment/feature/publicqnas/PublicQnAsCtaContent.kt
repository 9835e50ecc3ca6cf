/*
 * Draws the schedule bottom bar with message and call rates taken from the expert, or draws
 * nothing when the shared call-to-action flag is off. Both click lambdas pass null to the
 * callbacks rather than the stored expert.
 */
package com.lanlenor.valuetainment.feature.publicqnas

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.designsystem.bottombar.NeutralScheduleBottomBar

internal class PublicQnAsCtaContent(
    private val showSharedCta: Boolean,
    private val expert: FeaturedExpertDto?,
    private val messageClick: (FeaturedExpertDto?) -> Unit,
    private val callClick: (FeaturedExpertDto?) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (showSharedCta) {
            NeutralScheduleBottomBar(
                messageClick = { messageClick(null) },
                callClick = { callClick(null) },
                callRate = stringResource(
                    R.string.expert_call_for_fifteen,
                    (expert?.videoCallRate ?: 0) * 15
                ),
                messageRate = stringResource(
                    R.string.expert_starting_at,
                    expert?.textQuestionRate ?: 0
                ),
                modifier = Modifier,
                isBlocked = expert?.isBlocking,
            )
        }
    }
}
