/*
 * String callback that ignores its argument and does nothing when invoked.
 */
package com.lanlenor.valuetainment.feature.userdetail

internal object PreviewUrlHandler : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
