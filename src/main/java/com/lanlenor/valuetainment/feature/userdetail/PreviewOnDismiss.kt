/*
 * No-argument dismiss callback that does nothing when invoked.
 */
package com.lanlenor.valuetainment.feature.userdetail

internal object PreviewOnDismiss : () -> Unit {
    override fun invoke() = Unit
}
