/*
 * Binds one announcement to a cancel-upload callback so it can be passed as a no-argument click
 * handler.
 */
package com.lanlenor.valuetainment.feature.announcements

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

class CancelUploadAction(
    private val cancelUpload: (MessageItemState) -> Unit,
    private val announcement: MessageItemState
) : () -> Unit {

    override fun invoke() = cancelUpload(announcement)

}
