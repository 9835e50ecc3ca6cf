package com.lanlenor.valuetainment.feature.announcements

/**
 * A separate object from RecipientsScreenListNoOp, so the two are never identical references.
 */
private object RecipientsScreenListNoOp2 : (List<String>) -> Unit {
    override fun invoke(ids: List<String>) {
    }
}
