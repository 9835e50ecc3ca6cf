package com.lanlenor.valuetainment.feature.circles

/**
 * Singleton no-op callback; every reference shares this one instance.
 */
object CirclesScaffoldAction3 : () -> Unit {
    override fun invoke() {}
}
