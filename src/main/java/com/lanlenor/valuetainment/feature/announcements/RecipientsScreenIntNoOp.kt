/*
 * A shared index callback that does nothing with the index given.
 */
package com.lanlenor.valuetainment.feature.announcements

private object RecipientsScreenIntNoOp : (Int) -> Unit {
    override fun invoke(index: Int) {
    }
}
