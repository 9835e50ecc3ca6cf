/*
 * Millisecond constants: 5×60×1000 = 300000, and 2×24×60×60×1000 = 172800000.
 */
@file:JvmName("PushNotificationReminderKt")

package com.lanlenor.valuetainment.ui.dashboard

const val FIVE_MINUTE_MILLISECOND: Long = 300000

const val TWO_DAY_MILLISECOND: Long = 172800000
