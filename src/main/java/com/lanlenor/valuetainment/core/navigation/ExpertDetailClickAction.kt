/*
 * Function object that passes each call straight to its wrapped click lambda.
 */
package com.lanlenor.valuetainment.core.navigation

class ExpertDetailClickAction(private val expertDetailActivityClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        expertDetailActivityClick()
    }
}
