/*
 * Does nothing when invoked; ProgressIndicatorPreviewContent passes it as onBackClicked.
 */
package com.lanlenor.valuetainment.feature.circles.chat

internal object NoOpProgressPreviewBackClick: Function0<Unit> {
    override operator fun invoke() {
    }
}
