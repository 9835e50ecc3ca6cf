/*
 * Function object that forwards each call to the wrapped back-press lambda.
 */
package com.lanlenor.valuetainment.core.navigation

class BackPressedCallback(private val backPressed: () -> Unit) : () -> Unit {
    override fun invoke() {
        backPressed()
    }
}
