/*
 * Function object that forwards each call to the supplied reconnect callback.
 */
package com.lanlenor.valuetainment.feature.circles.chat

private class ReconnectAction(private val onReconnectClicked: () -> Unit) : () -> Unit {
    override fun invoke() {
        onReconnectClicked()
    }
}
