/*
 * Renders the content of a column-scoped sheet that reports a canceled wait-list entry, passing
 * the circle's join-for-free flag and title to CirclesWaitlistCanceledSheet. invoke takes the
 * column scope, the Composer and an Int of change flags. It either skips its group or composes the
 * sheet between optional trace events. The dismiss callback is a CancelWaitlistSheetContentDismiss
 * kept in the Composer's remembered slot, so recompositions reuse the same object until the state
 * object changes; calling it sets that state to false.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import com.lanlenor.valuetainment.feature.circles.subscription.CirclesWaitlistCanceledSheet

internal class CancelWaitlistSheetContent(
    private val circleData: CircleDetailsArgumentsData,
    private val showCancelWaitlistConfirmationSheet: MutableState<Boolean>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        p1: ColumnScope,
        p2: Composer,
        p3: Int,
    ) {
        // The body is skipped only when p3 masked with 81 equals 16 and the Composer reports it
        // may skip; for example p3 = 16 masks to 16 and can skip, while p3 = 0 masks to 0 and
        // always composes.
        if (p3 and 81 != 16 || !p2.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1542828461,
                    p3,
                    -1,
                    "com.lanlenor.valuetainment.feature.circles.CirclesHomeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CirclesHomeFragment.kt:1601)"
                )
            }
            val joinForFree: Boolean = circleData.joinForFree
            val text: String = circleData.circleTitle
            p2.startReplaceableGroup(1598521217)
            val changed: Boolean = p2.changed(showCancelWaitlistConfirmationSheet)
            val it: MutableState<Boolean> = showCancelWaitlistConfirmationSheet
            var rememberedValue = p2.rememberedValue()
            // A new callback is stored when the Composer sees a different state object or the slot
            // still holds Composer.Empty, as on first composition; otherwise the stored callback
            // is reused.
            if (changed || rememberedValue === Composer.Empty) {
                @Suppress("ReplaceWithLambdaScope")
                rememberedValue = CancelWaitlistSheetContentDismiss(it)
                p2.updateRememberedValue(rememberedValue)
            }
            p2.endReplaceableGroup()
            // The cast holds because the value stored in this group just above is a
            // CancelWaitlistSheetContentDismiss.
            CirclesWaitlistCanceledSheet(
                joinForFree,
                text,
                rememberedValue as Function0<Unit>,
                p2,
                0,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping to the group end keeps the sheet's previous output in place.
            p2.skipToGroupEnd()
        }
    }
}
