/*
 * A shared callback for id lists that ignores every list received.
 */
package com.lanlenor.valuetainment.feature.announcements

private object TopBarSelectionNoOp : (List<String>) -> Unit {
    override fun invoke(ids: List<String>) {
    }
}
