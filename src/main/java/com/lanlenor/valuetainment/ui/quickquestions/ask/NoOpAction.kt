/*
 * A shared callback that does nothing when invoked, used where a click should be ignored.
 */
package com.lanlenor.valuetainment.ui.quickquestions.ask

internal object NoOpAction : () -> Unit {

    override fun invoke() {
        // NOOP
    }
}
