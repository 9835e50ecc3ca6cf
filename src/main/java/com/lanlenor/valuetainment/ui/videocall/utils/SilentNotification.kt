/*
 * Parcelable wrapper whose only field, silent, holds an optional SilentNotificationEntity.
 */
package com.lanlenor.valuetainment.ui.videocall.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SilentNotification(
    val silent: SilentNotificationEntity?
) : Parcelable
