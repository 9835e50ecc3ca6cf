/*
 * Forwards each collected value's email, or null, to a wrapped string collector.
 */
package com.stripe.android.link

import com.stripe.android.link.model.LinkAccount
import kotlinx.coroutines.flow.FlowCollector

class LinkAccountEmailCollector<T>(
    private val collector: FlowCollector<String?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Null values emit null, while a non-null value that is not a LinkAccount throws
        // ClassCastException.
        collector.emit((value as LinkAccount?)?.email)
    }
}
