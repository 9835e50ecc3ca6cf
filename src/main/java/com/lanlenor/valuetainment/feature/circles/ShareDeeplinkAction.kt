/*
 * Builds a callback that shares the link held in the reference. The link is read at click time, so
 * later updates apply.
 */
package com.lanlenor.valuetainment.feature.circles

import kotlin.jvm.internal.Ref

fun createShareDeeplinkAction(
    fragment: CirclesHomeFragment,
    deeplinkURL: Ref.ObjectRef<String>
): () -> Unit {
    return {
        fragment.openShareSheet(deeplinkURL.element)
    }
}
