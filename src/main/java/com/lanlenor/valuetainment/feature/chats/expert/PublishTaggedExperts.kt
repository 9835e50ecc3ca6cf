/*
 * On a successful tagged-experts result, turns each expert in the response into a CircleTagData
 * and emits the whole list through the view model's taggedExperts stream.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.asSuccess
import com.lanlenor.valuetainment.data.chat.model.isSuccess
import com.lanlenor.valuetainment.data.circles.model.CircleTagData
import com.lanlenor.valuetainment.data.dashboard.experts.model.TagExpertResponse

internal suspend fun ExpertChatViewModel.publishTaggedExperts(data: ResultData<TagExpertResponse>) {
    // Emits nothing for a failed result, so collectors get no update for a failure.
    if (data.isSuccess) {
        // Reads the success payload and then its expert list; an empty list is still emitted as an
        // empty list.
        _taggedExperts.emit(
            data.asSuccess.data.data.map {
                // Fields keep their names on the way.
                CircleTagData(
                    firstName = it.firstName,
                    lastName = it.lastName,
                    urlPicture = it.urlPicture,
                    slug = it.slug,
                    categories = it.categories,
                    byLine = it.byLine,
                )
            }
        )
    }
}
