/*
 * A shared index callback that ignores any index it receives.
 */
package com.lanlenor.valuetainment.feature.announcements

private object RecipientItemCheckedChangeNoOp : (Int) -> Unit {
    override fun invoke(index: Int) {
    }
}
