/*
 * Callback taking a list of strings that discards it and does nothing.
 */
package com.lanlenor.valuetainment.feature.announcements

internal class MyAnnouncementsListNoOp : (List<String>) -> Unit {
        override fun invoke(p1: List<String>) = Unit
    }
