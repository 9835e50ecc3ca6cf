/*
 * Date callback that does nothing with the date it receives.
 */
package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

import java.time.LocalDate

internal object EmptyDateSelected : (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) {
        // No-op
    }
}
