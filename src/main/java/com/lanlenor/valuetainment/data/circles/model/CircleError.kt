/*
 * Carries an error code and message that can be passed through an Android Parcel.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CircleError(val code: String, val message: String) : Parcelable
