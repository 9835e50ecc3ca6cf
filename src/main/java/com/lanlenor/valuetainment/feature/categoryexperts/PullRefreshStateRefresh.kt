/*
 * Turns the refresh callback into a pull-refresh trigger that just calls it.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

internal class PullRefreshStateRefresh(
    private val refresh: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        refresh.invoke()
    }
}
