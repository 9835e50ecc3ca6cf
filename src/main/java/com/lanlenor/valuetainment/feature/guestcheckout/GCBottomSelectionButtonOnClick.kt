/*
 * Wraps a click lambda in a named class whose invoke only forwards to it.
 */
package com.lanlenor.valuetainment.feature.guestcheckout

private class GCBottomSelectionButtonOnClick(val onClick: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        onClick()
    }
}
