/*
 * Names two event kinds, expert calls and app notifications, each with a string key.
 */
package com.lanlenor.valuetainment.base

enum class Event(name: String) {
    ExpertCall("ExpertCall"),
    AppNotification("silent.notification")
}
