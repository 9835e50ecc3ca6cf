/*
 * Converts a status string into VideoCallStatus by exact, case-sensitive comparison with each
 * entry's string.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.utils

fun String.toVideoCallStatus(): VideoCallStatus {
    // A string matching no entry, for example "Scheduled" with a capital letter, falls back to
    // EXPIRED.
    var callStatus = VideoCallStatus.EXPIRED
    for (videoCallStatus in VideoCallStatus.entries) {
        // also accept the "transfered" spelling for TRANSFERRED
        if (videoCallStatus == VideoCallStatus.TRANSFERRED && this == "transfered") {
            callStatus = videoCallStatus
        }
        if (this == videoCallStatus.status) callStatus = videoCallStatus

    }
    return callStatus
}
