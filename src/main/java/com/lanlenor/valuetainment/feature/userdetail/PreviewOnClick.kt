/*
 * No-argument click callback that does nothing when invoked.
 */
package com.lanlenor.valuetainment.feature.userdetail

internal object PreviewOnClick : () -> Unit {
    override fun invoke() = Unit
}
