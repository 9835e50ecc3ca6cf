/*
 * Two video call types share selectedType, which in both subclasses currently leaves the given
 * ViewGroup unchanged.
 */
package com.lanlenor.valuetainment.ui.dashboard.utils

import android.view.ViewGroup

sealed class VideoCallTypes() {
    abstract fun selectedType(viewGroup: ViewGroup)

    class VideoCallOneToFive : VideoCallTypes() {
        override fun selectedType(viewGroup: ViewGroup) {
        }
    }

    class VideoCallOneToOne : VideoCallTypes() {
        override fun selectedType(viewGroup: ViewGroup) {
        }
    }
}
