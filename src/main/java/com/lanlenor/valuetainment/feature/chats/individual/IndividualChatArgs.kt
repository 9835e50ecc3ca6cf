/*
 * Bundles an expert's identity, verified flag, three integer rates, status and rating with
 * optional chat and guest fields into one immutable value.
 */
package com.lanlenor.valuetainment.feature.chats.individual

/**
 * Only the last five parameters have defaults, so callers can omit them; equals, hashCode and copy
 * cover all fifteen fields.
 */
data class IndividualChatArgs(
    val expertId:        String,
    val expertFirstName: String,
    val expertLastName:  String,
    val expertAvatarUrl: String,
    val expertVerified:  Boolean,
    val textAnswerRate:  Int,
    val videoAnswerRate: Int,
    val videoCallRate:   Int,
    val expertStatus:    String,
    val rating:          Float,
    val chatId:          String? = null,
    val hasUnread:       Boolean = false,
    val byLine:          String  = "",
    val guestAuthEmail:  String  = "",
    val guestAuthToken:  String  = "",
)
