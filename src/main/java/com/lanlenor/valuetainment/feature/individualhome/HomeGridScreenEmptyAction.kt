/*
 * A single shared no-argument action whose invocation does nothing.
 */
package com.lanlenor.valuetainment.feature.individualhome

private object HomeGridScreenEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
