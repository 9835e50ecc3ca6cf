/*
 * Logs an error through Timber when a tagged-experts result is a failure, and stays silent for
 * successful results.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.isFail
import com.lanlenor.valuetainment.data.dashboard.experts.model.TagExpertResponse
import timber.log.Timber

private fun logTaggedExpertsFailure(data: ResultData<TagExpertResponse>) {
    if (data.isFail) {
        Timber.e("error getting tagged experts")
    }
}
