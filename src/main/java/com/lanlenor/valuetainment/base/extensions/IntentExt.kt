/*
 * Reads Parcelable extras from Intents and Bundles across Android versions, and builds a
 * calendar-editing Intent for a scheduled call. On API 33 and above the typed getters are used,
 * while older releases fall back to the deprecated untyped ones.
 */
package com.lanlenor.valuetainment.base.extensions

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.CalendarContract
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.twilio.model.fullName

/**
 * Below API 33 the untyped getter's result is safe-cast, so a value of another type yields null
 * instead of throwing.
 */
@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= 33 -> getParcelableExtra(key, T::class.java)

    else -> getParcelableExtra(key) as? T?
}

@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= 33 -> getParcelable(key, T::class.java)

    else -> getParcelable(key) as? T?
}

inline fun <reified T : Parcelable> Bundle.parcelableArrayList(key: String): ArrayList<T>? = when {
    Build.VERSION.SDK_INT >= 33 -> getParcelableArrayList(key, T::class.java)

    else -> getParcelableArrayList<T>(key)
}

inline fun <reified T : Parcelable> Intent.parcelableArrayList(key: String): ArrayList<T>? = when {
    Build.VERSION.SDK_INT >= 33 -> getParcelableArrayListExtra(key, T::class.java)

    else -> getParcelableArrayListExtra<T>(key)
}

fun /**
 *
 * Function to add a call to the current user's agenda
 * */
Intent.createCalendarIntent(call: ScheduledCallsEntity, userRole: String) = apply {
    val beginTime = Utils.transformUTCToMillis(call.scheduledTimeStart)
    val endTime = Utils.transformUTCToMillis(call.scheduledTimeEnd)
    // The role match ignores case. An expert sees the individual's name in the title, and anyone
    // else sees the expert's name.
    val isExpert = UserType.EXPERT.type.equals(userRole, ignoreCase = true)
    val title =
        "Minnect Call with ${if (isExpert) call.individual?.fullName() else call.expert.fullName()}"
    val description = call.title?.getCalendarDescription()

    // ACTION_EDIT with the event item MIME type opens the calendar editor prefilled with the
    // extras below, rather than saving an event directly.
    action = Intent.ACTION_EDIT
    type = "vnd.android.cursor.item/event"
    putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
    putExtra("time", true)
    // This is an RFC 5545 recurrence rule, so the event is set to repeat yearly.
    putExtra("rule", "FREQ=YEARLY")
    putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
    putExtra(CalendarContract.Events.TITLE, title)
    putExtra(CalendarContract.Events.DESCRIPTION, description)
}
