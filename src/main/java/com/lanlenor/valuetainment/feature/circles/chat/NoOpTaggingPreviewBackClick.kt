/*
 * Does nothing when invoked; TaggingScreenPreviewContent passes it as onBackClicked.
 */
package com.lanlenor.valuetainment.feature.circles.chat

internal object NoOpTaggingPreviewBackClick: Function0<Unit> {
    override operator fun invoke() {
    }
}
