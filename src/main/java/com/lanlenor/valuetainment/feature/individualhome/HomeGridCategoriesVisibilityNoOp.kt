/*
 * Accepts a Boolean and ignores it, so calling it changes nothing.
 */
package com.lanlenor.valuetainment.feature.individualhome

internal object HomeGridCategoriesVisibilityNoOp : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
    }
}
