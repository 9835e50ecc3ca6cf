package com.lanlenor.valuetainment.feature.circles

/**
 * Singleton no-op callback; every reference shares this one instance.
 */
object DeleteAttachmentModalAction1 : () -> Unit {
    override fun invoke() {}
}
