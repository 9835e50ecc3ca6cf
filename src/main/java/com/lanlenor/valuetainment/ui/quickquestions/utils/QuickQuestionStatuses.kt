/*
 * Names the states a quick question can be in, each holding in type the lowercase snake_case
 * string written for it.
 */
package com.lanlenor.valuetainment.ui.quickquestions.utils

enum class QuickQuestionStatuses(val type :String) {
    PENDING("pending"),
    EXPIRED("expired"),
    ANSWERED("answered"),
    DRAFT_ANSWERED("draft_answered"),
    TRANSFERED("transfered"),
    FAILED("failed"),
    FILED_COMPLAINT("filed_complaint"),
    REFUNDED("refunded"),
    UNTRANSFERED("untransfered"),
    APPROVED_COMPLAINT("approved_complaint"),
    DENIED_COMPLAINT("denied_complaint")
}
