/*
 * A flat record of name, picture URL and id, built from chat or expert entities.
 */
package com.lanlenor.valuetainment.feature.chats.individual.model

data class ChatListData(
    val firstName: String,
    val lastName: String,
    val url: String,
    val id: String,
)
