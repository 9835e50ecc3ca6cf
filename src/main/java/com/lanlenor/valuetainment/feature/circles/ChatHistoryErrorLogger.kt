/*
 * Logs the exception of a failed chat-history fetch; because of the cast, invoking it with any
 * result other than OperationResult.Error throws ClassCastException.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.model.CirclesChatHistoryResponse
import timber.log.Timber

internal class ChatHistoryErrorLogger(private val result: OperationResult<CirclesChatHistoryResponse>) {
    operator fun invoke() {
        Timber.tag("CirclesVM").e("Error fetching chat history: ${(result as OperationResult.Error).exception}")
    }
}
