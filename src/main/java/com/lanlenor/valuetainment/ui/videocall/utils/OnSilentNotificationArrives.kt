/*
 * Callback through which an implementer receives a non-null extra-time notification payload.
 */
package com.lanlenor.valuetainment.ui.videocall.utils

interface OnSilentNotificationArrives {
    fun getNotificationPayload(data : ExtraTimeNotificationPayload)
}
