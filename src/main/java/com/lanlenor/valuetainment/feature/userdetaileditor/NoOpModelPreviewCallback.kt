/*
 * Accepts a UserDetailEditorModel and does nothing with it, for callers that need a preview
 * callback with no effect.
 */
package com.lanlenor.valuetainment.feature.userdetaileditor

import com.lanlenor.valuetainment.data.userdetaileditor.model.UserDetailEditorModel

internal object NoOpModelPreviewCallback : (UserDetailEditorModel) -> Unit {
    override fun invoke(it: UserDetailEditorModel) {}
}
