/*
 * Badge-id callback that ignores the id and does nothing when invoked.
 */
package com.lanlenor.valuetainment.feature.userdetail

import java.math.BigInteger

internal object PreviewBadgeClickHandler : (BigInteger) -> Unit {
    override fun invoke(it: BigInteger) = Unit
}
