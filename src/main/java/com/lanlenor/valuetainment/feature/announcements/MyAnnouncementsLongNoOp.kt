/*
 * Callback taking a Long that ignores the value and returns Unit.
 */
package com.lanlenor.valuetainment.feature.announcements

internal class MyAnnouncementsLongNoOp : (Long) -> Unit {
        override fun invoke(p1: Long) = Unit
    }
