/*
 * Function object that forwards each call to the wrapped show-sheet lambda.
 */
package com.lanlenor.valuetainment.core.navigation

class ShowMakePublicSheetAction(private val showMakePublicSheet: () -> Unit) : () -> Unit {
    override fun invoke() {
        showMakePublicSheet()
    }
}
