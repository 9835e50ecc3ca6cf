/*
 * Progress callback that ignores every Long value it receives.
 */
package com.lanlenor.valuetainment.feature.circles

private object NoOpProgressListener : Function1<Long, Unit> {
    override fun invoke(p1: Long) {}
}
