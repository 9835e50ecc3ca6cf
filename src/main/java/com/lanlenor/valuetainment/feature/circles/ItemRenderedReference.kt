/*
 * Reports a rendered item index to itemRendered on the receiver, a CirclesViewModel.
 */
package com.lanlenor.valuetainment.feature.circles


internal class ItemRenderedReference(private val receiver: Any?) : (Int) -> Unit {
    override fun invoke(index: Int) = (this.receiver as CirclesViewModel).itemRendered(index)
}
