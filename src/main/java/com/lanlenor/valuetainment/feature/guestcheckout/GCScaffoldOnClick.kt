/*
 * A singleton no-op handler, usable wherever a () -> Unit is required.
 */
package com.lanlenor.valuetainment.feature.guestcheckout

private object GCScaffoldOnClick : () -> Unit {
    override operator fun invoke() {}
}
