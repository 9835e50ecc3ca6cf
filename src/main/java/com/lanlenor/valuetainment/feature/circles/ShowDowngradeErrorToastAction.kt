/*
 * No-argument callback that shows a short toast saying the subscription cannot be downgraded. The
 * circle's previous subscription price is filled in as the format argument of that string
 * resource, so the message names the price being left.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import android.widget.Toast
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData

internal class ShowDowngradeErrorToastAction(
    private val context: Context,
    private val circleData: CircleDetailsArgumentsData
) : Function0<Unit> {
    override fun invoke() {
        Toast.makeText(
            context,
            context.getString(
                R.string.unable_to_downgrade_from,
                circleData.previousSubscriptionPrice
            ),
            Toast.LENGTH_SHORT
        ).show()
    }
}
