/*
 * Holds the preview content for the public question toggle, stored as lambdas so the bare version
 * can be reused by the Surface-wrapped version.
 */
package com.lanlenor.valuetainment.feature.chats.expert.component

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

object ComposableSingletonsExpertPublicQuestionToggleKt {

    /**
     * Arguments are positional, two empty lambdas then true and a sample name, so reordering the
     * toggle's parameters could still compile while changing what this preview shows.
     */
    internal val expertPublicQuestionTogglePreviewContent: @Composable () -> Unit = {
        ExpertPublicQuestionToggle(
            { },
            { },
            true,
            "Jim",
        )
    }

    // Wraps the toggle preview content in a default Surface
    internal val expertPublicQuestionToggleSurfacePreviewContent: @Composable () -> Unit = {
        Surface(content = expertPublicQuestionTogglePreviewContent)
    }
}
