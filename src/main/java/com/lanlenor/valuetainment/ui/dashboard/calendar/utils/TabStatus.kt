/*
 * Calendar tabs, each with a lowercase title string.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.utils

enum class TabStatus (val title: String){
    PENDING("pending"),
    UPCOMING("upcoming"),
    PAST("past"),
}
