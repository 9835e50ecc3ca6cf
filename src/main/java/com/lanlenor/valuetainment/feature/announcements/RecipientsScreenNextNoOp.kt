/*
 * A shared callback for id lists that discards the ids given.
 */
package com.lanlenor.valuetainment.feature.announcements

private object RecipientsScreenNextNoOp : (List<String>) -> Unit {
    override fun invoke(ids: List<String>) {
    }
}
