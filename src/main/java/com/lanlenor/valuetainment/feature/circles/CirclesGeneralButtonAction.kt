/*
 * Singleton no-argument callback with an empty body, so invoking it has no effect.
 */
package com.lanlenor.valuetainment.feature.circles

object CirclesGeneralButtonAction : () -> Unit {
    override fun invoke() {}
}
