/*
 * On each call, passes the captured serialized arguments to the data setter first and then passes
 * true to the dialog-opened callback. Repeated calls repeat both steps with the same arguments.
 */
package com.lanlenor.valuetainment.feature.circles.home

@Suppress(
    "ktlint:standard:property-naming",
)
internal class OpenWaitListUnauthorizedDialogAction(
    private val setUnauthorizedDialogCircleData: Function1<String, Unit>,
    private val serializedArguments: String,
    private val showUnauthorizedDialogOpened: Function1<Boolean, Unit>,
) : Function0<Unit> {
    public override fun invoke() {
        setUnauthorizedDialogCircleData(serializedArguments)
        showUnauthorizedDialogOpened(true)
    }
}
