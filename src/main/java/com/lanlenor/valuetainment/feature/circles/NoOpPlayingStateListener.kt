/*
 * Playing-state callback that ignores every Boolean it receives.
 */
package com.lanlenor.valuetainment.feature.circles

private object NoOpPlayingStateListener : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {}
}
