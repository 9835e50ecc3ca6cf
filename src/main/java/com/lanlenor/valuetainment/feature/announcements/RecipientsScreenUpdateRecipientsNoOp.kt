package com.lanlenor.valuetainment.feature.announcements

/**
 * A separate object from RecipientsScreenNextNoOp, so the two are never identical references.
 */
private object RecipientsScreenUpdateRecipientsNoOp : (List<String>) -> Unit {
    override fun invoke(ids: List<String>) {
    }
}
