/*
 * No-argument callback that does nothing when invoked.
 */
package com.lanlenor.valuetainment.feature.announcements

internal class MyAnnouncementsUnitNoOp : () -> Unit {
        override fun invoke() = Unit
    }
