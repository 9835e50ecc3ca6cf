/*
 * Two values, Pending and Complete, that choose which expert chat list is meant.
 */
package com.lanlenor.valuetainment.data.chat.model

enum class ExpertChatsListType {
    Pending, Complete
}
