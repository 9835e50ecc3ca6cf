/*
 * Stores each non-null emitted payment method on the activity with its brand lowercased in place,
 * for example VISA becomes visa, then reruns validations.
 */
package com.lanlenor.valuetainment.feature.schedulecall

import com.lanlenor.valuetainment.data.stripe.model.CreditCardEntity
import kotlinx.coroutines.flow.FlowCollector

fun ScheduleCallPaymentMethodCollector(
    activity: ScheduleCallActivity,
): FlowCollector<CreditCardEntity?> =
    FlowCollector { paymentMethod ->
        paymentMethod?.apply {
            brand = brand.substring(0).lowercase()
        }?.let {
            activity.currentPaymentMethod = it
        }

        // A null emission keeps the previous method but still revalidates.
        activity.viewModel.runValidations(activity.scheduleCallRequestBody)
    }
