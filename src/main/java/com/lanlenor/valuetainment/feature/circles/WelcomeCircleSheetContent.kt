/*
 * Renders the content of a column-scoped welcome sheet through CircleWaitlistSheet, using the
 * circle's image URL, its title and a free-or-paid join result. invoke either skips its group,
 * when the change flags and Composer allow, or composes the sheet between optional trace events.
 * The dismiss callback is a WelcomeCircleSheetContentDismiss remembered by the Composer and
 * rebuilt only when the shared state object changes. Calling it sets that state to false.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import com.lanlenor.valuetainment.feature.circles.subscription.CircleWaitlistSheet

internal class WelcomeCircleSheetContent(
    private val circleData: CircleDetailsArgumentsData,
    private val joinFreePaidSuccess: Boolean?,
    private val showWelcomeCircleSheetDelegate: MutableState<Boolean>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        p1: ColumnScope,
        p2: Composer,
        p3: Int,
    ) {
        // Skips only when p3 masked with 81 equals 16 and the Composer may skip; p3 = 16 can skip,
        // p3 = 0 always composes.
        if (p3 and 81 != 16 || !p2.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    741761100,
                    p3,
                    -1,
                    "com.lanlenor.valuetainment.feature.circles.CirclesHomeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CirclesHomeFragment.kt:1616)"
                )
            }
            val text: String = circleData.imgUrl
            // A null constructor flag falls back to circleData; for example null with
            // circleData.joinFreePaidSuccess = false gives false, and an explicit true stays true.
            var joinedFreePaid: Boolean = joinFreePaidSuccess ?: circleData.joinFreePaidSuccess
            val text2: String = circleData.circleTitle
            p2.startReplaceableGroup(1598522192)
            val changed: Boolean = p2.changed(showWelcomeCircleSheetDelegate)
            val it: MutableState<Boolean> = showWelcomeCircleSheetDelegate
            var rememberedValue = p2.rememberedValue()
            // A new callback is stored only for a different state object or an empty slot, as on
            // first composition.
            if (changed || rememberedValue === Composer.Empty) {
                @Suppress("ReplaceWithLambdaScope")
                rememberedValue = WelcomeCircleSheetContentDismiss(it)
                p2.updateRememberedValue(rememberedValue)
            }
            p2.endReplaceableGroup()
            // Unlike the wait-list success sheet, the first flag is fixed at false and the
            // free-or-paid result goes in the seventh argument.
            CircleWaitlistSheet(
                false,
                null,
                text,
                rememberedValue as Function0<Unit>,
                null,
                false,
                joinedFreePaid,
                text2,
                p2,
                0,
                51
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Leaves the previously composed welcome sheet unchanged.
            p2.skipToGroupEnd()
        }
    }
}
