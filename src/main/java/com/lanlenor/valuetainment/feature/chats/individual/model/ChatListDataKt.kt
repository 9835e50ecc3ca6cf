/*
 * Maps chat and expert entities to ChatListData and turns a null picture URL into an empty string.
 * The expert mapping also replaces null names and a null id with empty strings.
 */
@file:JvmName("ChatListDataKt")

package com.lanlenor.valuetainment.feature.chats.individual.model

import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity

fun ChatEntity.Individual.toChatListData() = ChatListData(
    firstName, lastName, urlPicture ?: "", id
)

fun ExpertEntity.toChatListData() = ChatListData(
    firstName = firstName ?: "",
    lastName = lastName ?: "",
    url = urlPicture ?: "",
    id = id ?: "",
)
