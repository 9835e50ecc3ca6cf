/*
 * Callback that sends a back action through the activity's back-pressed dispatcher, so registered
 * back callbacks get the event.
 */
package com.lanlenor.valuetainment.feature.publicqnas

class PublicQnAsActivityOnCreateBackPressHandler(
    private val activity: PublicQnAsActivity
) : () -> Unit {

    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
