package com.lanlenor.valuetainment.feature.chats.expert.ui

/**
 * Where the voice recorder of a chat composer is: ready for a new recording, recording now, or
 * holding a finished recording that can be played, deleted or sent.
 */
enum class RecordingState {
    READY_TO_RECORD,
    RECORDING_STARTED,
    RECORDING_SUCCESS
}
