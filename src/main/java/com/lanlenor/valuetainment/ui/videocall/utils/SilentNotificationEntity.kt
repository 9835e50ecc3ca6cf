/*
 * Parcelable record with the same flags as NotificationPush, whose payload field is named
 * payload_data instead of data.
 */
package com.lanlenor.valuetainment.ui.videocall.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SilentNotificationEntity(
    val silent: Boolean,
    val payload_data : ExtraTimeNotificationPayload?,
    val with_sound: Boolean
) : Parcelable
