package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.asSuccess
import com.lanlenor.valuetainment.data.chat.model.isSuccess
import com.lanlenor.valuetainment.data.circles.model.CircleTagData
import com.lanlenor.valuetainment.data.dashboard.experts.model.TagExpertResponse

/**
 * A failed result emits nothing.
 */
private suspend fun ExpertChatViewModel.publishTaggedExperts(data: ResultData<TagExpertResponse>) {
    if (data.isSuccess) {
        _taggedExperts.emit(
            data.asSuccess.data.data.map {
                // Fields are renamed on the way: urlPicture becomes image, categories becomes
                // category, byLine becomes subTitle.
                CircleTagData(
                    firstName = it.firstName,
                    lastName = it.lastName,
                    image = it.urlPicture,
                    slug = it.slug,
                    category = it.categories,
                    subTitle = it.byLine,
                )
            }
        )
    }
}
