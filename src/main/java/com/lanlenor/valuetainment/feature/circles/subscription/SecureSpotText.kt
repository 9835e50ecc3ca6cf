/*
 * Shows the waitlist text from a string resource, with the monthly and yearly prices supplied as
 * its two format arguments, in that order.
 */
package com.lanlenor.valuetainment.feature.circles.subscription

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R

internal class SecureSpotText(
    private val monthlyPrice: Int?,
    private val yearlyPrice: Int?,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A null price becomes an empty string rather than "null", so the resource gets an empty
        // argument in that place, while 49 becomes "49".
        Text(
            text =
                stringResource(
                    R.string.secure_your_spot_on_the_waitlist,
                    monthlyPrice?.toString().orEmpty(),
                    yearlyPrice?.toString().orEmpty(),
                ),
            fontSize = 16.sp,
            fontFamily = ManropeRegular,
            lineHeight = 24.sp,
        )
    }
}
