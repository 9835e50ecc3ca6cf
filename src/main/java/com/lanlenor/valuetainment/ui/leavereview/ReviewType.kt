/*
 * Names the two kinds of review: a video call or a chat.
 */
package com.lanlenor.valuetainment.ui.leavereview

enum class ReviewType {
    VIDEO, CHAT
}
