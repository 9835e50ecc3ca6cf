/*
 * Renders the content of a column-scoped sheet confirming a wait-list join. It calls
 * CircleWaitlistSheet with a join result, the circle's image URL and its title. invoke either
 * skips its group, when the change flags and Composer allow, or composes the sheet between
 * optional trace events. The dismiss callback is a JoinWaitListSuccessSheetContentDismiss held in
 * the Composer's remembered slot and rebuilt only when the shared state object changes; calling it
 * sets that state to false.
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

internal class JoinWaitListSuccessSheetContent(
    private val joinWaitListSuccess: Boolean?,
    private val circleData: CircleDetailsArgumentsData,
    private val showJoinWaitListSuccessSheet: MutableState<Boolean>,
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
                    -59306261,
                    p3,
                    -1,
                    "com.lanlenor.valuetainment.feature.circles.CirclesHomeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CirclesHomeFragment.kt:1635)"
                )
            }
            // A null flag falls back to circleData's stored value; for example null with
            // circleData.joinWaitListSuccess = true gives true, while an explicit false stays
            // false.
            val orDefault: Boolean = joinWaitListSuccess ?: circleData.joinWaitListSuccess
            val text: String = circleData.imgUrl
            val text2: String = circleData.circleTitle
            p2.startReplaceableGroup(1598523253)
            val changed: Boolean = p2.changed(showJoinWaitListSuccessSheet)
            val it: MutableState<Boolean> = showJoinWaitListSuccessSheet
            var rememberedValue = p2.rememberedValue()
            // The callback is rebuilt only for a different state object or an empty slot, so
            // ordinary recompositions reuse it.
            if (changed || rememberedValue === Composer.Empty) {
                @Suppress("ReplaceWithLambdaScope")
                rememberedValue = JoinWaitListSuccessSheetContentDismiss(it)
                p2.updateRememberedValue(rememberedValue)
            }
            p2.endReplaceableGroup()
            // The join result goes in the first argument; the other flag arguments are fixed at
            // false and the two optional ones at null.
            CircleWaitlistSheet(
                orDefault,
                null,
                text,
                rememberedValue as Function0<Unit>,
                null,
                false,
                false,
                text2,
                p2,
                0,
                114
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Leaves the previously composed sheet unchanged.
            p2.skipToGroupEnd()
        }
    }
}
